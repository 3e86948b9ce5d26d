/*
 * Builds one AccountRepository graph and injects it into the account presenters and the import
 * target. The builder requires a MyDocsComponent and creates a ServiceModule. initialize then
 * turns four of the component's accessors into providers and wraps the store and repository
 * factories in DoubleCheck, so the cached store feeds the repository factory. Each inject method
 * sets the router from serviceProvider and the view from the component's analytics tracker through
 * PresenterBinder, and eight of the eleven also set the BasePresenterBinder router. The providers
 * are assigned once in initialize and only read afterwards.
 */
package di;

import android.content.Context;

import app.account.AccountStore;
import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.injection.MyDocsComponent;
import app.prefs.UserPreferences;
import app.presenter.AccountInfoPresenter;
import app.presenter.AccountListPresenter;
import app.presenter.AccountPicturePresenter;
import app.presenter.AccountSettingsPresenter;
import app.presenter.BasePresenterBinder;
import app.presenter.EmailSettingsPresenter;
import app.presenter.IdentityVerifyPresenter;
import app.presenter.PhoneSettingsPresenter;
import app.presenter.PresenterBinder;
import app.presenter.ProfilePresenter;
import app.presenter.SecurityVerifyPresenter;
import app.presenter.SubscriptionCheckPresenter;

import com.ixvizo.my_account.AccountRepository;

import importer.ImportTarget;

public final class AppInjectorComponent implements ObjectInjector {
  /**
   * Kept so the inject methods can ask it for the analytics tracker on each injection instead of
   * going through configProvider.
   */
  private final MyDocsComponent appModule;

  /**
   * These fields cannot be final because they are assigned in initialize rather than directly in
   * the constructor.
   */
  private javax.inject.Provider<ApiRepository> repositoryProvider;

  /**
   * Feeds only the store factory, together with settingsProvider.
   */
  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<UserPreferences> settingsProvider;

  /**
   * This cached store provider is the one handed to ServiceFactory.
   */
  private javax.inject.Provider<AccountStore> storeProvider;

  private javax.inject.Provider<AnalyticsTracker> configProvider;

  /**
   * Only this provider reaches the injection targets directly; the other five feed it or the
   * store.
   */
  private javax.inject.Provider<AccountRepository> serviceProvider;

  /**
   * Private, so instances come only from Builder.build, which supplies both modules.
   */
  private AppInjectorComponent(ServiceModule serviceModule, MyDocsComponent appModule) {

    this.appModule = appModule;
    // Runs in the constructor, so the whole graph exists before any inject call.
    initialize(serviceModule, appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ServiceModule serviceModule, final MyDocsComponent appModule) {

    // These delegates come first because the store and repository factories below take them as
    // inputs.
    this.repositoryProvider = new RepositoryProvider(appModule);
    this.contextProvider = new ContextProvider(appModule);
    this.settingsProvider = new SettingsProvider(appModule);
    // Wrapped in dagger.internal.DoubleCheck.a, and the same wrapper is applied to serviceProvider below. The four
    // appModule delegates are not wrapped and ask appModule on each get().
    this.storeProvider =
        dagger.internal.DoubleCheck.provider(
            StoreFactory.create(serviceModule, this.contextProvider, this.settingsProvider));
    // Built after the store but before serviceProvider, the only factory that uses it.
    this.configProvider = new ConfigProvider(appModule);
    // Takes the wrapped store provider, so the repository built here and any later store lookup
    // share one store.
    this.serviceProvider =
        dagger.internal.DoubleCheck.provider(
            ServiceFactory.create(
                serviceModule, this.repositoryProvider, this.storeProvider, this.configProvider));
  }

  /**
   * Each public inject delegates to a private members method and discards the returned instance.
   */
  @Override
  public void injectImportTarget(ImportTarget importTarget) {
    injectImportTargetMembers(importTarget);
  }

  @Override
  public void injectProfilePresenter(ProfilePresenter profilePresenter) {
    injectProfilePresenterMembers(profilePresenter);
  }

  @Override
  public void injectSubscriptionCheckPresenter(SubscriptionCheckPresenter subscriptionCheckPresenter) {
    injectSubscriptionCheckPresenterMembers(subscriptionCheckPresenter);
  }

  @Override
  public void injectAccountInfoPresenter(AccountInfoPresenter accountInfoPresenter) {
    injectAccountInfoPresenterMembers(accountInfoPresenter);
  }

  @Override
  public void injectEmailSettingsPresenter(EmailSettingsPresenter emailSettingsPresenter) {
    injectEmailSettingsPresenterMembers(emailSettingsPresenter);
  }

  @Override
  public void injectSecurityVerifyPresenter(SecurityVerifyPresenter securityVerifyPresenter) {
    injectSecurityVerifyPresenterMembers(securityVerifyPresenter);
  }

  @Override
  public void injectAccountSettingsPresenter(AccountSettingsPresenter accountSettingsPresenter) {
    injectAccountSettingsPresenterMembers(accountSettingsPresenter);
  }

  @Override
  public void injectAccountListPresenter(AccountListPresenter accountListPresenter) {
    injectAccountListPresenterMembers(accountListPresenter);
  }

  @Override
  public void injectIdentityVerifyPresenter(IdentityVerifyPresenter identityVerifyPresenter) {
    injectIdentityVerifyPresenterMembers(identityVerifyPresenter);
  }

  @Override
  public void injectPhoneSettingsPresenter(PhoneSettingsPresenter phoneSettingsPresenter) {
    injectPhoneSettingsPresenterMembers(phoneSettingsPresenter);
  }

  @Override
  public void injectAccountPicturePresenter(AccountPicturePresenter accountPicturePresenter) {
    injectAccountPicturePresenterMembers(accountPicturePresenter);
  }

  /**
   * Targets without BasePresenterBinder state get only the PresenterBinder router and view.
   */
  private SubscriptionCheckPresenter injectSubscriptionCheckPresenterMembers(SubscriptionCheckPresenter instance) {
    // After the first call DoubleCheck returns the cached repository, so every target this
    // component injects shares one AccountRepository.
    PresenterBinder.setRouter(instance, serviceProvider.get());
    // The view receives the analytics tracker fetched from appModule at this moment, not through
    // configProvider.
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));

    return instance;
  }

  private ProfilePresenter injectProfilePresenterMembers(ProfilePresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));

    return instance;
  }

  /**
   * PresenterBinder fields are set first, then the BasePresenterBinder router; both routers come
   * from serviceProvider.
   */
  private EmailSettingsPresenter injectEmailSettingsPresenterMembers(EmailSettingsPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    // This is a second serviceProvider.get() call. It yields the same object as the first only if
    // the dagger.internal.DoubleCheck.a wrapper caches.
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private AccountInfoPresenter injectAccountInfoPresenterMembers(AccountInfoPresenter instance) {
    // Same three bindings as the email settings target.
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  /**
   * Same two bindings as the profile and subscription check targets.
   */
  private ImportTarget injectImportTargetMembers(ImportTarget instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));

    return instance;
  }

  private AccountListPresenter injectAccountListPresenterMembers(AccountListPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private AccountSettingsPresenter injectAccountSettingsPresenterMembers(AccountSettingsPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private SecurityVerifyPresenter injectSecurityVerifyPresenterMembers(SecurityVerifyPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private AccountPicturePresenter injectAccountPicturePresenterMembers(AccountPicturePresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private PhoneSettingsPresenter injectPhoneSettingsPresenterMembers(PhoneSettingsPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  private IdentityVerifyPresenter injectIdentityVerifyPresenterMembers(IdentityVerifyPresenter instance) {
    PresenterBinder.setRouter(instance, serviceProvider.get());
    PresenterBinder.setView(instance, dagger.internal.Preconditions.d(appModule.analyticsTracker()));
    BasePresenterBinder.setRouter(instance, serviceProvider.get());

    return instance;
  }

  /**
   * Adapters that turn MyDocsComponent accessors into providers. Each get() passes the result
   * through dagger.internal.Preconditions.d.
   */
  private static class RepositoryProvider implements javax.inject.Provider<ApiRepository> {
    private final MyDocsComponent appModule;

    RepositoryProvider(MyDocsComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public ApiRepository get() {
      return dagger.internal.Preconditions.d(appModule.apiRepository());
    }
  }

  /**
   * Same pattern as RepositoryProvider, for the context accessor; it holds only the component
   * reference.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final MyDocsComponent appModule;

    ContextProvider(MyDocsComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.d(appModule.context());
    }
  }

  private static class SettingsProvider implements javax.inject.Provider<UserPreferences> {
    private final MyDocsComponent appModule;

    SettingsProvider(MyDocsComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public UserPreferences get() {
      return dagger.internal.Preconditions.d(appModule.userPreferences());
    }
  }

  private static class ConfigProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final MyDocsComponent appModule;

    ConfigProvider(MyDocsComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public AnalyticsTracker get() {
      // configProvider feeds only the repository factory; the inject methods read the tracker from
      // appModule directly.
      return dagger.internal.Preconditions.d(appModule.analyticsTracker());
    }
  }

  /**
   * serviceModule has no setter, so build always creates a new ServiceModule.
   */
  public static final class Builder {
    private ServiceModule serviceModule;

    private MyDocsComponent appModule;

    private Builder() {}

    /**
     * The argument is passed through dagger.internal.Preconditions.b before it is stored.
     */
    public Builder appModule(MyDocsComponent appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call makes a new component, so two builds give two independent graphs, each with its
     * own cached store and repository.
     */
    public ObjectInjector build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // dagger.internal.Preconditions.a is applied to appModule with its class before the component is built.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, MyDocsComponent.class);
      return new AppInjectorComponent(serviceModule, appModule);
    }
  }
}
