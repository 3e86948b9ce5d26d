/*
 * Assembles the splash and login screen's object graph from an AppComponent and three modules.
 * initialize builds a chain of providers. AppComponent adapters supply shared services, and
 * LoginModelModule factories turn them into storage, an API client and three login handlers. The
 * handlers are gathered into one set, which feeds the splash model together with the API client
 * and storage, and the model in turn feeds the presenter. getSplashModel and inject both read
 * memoized providers, so callers get the same model that sits behind the presenter injected into
 * SplashActivity.
 */
package com.dalreza.di.component.screen_scopes;

import android.app.Activity;
import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.LoginModelModule;
import com.dalreza.di.module.screens.LoginModelModule_GetApiFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetApiHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetFBHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetGoogleHandlerFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetGoogleOneTapProviderFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetSplashModelFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetStorageFactory;
import com.dalreza.di.module.screens.LoginModelModule_GetStorageImplFactory;
import com.dalreza.di.module.screens.SplashPresenterModule;
import com.dalreza.di.module.screens.SplashPresenterModule_GetSplashPresenterFactory;
import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.SplashActivity_MembersInjector;
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.di.ActivityModule_ProvideActivityFactory;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.login_handlers.GoogleLoginHandler;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.login_screen.splash.SplashContract;
import com.dalreza.network.ApiHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

public final class DaggerSplashScreenComponent implements SplashScreenComponent {
  private Provider<ApiLogin> getApiProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<ApiHelper> getApiHelperProvider;

  /**
   * Three fields share the LoginHandler type (API, Google, Facebook). They differ only in which
   * module factory backs them, and all three go into the set below.
   */
  private Provider<LoginHandler> getApiHandlerProvider;

  private Provider<FacebookAuthManager> getFacebookAuthManagerProvider;

  private Provider<GoogleAuthManager> getGoogleAuthManagerProvider;

  private Provider<AppDataManager> getAppDataManagerProvider;

  private Provider<UserDataPreferenceHelper> getUserDataPreferenceHelperProvider;

  private Provider<Storage> getStorageProvider;

  /**
   * Not memoized: every get() asks the ActivityModule again. The handlers that use it are
   * memoized, so each keeps the activity it received when it was first created.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<GoogleLoginHandler.GoogleOneTapProvider> getGoogleOneTapProvider;

  private Provider<LoginHandler> getGoogleHandlerProvider;

  private Provider<LoginHandler> getFBHandlerProvider;

  /**
   * Built from the three handler providers; each get() assembles a set from their values, which
   * stay the same because each handler provider is memoized.
   */
  private Provider<Set<LoginHandler>> setOfLoginHandlerProvider;

  private Provider<StorageImpl> getStorageImplProvider;

  private Provider<SplashContract.SplashModel> getSplashModelProvider;

  /**
   * Depends only on the splash model provider, so the presenter and callers of getSplashModel
   * observe the same model instance.
   */
  private Provider<SplashContract.SplashPresenter> getSplashPresenterProvider;

  private DaggerSplashScreenComponent(SplashPresenterModule splashPresenterModuleParam,
      ActivityModule activityModuleParam, LoginModelModule loginModelModuleParam,
      AppComponent appComponentParam) {
    initialize(splashPresenterModuleParam, activityModuleParam, loginModelModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SplashPresenterModule splashPresenterModuleParam,
      final ActivityModule activityModuleParam, final LoginModelModule loginModelModuleParam,
      final AppComponent appComponentParam) {
    // Assignment order matters. Each factory below captures the provider fields passed to it at
    // create time, so every provider must be set before any factory that depends on it. For
    // example, getAppDataManagerProvider must come before getApiHandlerProvider, and
    // getStorageProvider and getAppContextProvider before getGoogleOneTapProvider.
    this.getAppDataManagerProvider = new com_dalreza_di_component_AppComponent_getAppDataManager(appComponentParam);
    // The API handler needs only the AppDataManager, unlike the Google and Facebook handlers,
    // which also take the activity provider.
    this.getApiHandlerProvider = DoubleCheck.provider(LoginModelModule_GetApiHandlerFactory.create(loginModelModuleParam, getAppDataManagerProvider));
    this.getGoogleAuthManagerProvider = new com_dalreza_di_component_AppComponent_getGoogleAuthManager(appComponentParam);
    // ActivityModule is mandatory in the builder, so this factory always has a non-null module to
    // read from.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModuleParam);
    this.getUserDataPreferenceHelperProvider = new com_dalreza_di_component_AppComponent_getUserDataPreferenceHelper(appComponentParam);
    // Storage and StorageImpl come from two separate memoized factories over the same preference
    // helper provider. The one-tap provider and API client receive the Storage chain, while the
    // splash model receives the StorageImpl chain.
    this.getStorageProvider = DoubleCheck.provider(LoginModelModule_GetStorageFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    this.getAppContextProvider = new com_dalreza_di_component_AppComponent_getAppContext(appComponentParam);
    this.getGoogleOneTapProvider = DoubleCheck.provider(LoginModelModule_GetGoogleOneTapProviderFactory.create(loginModelModuleParam, getStorageProvider, getAppContextProvider));
    this.getGoogleHandlerProvider = DoubleCheck.provider(LoginModelModule_GetGoogleHandlerFactory.create(loginModelModuleParam, getGoogleAuthManagerProvider, provideActivityProvider, getGoogleOneTapProvider));
    this.getFacebookAuthManagerProvider = new com_dalreza_di_component_AppComponent_getFacebookAuthManager(appComponentParam);
    this.getFBHandlerProvider = DoubleCheck.provider(LoginModelModule_GetFBHandlerFactory.create(loginModelModuleParam, getFacebookAuthManagerProvider, provideActivityProvider));
    // builder(3, 0) declares three individual providers and no collection providers, matching the
    // three addProvider calls that follow.
    this.setOfLoginHandlerProvider = SetFactory.<LoginHandler>builder(3, 0).addProvider(getApiHandlerProvider).addProvider(getGoogleHandlerProvider).addProvider(getFBHandlerProvider).build();
    this.getApiHelperProvider = new com_dalreza_di_component_AppComponent_getApiHelper(appComponentParam);
    // The API client combines the app context, the AppComponent's ApiHelper and the memoized
    // Storage, so it shares that Storage with the one-tap provider.
    this.getApiProvider = DoubleCheck.provider(LoginModelModule_GetApiFactory.create(loginModelModuleParam, getAppContextProvider, getApiHelperProvider, getStorageProvider));
    this.getStorageImplProvider = DoubleCheck.provider(LoginModelModule_GetStorageImplFactory.create(loginModelModuleParam, getUserDataPreferenceHelperProvider));
    // The splash model depends on the handler set, the API client and StorageImpl, so the first
    // request for it, directly or through the presenter, pulls in the whole chain above, including
    // all three handlers.
    this.getSplashModelProvider = DoubleCheck.provider(LoginModelModule_GetSplashModelFactory.create(loginModelModuleParam, setOfLoginHandlerProvider, getApiProvider, getStorageImplProvider));
    this.getSplashPresenterProvider = DoubleCheck.provider(SplashPresenterModule_GetSplashPresenterFactory.create(splashPresenterModuleParam, getSplashModelProvider));
  }

  @Override
  public SplashContract.SplashModel getSplashModel() {
    // Returns the memoized model, the same instance the injected presenter was built with,
    // whichever path created it first.
    return getSplashModelProvider.get();
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first get() here creates the presenter, and with it the splash model and every handler.
    // Later injections through this component reuse the same presenter.
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashPresenterModule splashPresenterModule;

    private ActivityModule activityModule;

    private LoginModelModule loginModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder splashPresenterModule(SplashPresenterModule splashPresenterModule) {
      this.splashPresenterModule = Preconditions.checkNotNull(splashPresenterModule);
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
     * SplashPresenterModule and LoginModelModule fall back to fresh default instances, but
     * ActivityModule and AppComponent have no default. If either was not set,
     * checkBuilderRequirement throws IllegalStateException before any provider is built.
     */
    public SplashScreenComponent build() {
      if (splashPresenterModule == null) {
        this.splashPresenterModule = new SplashPresenterModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (loginModelModule == null) {
        this.loginModelModule = new LoginModelModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashScreenComponent(splashPresenterModule, activityModule, loginModelModule, appComponent);
    }
  }

  /**
   * Each nested adapter below forwards get() to one AppComponent method on every call, without
   * caching. Preconditions.checkNotNull turns a null result into a NullPointerException carrying
   * the message shown.
   */
  private static class com_dalreza_di_component_AppComponent_getAppDataManager implements Provider<AppDataManager> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getAppDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataManager get() {
      return Preconditions.checkNotNull(appComponent.getAppDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getGoogleAuthManager implements Provider<GoogleAuthManager> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getGoogleAuthManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GoogleAuthManager get() {
      return Preconditions.checkNotNull(appComponent.getGoogleAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getUserDataPreferenceHelper implements Provider<UserDataPreferenceHelper> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getUserDataPreferenceHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserDataPreferenceHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserDataPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getAppContext implements Provider<Context> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getAppContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getApiHelper implements Provider<ApiHelper> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getApiHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiHelper get() {
      return Preconditions.checkNotNull(appComponent.getApiHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getFacebookAuthManager implements Provider<FacebookAuthManager> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getFacebookAuthManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FacebookAuthManager get() {
      return Preconditions.checkNotNull(appComponent.getFacebookAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
