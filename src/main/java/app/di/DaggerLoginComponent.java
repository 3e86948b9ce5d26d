/*
 * Builds the object graph for the login screen and its fingerprint and forgot-password dialogs.
 * App-wide objects come from an AppComponent and the current activity from a WeakActivityRef. The
 * Builder collects the modules, creates any that are left unset and refuses to build without the
 * activity reference and the AppComponent. The constructor then wires every provider in
 * initialize, each one after the providers it receives. Two parallel chains are wired: AuthHandler
 * objects feed the job queue behind getNavigator, and LoginHandler objects feed the login model
 * behind LoginActivity's presenter. Injection fills only the presenter field of each screen.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.activity.WeakActivityRef;
import app.api.ApiRepository;
import app.auth.AuthRepository;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler;
import app.di2.AnalyticsModule;
import app.di2.FacebookAuthControllerFactory;
import app.di2.TrackingModule;
import app.di2.GoogleSignInHelperFactory;
import app.di3.FacebookAuthHandlerFactory;
import app.di3.GoogleAuthHandlerFactory;
import app.di3.JobQueueFactory;
import app.di3.LoginManagerFactory;
import app.di3.LoginSessionFactory;
import app.di3.GoogleAuthPolicyFactory;
import app.di3.ServiceModule;
import app.di3.UserDataAuthHandlerFactory;
import app.di3.AuthRepositoryFactory;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import session.login.LoginManager2;
import session.login.LoginSession;
import login.LoginDataSource;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.data.FingerprintAuthModule;
import com.dalreza.di.module.data.FingerprintAuthModule_CancellationSignalFactory;
import com.dalreza.di.module.data.FingerprintAuthModule_FingerprintAuthManagerFactory;
import com.dalreza.di.module.data.FingerprintAuthModule_FingerprintManagerCompatFactory;
import com.dalreza.di.module.data.FingerprintAuthModule_FingerprintUtilsFactory;
import com.dalreza.di.module.data.FingerprintAuthModule_SharedPreferencesFactory;
import com.dalreza.di.module.screens.LoginModelModule;
import com.dalreza.di.module.screens.LoginModelModule_GetApiFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetApiHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetFBHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetGoogleHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetGoogleOneTapProviderFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetLoginModelFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetStorageFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetStorageImplFactory;
import com.dalreza.di.module.screens.LoginPresenterModule;
import com.dalreza.di.module.screens.LoginPresenterModule_FingerprintPresenterFactory;
import com.dalreza.di.module.screens.LoginPresenterModule_ForgotPassPresenterFactory;
import com.dalreza.di.module.screens.LoginPresenterModule_GetLoginPresenterFactory;
import com.dalreza.fingerprint.FingerprintAuthManager;
import com.dalreza.fingerprint.FingerprintUtils;
import com.dalreza.login_screen.LoginActivity;
import com.dalreza.login_screen.LoginActivity_MembersInjector;
import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment_MembersInjector;
import com.dalreza.login_screen.finger_print.FingerprintPresenter;
import com.dalreza.login_screen.forgot_password.ForgotPassPresenter;
import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment;
import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment_MembersInjector;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.login_handlers.GoogleLoginHandler;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.network.ApiHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Login graph built on top of AppComponent for one activity. Objects wrapped in DoubleCheck are
 * created once per instance of this component; getNavigator returns the same data source each time.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Not wrapped in DoubleCheck, so each get asks AppComponent for the context again.
   */
  private Provider<Context> contextProvider;

  private Provider<MyDocsRepository> repositoryProvider;

  /**
   * Not cached, so each get reads the activity reference afresh and fails when getActivity returns
   * null.
   */
  private Provider<Activity> activityProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  /**
   * This provider, googleAuthHandlerProvider and facebookAuthHandlerProvider are the three members
   * of authHandlersSetProvider. All three have the AuthHandler type, so they are told apart by
   * field, not by type.
   */
  private Provider<AuthHandler> userDataAuthHandlerProvider;

  /**
   * Its factory receives the context provider, not activityProvider.
   */
  private Provider<GoogleSignInHelper> googleSignInHelperProvider;

  private Provider<LoginSession> loginSessionProvider;

  private Provider<GoogleAuthHandler.GoogleAuthPolicy> googleAuthPolicyProvider;

  private Provider<AuthHandler> googleAuthHandlerProvider;

  private Provider<FacebookAuthController> facebookAuthControllerProvider;

  private Provider<AuthHandler> facebookAuthHandlerProvider;

  /**
   * SetFactory builds a new set on each get, but its elements come from the cached handler
   * providers, so repeated sets hold the same handlers.
   */
  private Provider<Set<AuthHandler>> authHandlersSetProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<LoginManager2> loginManagerProvider;

  /**
   * Filled by JobQueueFactory from the AuthHandler set, the auth repository and the login manager;
   * getNavigator returns it.
   */
  private Provider<LoginDataSource> loginPresenterProvider;

  private Provider<AppDataManager> getAppDataManagerProvider;

  private Provider<ForgotPassPresenter> forgotPassPresenterProvider;

  private Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Cached like the other fingerprint dependencies, so the fingerprint auth manager keeps one
   * CancellationSignal for the life of this component.
   */
  private Provider<CancellationSignal> cancellationSignalProvider;

  private Provider<FingerprintUtils> fingerprintUtilsProvider;

  private Provider<FingerprintAuthManager> fingerprintAuthManagerProvider;

  private Provider<FingerprintPresenter> fingerprintPresenterProvider;

  private Provider<LoginHandler> getApiHandlerProvider;

  private Provider<GoogleAuthManager> getGoogleAuthManagerProvider;

  private Provider<UserDataPreferenceHelper> getUserDataPreferenceHelperProvider;

  /**
   * Kept apart from getStorageImplProvider: both are built from the user-data preference helper,
   * but by different module methods, and each is cached on its own.
   */
  private Provider<Storage> getStorageProvider;

  /**
   * Built from the Storage and the app context; the Google LoginHandler takes it together with the
   * Google auth manager and the activity.
   */
  private Provider<GoogleLoginHandler.GoogleOneTapProvider> getGoogleOneTapProvider;

  private Provider<LoginHandler> getGoogleHandlerProvider;

  private Provider<FacebookAuthManager> getFacebookAuthManagerProvider;

  private Provider<LoginHandler> getFBHandlerProvider;

  /**
   * Holds three LoginHandler contributions: the API handler, the Google handler and the Facebook
   * handler.
   */
  private Provider<Set<LoginHandler>> setOfLoginHandlerProvider;

  private Provider<ApiHelper> getApiHelperProvider;

  private Provider<ApiLogin> getApiProvider;

  private Provider<StorageImpl> getStorageImplProvider;

  /**
   * The login model is built from the LoginHandler set, the ApiLogin and the StorageImpl.
   */
  private Provider<LoginContract.LoginModel> getLoginModelProvider;

  /**
   * Injected into LoginActivity. Because it is cached, the model and handler chain behind it are
   * built once per component.
   */
  private Provider<LoginContract.LoginPresenter> getLoginPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already supplied defaults for
   * the optional modules.
   */
  private DaggerLoginComponent(
      ServiceModule serviceModuleParam,
      TrackingModule trackingModuleParam,
      AnalyticsModule analyticsModuleParam,
      LoginPresenterModule loginPresenterModuleParam,
      FingerprintAuthModule fingerprintAuthModuleParam,
      LoginModelModule loginModelModuleParam,
      WeakActivityRef weakActivityRefParam,
      AppComponent appComponentParam) {
    initialize(serviceModuleParam, trackingModuleParam, analyticsModuleParam, loginPresenterModuleParam, fingerprintAuthModuleParam, loginModelModuleParam, weakActivityRefParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories capture the provider objects they are given, so each field is assigned before the
   * first line that passes it on. Moving a line above its dependencies would hand that factory a
   * null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ServiceModule serviceModuleParam, final TrackingModule trackingModuleParam, final AnalyticsModule analyticsModuleParam, final LoginPresenterModule loginPresenterModuleParam, final FingerprintAuthModule fingerprintAuthModuleParam, final LoginModelModule loginModelModuleParam, final WeakActivityRef weakActivityRefParam, final AppComponent appComponentParam) {
    this.repositoryProvider = new MyDocsRepositoryProvider(appComponentParam);
    // The user-data AuthHandler depends only on the documents repository from AppComponent.
    this.userDataAuthHandlerProvider = DoubleCheck.provider(UserDataAuthHandlerFactory.create(serviceModuleParam, repositoryProvider));
    this.contextProvider = new AppContextProvider(appComponentParam);
    this.googleSignInHelperProvider = DoubleCheck.provider(GoogleSignInHelperFactory.create(trackingModuleParam, contextProvider));
    // The activity is looked up only when a provider's get runs, so the graph can be wired before
    // any activity is needed.
    this.activityProvider = new ActivityProvider(weakActivityRefParam);
    this.userPreferencesProvider = new UserPreferencesProvider(appComponentParam);
    // The cached LoginSession is shared: googleAuthPolicyProvider and authRepositoryProvider both
    // receive this same provider.
    this.loginSessionProvider = DoubleCheck.provider(LoginSessionFactory.create(serviceModuleParam, userPreferencesProvider));
    this.googleAuthPolicyProvider = DoubleCheck.provider(GoogleAuthPolicyFactory.create(serviceModuleParam, loginSessionProvider, contextProvider));
    this.googleAuthHandlerProvider = DoubleCheck.provider(GoogleAuthHandlerFactory.create(serviceModuleParam, googleSignInHelperProvider, activityProvider, googleAuthPolicyProvider));
    // The Facebook controller takes nothing but the analytics module.
    this.facebookAuthControllerProvider = DoubleCheck.provider(FacebookAuthControllerFactory.create(analyticsModuleParam));
    this.facebookAuthHandlerProvider = DoubleCheck.provider(FacebookAuthHandlerFactory.create(serviceModuleParam, facebookAuthControllerProvider, activityProvider));
    // builder(3, 0) means three single-element providers and no collection providers. The set
    // keeps insertion order: user-data first, then Google, then Facebook.
    this.authHandlersSetProvider = SetFactory.<AuthHandler>builder(3, 0).addProvider(userDataAuthHandlerProvider).addProvider(googleAuthHandlerProvider).addProvider(facebookAuthHandlerProvider).build();
    this.apiRepositoryProvider = new ApiRepositoryProvider(appComponentParam);
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(serviceModuleParam, contextProvider, apiRepositoryProvider, loginSessionProvider));
    // LoginManager2 and LoginSession are separate cached objects, although both are built from
    // UserPreferences.
    this.loginManagerProvider = DoubleCheck.provider(LoginManagerFactory.create(serviceModuleParam, userPreferencesProvider));
    // This is the object getNavigator returns, assembled from the three AuthHandlers, the auth
    // repository and the login manager.
    this.loginPresenterProvider = DoubleCheck.provider(JobQueueFactory.create(serviceModuleParam, authHandlersSetProvider, authRepositoryProvider, loginManagerProvider));
    // Shared by the forgot-password presenter and the API LoginHandler, and fetched from
    // AppComponent on every get.
    this.getAppDataManagerProvider = new AppDataManagerProvider(appComponentParam);
    this.forgotPassPresenterProvider = DoubleCheck.provider(LoginPresenterModule_ForgotPassPresenterFactory.create(loginPresenterModuleParam, getAppDataManagerProvider));
    this.fingerprintManagerCompatProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintManagerCompatFactory.create(fingerprintAuthModuleParam, contextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(FingerprintAuthModule_SharedPreferencesFactory.create(fingerprintAuthModuleParam, contextProvider));
    this.cancellationSignalProvider = DoubleCheck.provider(FingerprintAuthModule_CancellationSignalFactory.create(fingerprintAuthModuleParam));
    this.fingerprintUtilsProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintUtilsFactory.create(fingerprintAuthModuleParam, contextProvider));
    // Built after its four cached dependencies, which come from the fingerprint module and the app
    // context.
    this.fingerprintAuthManagerProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintAuthManagerFactory.create(fingerprintAuthModuleParam, fingerprintManagerCompatProvider, sharedPreferencesProvider, cancellationSignalProvider, fingerprintUtilsProvider));
    this.fingerprintPresenterProvider = DoubleCheck.provider(LoginPresenterModule_FingerprintPresenterFactory.create(loginPresenterModuleParam, fingerprintAuthManagerProvider));
    this.getApiHandlerProvider = DoubleCheck.provider(LoginModelModule_GetApiHandlerFactory.create(loginModelModuleParam, getAppDataManagerProvider));
    this.getGoogleAuthManagerProvider = new GoogleAuthManagerProvider(appComponentParam);
    this.getUserDataPreferenceHelperProvider = new UserDataPreferenceHelperProvider(appComponentParam);
    this.getStorageProvider = DoubleCheck.provider(LoginModelModule_GetStorageFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    // The One Tap provider and getApiProvider both receive getStorageProvider, so they share one
    // Storage.
    this.getGoogleOneTapProvider = DoubleCheck.provider(LoginModelModule_GetGoogleOneTapProviderFactory.create(loginModelModuleParam, getStorageProvider, contextProvider));
    // The Google LoginHandler takes the AppComponent's Google auth manager, the current activity
    // and the One Tap provider.
    this.getGoogleHandlerProvider = DoubleCheck.provider(LoginModelModule_GetGoogleHandlerFactory.create(loginModelModuleParam, getGoogleAuthManagerProvider, activityProvider, getGoogleOneTapProvider));
    this.getFacebookAuthManagerProvider = new FacebookAuthManagerProvider(appComponentParam);
    // The Facebook LoginHandler takes the AppComponent's Facebook auth manager and the current
    // activity.
    this.getFBHandlerProvider = DoubleCheck.provider(LoginModelModule_GetFBHandlerFactory.create(loginModelModuleParam, getFacebookAuthManagerProvider, activityProvider));
    // Same layout as the AuthHandler set, in the order API, Google, Facebook.
    this.setOfLoginHandlerProvider = SetFactory.<LoginHandler>builder(3, 0).addProvider(getApiHandlerProvider).addProvider(getGoogleHandlerProvider).addProvider(getFBHandlerProvider).build();
    this.getApiHelperProvider = new ApiHelperProvider(appComponentParam);
    this.getApiProvider = DoubleCheck.provider(LoginModelModule_GetApiFactory.create(loginModelModuleParam, contextProvider, getApiHelperProvider, getStorageProvider));
    this.getStorageImplProvider = DoubleCheck.provider(LoginModelModule_GetStorageImplFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    // Cached, so every login presenter built here wraps the same login model.
    this.getLoginModelProvider = DoubleCheck.provider(LoginModelModule_GetLoginModelFactory.create(loginModelModuleParam, setOfLoginHandlerProvider, getApiProvider, getStorageImplProvider));
    this.getLoginPresenterProvider = DoubleCheck.provider(LoginPresenterModule_GetLoginPresenterFactory.create(loginPresenterModuleParam, getLoginModelProvider));
  }

  /**
   * Because the presenter is cached, a recreated dialog injected by the same component receives
   * the same FingerprintPresenter.
   */
  @Override
  public void injectDialog(FingerprintDialogFragment dialog) {
    injectFingerprintDialogFragment(dialog);
  }

  /**
   * Sets only the presenter field, using the cached ForgotPassPresenter.
   */
  @Override
  public void injectFragment(ForgotPasswordDialogFragment dialog) {
    injectForgotPasswordDialogFragment(dialog);
  }

  /**
   * Sets only the presenter; the login model and its handlers are built on this first call if
   * nothing has requested them yet.
   */
  @Override
  public void injectActivity(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public LoginDataSource getNavigator() {
    return loginPresenterProvider.get();
  }

  private FingerprintDialogFragment injectFingerprintDialogFragment(FingerprintDialogFragment instance) {
    FingerprintDialogFragment_MembersInjector.injectPresenter(instance, fingerprintPresenterProvider.get());
    return instance;
  }

  private ForgotPasswordDialogFragment injectForgotPasswordDialogFragment(ForgotPasswordDialogFragment instance) {
    ForgotPasswordDialogFragment_MembersInjector.injectPresenter(instance, forgotPassPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private TrackingModule trackingModule;

    private AnalyticsModule analyticsModule;

    private LoginPresenterModule loginPresenterModule;

    private FingerprintAuthModule fingerprintAuthModule;

    private LoginModelModule loginModelModule;

    private WeakActivityRef weakActivityRef;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Every setter rejects null through checkNotNull, so a module can be left unset but never
     * reset to null.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder fingerprintAuthModule(FingerprintAuthModule fingerprintAuthModule) {
      this.fingerprintAuthModule = Preconditions.checkNotNull(fingerprintAuthModule);
      return this;
    }

    public Builder loginModelModule(LoginModelModule loginModelModule) {
      this.loginModelModule = Preconditions.checkNotNull(loginModelModule);
      return this;
    }

    public Builder weakActivityRef(WeakActivityRef weakActivityRef) {
      this.weakActivityRef = Preconditions.checkNotNull(weakActivityRef);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The six modules fall back to fresh instances when unset. The activity reference and
     * AppComponent have no default, and build throws IllegalStateException without them.
     */
    public LoginComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (loginPresenterModule == null) {
        this.loginPresenterModule = new LoginPresenterModule();
      }
      if (fingerprintAuthModule == null) {
        this.fingerprintAuthModule = new FingerprintAuthModule();
      }
      if (loginModelModule == null) {
        this.loginModelModule = new LoginModelModule();
      }
      if (weakActivityRef == null) {
        throw new IllegalStateException(WeakActivityRef.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(serviceModule, trackingModule, analyticsModule, loginPresenterModule, fingerprintAuthModule, loginModelModule, weakActivityRef, appComponent);
    }
  }

  /**
   * Holds only the WeakActivityRef and looks the activity up on each get, rather than keeping the
   * activity itself.
   */
  private static class ActivityProvider implements Provider<Activity> {
    private final WeakActivityRef weakActivityRef;

    ActivityProvider(WeakActivityRef weakActivityRef) {
      this.weakActivityRef = weakActivityRef;
    }

    @Override
    public Activity get() {
      // checkNotNull throws NullPointerException with this message when getActivity returns null.
      return Preconditions.checkNotNull(weakActivityRef.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Like each AppComponent-backed provider below, it forwards one accessor per get without
   * caching, and a null result becomes a NullPointerException.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the documents repository that the user-data AuthHandler is built from.
   */
  private static class MyDocsRepositoryProvider implements Provider<MyDocsRepository> {
    private final AppComponent appComponent;

    MyDocsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyDocsRepository get() {
      return Preconditions.checkNotNull(appComponent.myDocsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the LoginSession and LoginManager2 factories.
   */
  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    UserPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backed by appComponent.getApiHelper, the same accessor ApiHelperProvider uses; it feeds the
   * auth repository.
   */
  private static class ApiRepositoryProvider implements Provider<ApiRepository> {
    private final AppComponent appComponent;

    ApiRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRepository get() {
      return Preconditions.checkNotNull(appComponent.getApiHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the Google LoginHandler.
   */
  private static class GoogleAuthManagerProvider implements Provider<GoogleAuthManager> {
    private final AppComponent appComponent;

    GoogleAuthManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GoogleAuthManager get() {
      return Preconditions.checkNotNull(appComponent.getGoogleAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the Facebook LoginHandler.
   */
  private static class FacebookAuthManagerProvider implements Provider<FacebookAuthManager> {
    private final AppComponent appComponent;

    FacebookAuthManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FacebookAuthManager get() {
      return Preconditions.checkNotNull(appComponent.getFacebookAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ApiLogin together with the app context and Storage.
   */
  private static class ApiHelperProvider implements Provider<ApiHelper> {
    private final AppComponent appComponent;

    ApiHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiHelper get() {
      return Preconditions.checkNotNull(appComponent.getApiHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both storage providers are built from this helper.
   */
  private static class UserDataPreferenceHelperProvider implements Provider<UserDataPreferenceHelper> {
    private final AppComponent appComponent;

    UserDataPreferenceHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserDataPreferenceHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserDataPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDataManagerProvider implements Provider<AppDataManager> {
    private final AppComponent appComponent;

    AppDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataManager get() {
      return Preconditions.checkNotNull(appComponent.getAppDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
