/*
 * Builds the my-account object graph on top of an AppComponent and fills presenter fields on
 * request. The Builder collects an optional module and the required AppComponent. The constructor
 * wires providers in initialize, and each public inject overload routes to a private method that
 * writes the model and analytics manager into the given presenter. Storage and model are wrapped
 * in DoubleCheck, so one component instance hands the same MyAccountModel to every presenter it
 * injects and to getMyAccountModel. App-wide objects are pulled from the AppComponent whenever
 * they are needed, and a null from it is rejected.
 */
package com.dalreza.my_account.di;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.ga.GAManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.my_account.activity.MyAccountGlobalPresenter;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.model.database.MyAccountStorage;
import com.dalreza.my_account.presenter.AbsMySettingsPresenter_MembersInjector;
import com.dalreza.my_account.presenter.AccountInfoPresenter;
import com.dalreza.my_account.presenter.AuthSecuritySettingsPresenter;
import com.dalreza.my_account.presenter.BaseMyAccountPresenter_MembersInjector;
import com.dalreza.my_account.presenter.EmailSettingsPresenter;
import com.dalreza.my_account.presenter.LoginSettingsPresenter;
import com.dalreza.my_account.presenter.MyAccountPresenter;
import com.dalreza.my_account.presenter.MyAccountSettingsPresenter;
import com.dalreza.my_account.presenter.PasswordSettingsPresenter;
import com.dalreza.my_account.presenter.PersonalInfoSettingsPresenter;
import com.dalreza.my_account.presenter.PhoneSettingsPresenter;
import com.dalreza.my_account.presenter.TimeZoneSettingsPresenter;
import com.dalreza.network.ApiHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAccountComponent implements MyAccountComponent {
  /**
   * Kept so the private inject methods can ask it for the analytics manager directly; the adapter
   * providers below each hold their own reference to the same object.
   */
  private final AppComponent appComponent;

  /**
   * Assigned only in initialize. The four adapter providers read the AppComponent on every get,
   * while provideStorageProvider and provideModelProvider cache their first result.
   */
  private Provider<ApiHelper> getApiHelperProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<UserDataPreferenceHelper> getUserDataPreferenceHelperProvider;

  private Provider<MyAccountStorage> provideStorageProvider;

  private Provider<GAManager> getGAManagerProvider;

  private Provider<MyAccountModel> provideModelProvider;

  /**
   * Private: instances come only from Builder.build, which ensures both arguments are non-null.
   */
  private DaggerMyAccountComponent(MyAccountModelModule myAccountModelModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myAccountModelModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. The context and preference providers must exist before the storage factory
   * captures them, and storage plus the API and analytics providers must exist before the model
   * factory does. Reordering would hand null providers to a factory, which then fails on its first
   * get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MyAccountModelModule myAccountModelModuleParam,
      final AppComponent appComponentParam) {
    this.getApiHelperProvider = new ApiHelperProvider(appComponentParam);
    this.getAppContextProvider = new AppContextProvider(appComponentParam);
    this.getUserDataPreferenceHelperProvider = new UserDataPreferenceHelperProvider(appComponentParam);
    // DoubleCheck memoizes the storage, so the module's provideStorage runs at most once per
    // component.
    this.provideStorageProvider = DoubleCheck.provider(MyAccountModelModule_ProvideStorageFactory.create(myAccountModelModuleParam, getAppContextProvider, getUserDataPreferenceHelperProvider));
    this.getGAManagerProvider = new GAManagerProvider(appComponentParam);
    // Same caching for the model. The first get builds it from the API helper, the cached storage
    // and the analytics manager, and later calls return that instance.
    this.provideModelProvider = DoubleCheck.provider(MyAccountModelModule_ProvideModelFactory.create(myAccountModelModuleParam, getApiHelperProvider, provideStorageProvider, getGAManagerProvider));
  }

  /**
   * Returns the cached model; the first call here or in any inject method triggers its
   * construction.
   */
  @Override
  public MyAccountModel getMyAccountModel() {
    return provideModelProvider.get();
  }

  /**
   * Each overload forwards to the private method for that type; the argument's static type picks
   * the overload.
   */
  @Override
  public void inject(MyAccountPresenter targetPresenter) {
    injectMyAccountPresenter(targetPresenter);
  }

  @Override
  public void inject(PersonalInfoSettingsPresenter targetPresenter) {
    injectPersonalInfoSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(LoginSettingsPresenter targetPresenter) {
    injectLoginSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(EmailSettingsPresenter targetPresenter) {
    injectEmailSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(PhoneSettingsPresenter targetPresenter) {
    injectPhoneSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(PasswordSettingsPresenter targetPresenter) {
    injectPasswordSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(TimeZoneSettingsPresenter targetPresenter) {
    injectTimeZoneSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(AccountInfoPresenter targetPresenter) {
    injectAccountInfoPresenter(targetPresenter);
  }

  @Override
  public void inject(AuthSecuritySettingsPresenter targetPresenter) {
    injectAuthSecuritySettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(MyAccountSettingsPresenter targetPresenter) {
    injectMyAccountSettingsPresenter(targetPresenter);
  }

  @Override
  public void inject(MyAccountGlobalPresenter targetPresenter) {
    injectMyAccountGlobalPresenter(targetPresenter);
  }

  /**
   * Writes the model into the BaseMyAccountPresenter field, then the analytics manager, then the
   * model again into the AbsMySettingsPresenter field. Because provideModelProvider caches, both
   * model fields receive the same instance. The analytics manager is read straight from the
   * AppComponent, and a null result throws with the given message.
   */
  private MyAccountPresenter injectMyAccountPresenter(MyAccountPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  /**
   * Same three writes as injectMyAccountPresenter; the settings presenters below follow this
   * pattern unless noted.
   */
  private PersonalInfoSettingsPresenter injectPersonalInfoSettingsPresenter(
      PersonalInfoSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  private LoginSettingsPresenter injectLoginSettingsPresenter(LoginSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  private EmailSettingsPresenter injectEmailSettingsPresenter(EmailSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  private PhoneSettingsPresenter injectPhoneSettingsPresenter(PhoneSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  private PasswordSettingsPresenter injectPasswordSettingsPresenter(
      PasswordSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  private TimeZoneSettingsPresenter injectTimeZoneSettingsPresenter(
      TimeZoneSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  /**
   * Unlike the settings presenters above, this type receives only the two BaseMyAccountPresenter
   * fields, with no AbsMySettingsPresenter model write.
   */
  private AccountInfoPresenter injectAccountInfoPresenter(AccountInfoPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same two-field injection as AccountInfoPresenter.
   */
  private AuthSecuritySettingsPresenter injectAuthSecuritySettingsPresenter(
      AuthSecuritySettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Back to the three-write pattern: base model, analytics manager, then the
   * AbsMySettingsPresenter model.
   */
  private MyAccountSettingsPresenter injectMyAccountSettingsPresenter(
      MyAccountSettingsPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    return instance;
  }

  /**
   * Two-field injection, reached when MyAccountGlobalPresenter's inject override calls
   * component.inject(this).
   */
  private MyAccountGlobalPresenter injectMyAccountGlobalPresenter(MyAccountGlobalPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, provideModelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects construction inputs. Each setter rejects null immediately and returns the builder for
   * chaining, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private MyAccountModelModule myAccountModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myAccountModelModule(MyAccountModelModule myAccountModelModule) {
      this.myAccountModelModule = Preconditions.checkNotNull(myAccountModelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a fresh MyAccountModelModule. The AppComponent is
     * required, and checkBuilderRequirement throws when it was never set.
     */
    public MyAccountComponent build() {
      if (myAccountModelModule == null) {
        this.myAccountModelModule = new MyAccountModelModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyAccountComponent(myAccountModelModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider. get calls through every time, so nothing is
   * cached here, and a null returned by the AppComponent becomes a NullPointerException.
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
   * Same pattern for the application Context, captured only by the storage factory.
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
   * Same pattern for the preference helper, also consumed only when storage is built.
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
   * Same pattern for the analytics manager, feeding the model factory; the private inject methods
   * query the AppComponent themselves instead of using this provider.
   */
  private static class GAManagerProvider implements Provider<GAManager> {
    private final AppComponent appComponent;

    GAManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GAManager get() {
      return Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
