/*
 * Builds the login screen's object graph from four modules plus an AppComponent that supplies
 * app-wide objects. App-wide objects are reached through small Provider adapters that call the
 * AppComponent's getters on each request and reject null. Most module bindings are wrapped in
 * DoubleCheck, so each is created once per component instance and then shared between the
 * activity, the fragments and the login model. initialize wires every provider once, in dependency
 * order, and the inject methods then hand the cached presenters to their targets. The Builder
 * defaults the modules it can and demands the activity module and the AppComponent.
 */
package com.dalreza.di.component.screen_scopes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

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
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.di.ActivityModule_ProvideActivityFactory;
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

public final class DaggerLoginScreenComponent implements LoginScreenComponent {
  /**
   * This provider is not cached, so each get asks ActivityModule's factory again. The Google and
   * Facebook handlers are cached, so each reads the activity only when it is first created.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<GoogleAuthManager> getGoogleAuthManagerProvider;

  private Provider<LoginHandler> getGoogleHandlerProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<UserDataPreferenceHelper> getUserDataPreferenceHelperProvider;

  private Provider<Storage> getStorageProvider;

  private Provider<GoogleLoginHandler.GoogleOneTapProvider> getGoogleOneTapProvider;

  private Provider<FacebookAuthManager> getFacebookAuthManagerProvider;

  private Provider<LoginHandler> getFBHandlerProvider;

  private Provider<LoginHandler> getApiHandlerProvider;

  /**
   * Holds the set of the three login handlers. A new set is built on every get, but its elements
   * come from cached providers, so it contains the same handler objects each time.
   */
  private Provider<Set<LoginHandler>> setOfLoginHandlerProvider;

  private Provider<ApiHelper> getApiHelperProvider;

  private Provider<ApiLogin> getApiProvider;

  private Provider<AppDataManager> getAppDataManagerProvider;

  private Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CancellationSignal> cancellationSignalProvider;

  private Provider<FingerprintUtils> fingerprintUtilsProvider;

  private Provider<FingerprintAuthManager> fingerprintAuthManagerProvider;

  private Provider<FingerprintPresenter> fingerprintPresenterProvider;

  private Provider<ForgotPassPresenter> forgotPassPresenterProvider;

  /**
   * This binding is separate from getStorageProvider, although both are built from the user-data
   * preference helper. The login model receives this one, while the API login and the One Tap
   * provider receive the other.
   */
  private Provider<StorageImpl> getStorageImplProvider;

  private Provider<LoginContract.LoginModel> getLoginModelProvider;

  private Provider<LoginContract.LoginPresenter> getLoginPresenterProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * defaulted or rejected any missing module.
   */
  private DaggerLoginScreenComponent(
      LoginPresenterModule loginPresenterModuleParam,
      FingerprintAuthModule fingerprintAuthModuleParam,
      ActivityModule activityModuleParam,
      LoginModelModule loginModelModuleParam,
      AppComponent appComponentParam) {
    initialize(loginPresenterModuleParam, fingerprintAuthModuleParam, activityModuleParam, loginModelModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the provider fields passed to it at creation, so a
   * field must be assigned before any line that passes it; otherwise the factory would hold a null
   * and fail on its first get. For example, fingerprintAuthManagerProvider is built only after its
   * four inputs exist.
   */
  private void initialize(final LoginPresenterModule loginPresenterModuleParam, final FingerprintAuthModule fingerprintAuthModuleParam, final ActivityModule activityModuleParam, final LoginModelModule loginModelModuleParam, final AppComponent appComponentParam) {
    // Not cached here: each get calls AppComponent.getAppDataManager, so whether the instance is
    // shared depends on that component.
    this.getAppDataManagerProvider = new AppDataManagerProvider(appComponentParam);
    // DoubleCheck makes the forgot-password presenter a single instance per component, so every
    // injected ForgotPasswordDialogFragment gets the same one.
    this.forgotPassPresenterProvider = DoubleCheck.provider(LoginPresenterModule_ForgotPassPresenterFactory.create(loginPresenterModuleParam, getAppDataManagerProvider));
    this.getAppContextProvider = new AppContextProvider(appComponentParam);
    this.fingerprintManagerCompatProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintManagerCompatFactory.create(fingerprintAuthModuleParam, getAppContextProvider));
    // These shared preferences come from FingerprintAuthModule using the app context, not from the
    // AppComponent's SharedPreferences getter.
    this.sharedPreferencesProvider = DoubleCheck.provider(FingerprintAuthModule_SharedPreferencesFactory.create(fingerprintAuthModuleParam, getAppContextProvider));
    this.cancellationSignalProvider = DoubleCheck.provider(FingerprintAuthModule_CancellationSignalFactory.create(fingerprintAuthModuleParam));
    this.fingerprintUtilsProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintUtilsFactory.create(fingerprintAuthModuleParam, getAppContextProvider));
    this.fingerprintAuthManagerProvider = DoubleCheck.provider(FingerprintAuthModule_FingerprintAuthManagerFactory.create(fingerprintAuthModuleParam, fingerprintManagerCompatProvider, sharedPreferencesProvider, cancellationSignalProvider, fingerprintUtilsProvider));
    this.fingerprintPresenterProvider = DoubleCheck.provider(LoginPresenterModule_FingerprintPresenterFactory.create(loginPresenterModuleParam, fingerprintAuthManagerProvider));
    this.getApiHandlerProvider = DoubleCheck.provider(LoginModelModule_GetApiHandlerFactory.create(loginModelModuleParam, getAppDataManagerProvider));
    this.getGoogleAuthManagerProvider = new GoogleAuthManagerProvider(appComponentParam);
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModuleParam);
    this.getUserDataPreferenceHelperProvider = new UserDataPreferenceHelperProvider(appComponentParam);
    this.getStorageProvider = DoubleCheck.provider(LoginModelModule_GetStorageFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    this.getGoogleOneTapProvider = DoubleCheck.provider(LoginModelModule_GetGoogleOneTapProviderFactory.create(loginModelModuleParam, getStorageProvider, getAppContextProvider));
    // The Google handler needs the One Tap provider, which in turn needs storage, so those two
    // lines must stay above this one.
    this.getGoogleHandlerProvider = DoubleCheck.provider(LoginModelModule_GetGoogleHandlerFactory.create(loginModelModuleParam, getGoogleAuthManagerProvider, provideActivityProvider, getGoogleOneTapProvider));
    this.getFacebookAuthManagerProvider = new FacebookAuthManagerProvider(appComponentParam);
    this.getFBHandlerProvider = DoubleCheck.provider(LoginModelModule_GetFBHandlerFactory.create(loginModelModuleParam, getFacebookAuthManagerProvider, provideActivityProvider));
    // The arguments (3, 0) presize the builder for three single-element providers and no
    // collection providers. A further handler would need a matching addProvider and a larger first
    // count.
    this.setOfLoginHandlerProvider = SetFactory.<LoginHandler>builder(3, 0).addProvider(getApiHandlerProvider).addProvider(getGoogleHandlerProvider).addProvider(getFBHandlerProvider).build();
    this.getApiHelperProvider = new ApiHelperProvider(appComponentParam);
    this.getApiProvider = DoubleCheck.provider(LoginModelModule_GetApiFactory.create(loginModelModuleParam, getAppContextProvider, getApiHelperProvider, getStorageProvider));
    this.getStorageImplProvider = DoubleCheck.provider(LoginModelModule_GetStorageImplFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    // The login model is built from the handler set, the API login and StorageImpl, and then
    // cached. getLoginModel and the login presenter therefore share one model.
    this.getLoginModelProvider = DoubleCheck.provider(LoginModelModule_GetLoginModelFactory.create(loginModelModuleParam, setOfLoginHandlerProvider, getApiProvider, getStorageImplProvider));
    this.getLoginPresenterProvider = DoubleCheck.provider(LoginPresenterModule_GetLoginPresenterFactory.create(loginPresenterModuleParam, getLoginModelProvider));
  }

  /**
   * Each of the three inject overloads delegates to a private helper that sets its target's
   * presenter field.
   */
  @Override
  public void inject(ForgotPasswordDialogFragment passwordDialogFragment) {
    injectForgotPasswordDialogFragment(passwordDialogFragment);
  }

  @Override
  public void inject(FingerprintDialogFragment fingerprintDialogFragment) {
    injectFingerprintDialogFragment(fingerprintDialogFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Returns the cached login model. The login presenter is built with this same object.
   */
  @Override
  public LoginContract.LoginModel getLoginModel() {
    return getLoginModelProvider.get();
  }

  /**
   * Injecting again, for example into a recreated fragment, hands the same cached presenter to the
   * new fragment instance.
   */
  private ForgotPasswordDialogFragment injectForgotPasswordDialogFragment(ForgotPasswordDialogFragment instance) {
    ForgotPasswordDialogFragment_MembersInjector.injectPresenter(instance, forgotPassPresenterProvider.get());
    return instance;
  }

  private FingerprintDialogFragment injectFingerprintDialogFragment(FingerprintDialogFragment instance) {
    FingerprintDialogFragment_MembersInjector.injectPresenter(instance, fingerprintPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenterProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. Every setter rejects a null argument with a
   * NullPointerException through Preconditions.checkNotNull, so a module is still null at build
   * only if its setter was never called.
   */
  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private FingerprintAuthModule fingerprintAuthModule;

    private ActivityModule activityModule;

    private LoginModelModule loginModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder fingerprintAuthModule(FingerprintAuthModule fingerprintAuthModule) {
      this.fingerprintAuthModule = Preconditions.checkNotNull(fingerprintAuthModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder loginModelModule(LoginModelModule loginModelModule) {
      this.loginModelModule = Preconditions.checkNotNull(loginModelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Modules with no-argument constructors are created on demand. ActivityModule carries the
     * activity and AppComponent supplies the app-wide objects, so neither can be defaulted, and
     * build throws IllegalStateException when either one is missing.
     */
    public LoginScreenComponent build() {
      if (loginPresenterModule == null) {
        this.loginPresenterModule = new LoginPresenterModule();
      }
      if (fingerprintAuthModule == null) {
        this.fingerprintAuthModule = new FingerprintAuthModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (loginModelModule == null) {
        this.loginModelModule = new LoginModelModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginScreenComponent(loginPresenterModule, fingerprintAuthModule, activityModule, loginModelModule, appComponent);
    }
  }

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
   * Uses the same adapter pattern for the Google auth manager. Its only consumer is the cached
   * Google handler, so this adapter is called at most once per component.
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
   * Feeds only the cached Facebook handler, so the getter runs at most once per component.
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
   * Calls AppComponent.getApiHelper on each request. The API login factory is its only consumer in
   * this component.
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
   * Feeds both storage bindings. Each of them is cached, so the helper is fetched at most once per
   * binding.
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

  /**
   * Used by the forgot-password presenter and the API login handler. Both are cached, so this
   * adapter is called at most once for each of them.
   */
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
