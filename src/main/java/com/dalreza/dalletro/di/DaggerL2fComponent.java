/*
 * Dagger component that wires the L2f activity and its four fragments to their presenters.
 * initialize builds every model and presenter provider once and wraps each in DoubleCheck, so one
 * component instance hands out a single shared object per binding, while the API helper and
 * application context come from the parent AppComponent. Each inject call takes the matching
 * presenter from its provider and sets it on the target through a MembersInjector; the activity
 * also gets an analytics manager read from AppComponent. Instances are created only through
 * Builder.
 */
package com.dalreza.dalletro.di;

import android.content.Context;

import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress_MembersInjector;
import com.dalreza.di.component.AppComponent;
import com.dalreza.dalletro.L2fActivity;
import com.dalreza.dalletro.L2fActivity_MembersInjector;
import com.dalreza.dalletro.L2fContract;
import com.dalreza.dalletro.fragments.notificationandstorage.L2fNotificationsAndStorageFragment;
import com.dalreza.dalletro.fragments.notificationandstorage.L2fNotificationsAndStorageFragment_MembersInjector;
import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;
import com.dalreza.dalletro.fragments.project.L2fProjectsFragment;
import com.dalreza.dalletro.fragments.project.L2fProjectsFragment_MembersInjector;
import com.dalreza.dalletro.fragments.project.ProjectContract;
import com.dalreza.dalletro.fragments.publish.L2fPublishFragment;
import com.dalreza.dalletro.fragments.publish.L2fPublishFragment_MembersInjector;
import com.dalreza.dalletro.fragments.publish.PublishContract;
import com.dalreza.dalletro.fragments.securityandrecepient.L2fSecurityAndRecipientFragment;
import com.dalreza.dalletro.fragments.securityandrecepient.L2fSecurityAndRecipientFragment_MembersInjector;
import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;
import com.dalreza.dalletro.model.L2fStorage;
import com.dalreza.network.ApiHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerL2fComponent implements L2fComponent {
  /**
   * Each provider field is assigned once in initialize and afterwards only read by the inject
   * helpers.
   */
  private Provider<ApiHelper> getApiHelperProvider;

  private Provider<L2fStorage> provideStorageProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<L2fContract.L2fModel> provideModelProvider;

  private Provider<L2fContract.L2fPresenter> provideMainProvider;

  private Provider<SecurityAndRecipientContract.SecurityAndRecipientModel>
      provideSecurityAndRecipientProvider;

  private Provider<SecurityAndRecipientContract.SecurityAndRecipientPresenter>
      provideSecondProvider;

  private Provider<NotificationAndStorageContract.NotificationAndStorageModel>
      provideNotificationAndStorageProvider;

  private Provider<NotificationAndStorageContract.NotificationAndStoragePresenter>
      provideThirdProvider;

  private Provider<ProjectContract.ProjectModel> provideProjectProvider;

  private Provider<ProjectContract.ProjectPresenter> provideFirstProvider;

  private Provider<PublishContract.PublishModel> providePublishProvider;

  private Provider<PublishContract.PublishPresenter> provideFourthProvider;

  /**
   * Kept so the activity injection can read the analytics manager directly from the parent
   * component.
   */
  private final AppComponent appComponent;

  private DaggerL2fComponent(
      L2fModelModule l2fModelModuleParam,
      L2fPresenterModule l2fPresenterModuleParam,
      AppComponent appComponentParam) {
    appComponent = appComponentParam;
    initialize(l2fModelModuleParam, l2fPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four sub-screen model providers call L2fModelModule methods that return the module's model
   * field, which stays null until provideModel runs. Because DoubleCheck caches the first result,
   * the activity, whose presenter pulls the main model, should be injected before any fragment so
   * that the fragment presenters get the same L2fModel instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final L2fModelModule l2fModelModuleParam,
      final L2fPresenterModule l2fPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.provideSecurityAndRecipientProvider =
        DoubleCheck.provider(
            L2fModelModule_ProvideSecurityAndRecipientFactory.create(l2fModelModuleParam));
    this.provideSecondProvider =
        DoubleCheck.provider(
            L2fPresenterModule_ProvideSecondFactory.create(
                l2fPresenterModuleParam, provideSecurityAndRecipientProvider));
    this.provideNotificationAndStorageProvider =
        DoubleCheck.provider(
            L2fModelModule_ProvideNotificationAndStorageFactory.create(l2fModelModuleParam));
    this.provideThirdProvider =
        DoubleCheck.provider(
            L2fPresenterModule_ProvideThirdFactory.create(
                l2fPresenterModuleParam, provideNotificationAndStorageProvider));
    // Not cached: every get calls through to AppComponent.
    this.getApiHelperProvider = new com_dalreza_di_component_AppComponent_getApiHelper(appComponentParam);
    // getAppContextProvider is assigned inline as the storage factory's argument and is not read
    // anywhere else in this class.
    this.provideStorageProvider =
        DoubleCheck.provider(
            L2fModelModule_ProvideStorageFactory.create(
                l2fModelModuleParam, getAppContextProvider = new com_dalreza_di_component_AppComponent_getAppContext(appComponentParam)));
    // The main model depends on the API helper from AppComponent and on the cached storage, and
    // building it also stores the model in the module for the sub-screen bindings.
    this.provideModelProvider =
        DoubleCheck.provider(
            L2fModelModule_ProvideModelFactory.create(
                l2fModelModuleParam, getApiHelperProvider, provideStorageProvider));
    this.provideMainProvider =
        DoubleCheck.provider(
            L2fPresenterModule_ProvideMainFactory.create(
                l2fPresenterModuleParam, provideModelProvider));
    this.provideProjectProvider =
        DoubleCheck.provider(L2fModelModule_ProvideProjectFactory.create(l2fModelModuleParam));
    this.provideFirstProvider =
        DoubleCheck.provider(
            L2fPresenterModule_ProvideFirstFactory.create(
                l2fPresenterModuleParam, provideProjectProvider));
    this.providePublishProvider =
        DoubleCheck.provider(L2fModelModule_ProvidePublishFactory.create(l2fModelModuleParam));
    this.provideFourthProvider =
        DoubleCheck.provider(
            L2fPresenterModule_ProvideFourthFactory.create(
                l2fPresenterModuleParam, providePublishProvider));
  }

  /**
   * Each public inject delegates to a private helper; injecting another instance of the same
   * fragment type hands it the same cached presenter.
   */
  @Override
  public void inject(L2fSecurityAndRecipientFragment l2fSecurityAndRecipientFragment) {
    injectL2fSecurityAndRecipientFragment(l2fSecurityAndRecipientFragment);
  }

  @Override
  public void inject(L2fNotificationsAndStorageFragment l2fNotificationsAndStorageFragment) {
    injectL2fNotificationsAndStorageFragment(l2fNotificationsAndStorageFragment);
  }

  @Override
  public void inject(L2fActivity l2fActivity) {
    injectL2fActivity(l2fActivity);
  }

  @Override
  public void inject(L2fProjectsFragment l2fProjectsFragment) {
    injectL2fProjectsFragment(l2fProjectsFragment);
  }

  @Override
  public void inject(L2fPublishFragment l2fPublishFragment) {
    injectL2fPublishFragment(l2fPublishFragment);
  }

  private L2fSecurityAndRecipientFragment injectL2fSecurityAndRecipientFragment(
      L2fSecurityAndRecipientFragment instance) {
    L2fSecurityAndRecipientFragment_MembersInjector.injectPresenter(
        instance, provideSecondProvider.get());
    return instance;
  }

  private L2fNotificationsAndStorageFragment injectL2fNotificationsAndStorageFragment(
      L2fNotificationsAndStorageFragment instance) {
    L2fNotificationsAndStorageFragment_MembersInjector.injectPresenter(
        instance, provideThirdProvider.get());
    return instance;
  }

  /**
   * Sets the analytics manager first, throwing NullPointerException if AppComponent returns null,
   * then the main presenter; asking for that presenter is what fills the shared model on the
   * module.
   */
  private L2fActivity injectL2fActivity(L2fActivity instance) {
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    L2fActivity_MembersInjector.injectPresenter(instance, provideMainProvider.get());
    return instance;
  }

  private L2fProjectsFragment injectL2fProjectsFragment(L2fProjectsFragment instance) {
    L2fProjectsFragment_MembersInjector.injectPresenter(instance, provideFirstProvider.get());
    return instance;
  }

  private L2fPublishFragment injectL2fPublishFragment(L2fPublishFragment instance) {
    L2fPublishFragment_MembersInjector.injectPresenter(instance, provideFourthProvider.get());
    return instance;
  }

  /**
   * Both module setters reject null, and build creates a default instance for any module not
   * supplied; an AppComponent is required, and build throws IllegalStateException without one.
   */
  public static final class Builder {
    private L2fModelModule l2fModelModule;

    private L2fPresenterModule l2fPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder l2fModelModule(L2fModelModule l2fModelModule) {
      this.l2fModelModule = Preconditions.checkNotNull(l2fModelModule);
      return this;
    }

    public Builder l2fPresenterModule(L2fPresenterModule l2fPresenterModule) {
      this.l2fPresenterModule = Preconditions.checkNotNull(l2fPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public L2fComponent build() {
      if (l2fModelModule == null) {
        this.l2fModelModule = new L2fModelModule();
      }
      if (l2fPresenterModule == null) {
        this.l2fPresenterModule = new L2fPresenterModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerL2fComponent(l2fModelModule, l2fPresenterModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getApiHelper to a Provider, calling it on every get and rejecting a null
   * result with NullPointerException.
   */
  private static class com_dalreza_di_component_AppComponent_getApiHelper implements Provider<ApiHelper> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getApiHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getApiHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getAppContext the same way; it is used only to build the storage.
   */
  private static class com_dalreza_di_component_AppComponent_getAppContext implements Provider<Context> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getAppContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
