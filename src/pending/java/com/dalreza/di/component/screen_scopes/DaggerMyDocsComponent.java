/*
 * Supplies the document-list screens with three presenters and one analytics manager. initialize
 * wraps four AppComponent lookups in adapters and feeds them to MyDocsModule factories. The
 * rate-box presenter takes the repository and analytics tracker, while the action-list and
 * project-action presenters each take the AppDataManager. Each presenter is memoized per
 * component, so getters and inject methods share instances. The activity base class instead
 * receives its GAManager straight from the stored AppComponent, and the action-list fragment
 * receives a provider rather than a presenter.
 */
package com.dalreza.di.component.screen_scopes;

import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress_MembersInjector;
import com.dratavo.mydocs.activity.ProjectActionPresenter;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.dialog.NewDialogFragmentActionList;
import com.dratavo.mydocs.dialog.NewDialogFragmentActionList_MembersInjector;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment_MembersInjector;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.MyDocsModule;
import com.dalreza.di.module.screens.MyDocsModule_DialogActionListPresenterFactory;
import com.dalreza.di.module.screens.MyDocsModule_ProjectActionPresenterFactory;
import com.dalreza.di.module.screens.MyDocsModule_RateBoxPresenterFactory;

import app.analytics.AnalyticsTracker;
import app.mydocs.repository.MyDocsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyDocsComponent implements MyDocsComponent {
  /**
   * Kept after construction because injectAbstractFragmentActivityWithProgress calls the
   * AppComponent directly instead of going through a provider field.
   */
  private final AppComponent appComponent;

  private Provider<AppDataManager> getAppDataManagerProvider;

  private Provider<GAManager> getGAManagerProvider;

  private Provider<MyDocsRepository> getMyDocsRepositoryProvider;

  private Provider<AnalyticsTracker> getAnalyticsTrackerProvider;

  private Provider<RateBoxPresenter> rateBoxPresenterProvider;

  private Provider<DialogActionListPresenter> dialogActionListPresenterProvider;

  private Provider<ProjectActionPresenter> projectActionPresenterProvider;

  private DaggerMyDocsComponent(MyDocsModule myDocsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myDocsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MyDocsModule myDocsModuleParam,
      final AppComponent appComponentParam) {
    // All four adapters must exist before the presenter factories below capture them. Each adapter
    // re-queries the AppComponent on every get().
    this.getAppDataManagerProvider = new com_dalreza_di_component_AppComponent_getAppDataManager(appComponentParam);
    this.getGAManagerProvider = new com_dalreza_di_component_AppComponent_getGAManager(appComponentParam);
    this.getMyDocsRepositoryProvider = new com_dalreza_di_component_AppComponent_getMyDocsRepository(appComponentParam);
    this.getAnalyticsTrackerProvider = new com_dalreza_di_component_AppComponent_getAnalyticsTracker(appComponentParam);
    // The rate-box presenter is the only one here built from the repository and analytics tracker
    // rather than the AppDataManager.
    this.rateBoxPresenterProvider = DoubleCheck.provider(MyDocsModule_RateBoxPresenterFactory.create(myDocsModuleParam, getMyDocsRepositoryProvider, getAnalyticsTrackerProvider));
    // The action-list and project-action presenters both draw on the same AppDataManager provider,
    // but each goes through its own factory and is memoized independently.
    this.dialogActionListPresenterProvider = DoubleCheck.provider(MyDocsModule_DialogActionListPresenterFactory.create(myDocsModuleParam, getAppDataManagerProvider));
    this.projectActionPresenterProvider = DoubleCheck.provider(MyDocsModule_ProjectActionPresenterFactory.create(myDocsModuleParam, getAppDataManagerProvider));
  }

  @Override
  public RateBoxPresenter getRateBoxPresenter() {
    // Returns the same instance that injectRateBoxDialogFragment hands to fragments.
    return rateBoxPresenterProvider.get();
  }

  @Override
  public DialogActionListPresenter getDialogActionListPresenter() {
    return dialogActionListPresenterProvider.get();
  }

  @Override
  public ProjectActionPresenter getProjectActionPresenter() {
    return projectActionPresenterProvider.get();
  }

  /**
   * Only the GAManager member is set on the activity; no presenter from this component is injected
   * into it.
   */
  @Override
  public void inject(AbstractFragmentActivityWithProgress activity) {
    injectAbstractFragmentActivityWithProgress(activity);
  }

  @Override
  public void inject(RateBoxDialogFragment rateBoxDialogFragment) {
    injectRateBoxDialogFragment(rateBoxDialogFragment);
  }

  @Override
  public void inject(NewDialogFragmentActionList newDialogFragmentActionList) {
    injectNewDialogFragmentActionList(newDialogFragmentActionList);
  }

  private AbstractFragmentActivityWithProgress injectAbstractFragmentActivityWithProgress(
      AbstractFragmentActivityWithProgress instance) {
    // The GAManager is fetched from the AppComponent at each injection and checked for null,
    // throwing NullPointerException with the message shown if it is absent. Nothing is cached in
    // this component.
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RateBoxDialogFragment injectRateBoxDialogFragment(RateBoxDialogFragment instance) {
    // get() here creates the rate-box presenter on first use, so every RateBoxDialogFragment
    // injected through this component shares it.
    RateBoxDialogFragment_MembersInjector.injectPresenter(instance, rateBoxPresenterProvider.get());
    return instance;
  }

  private NewDialogFragmentActionList injectNewDialogFragmentActionList(
      NewDialogFragmentActionList instance) {
    // The provider itself is passed, not its value, so no presenter is created at injection. The
    // first get() on it creates one, and later calls return the same memoized instance, which is
    // also shared with getDialogActionListPresenter.
    NewDialogFragmentActionList_MembersInjector.injectPresenter(instance, dialogActionListPresenterProvider);
    return instance;
  }

  public static final class Builder {
    private MyDocsModule myDocsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myDocsModule(MyDocsModule myDocsModule) {
      this.myDocsModule = Preconditions.checkNotNull(myDocsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing MyDocsModule is replaced by a default instance. A missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException, and it is required because every
     * provider and the GAManager lookup go through it.
     */
    public MyDocsComponent build() {
      if (myDocsModule == null) {
        this.myDocsModule = new MyDocsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyDocsComponent(myDocsModule, appComponent);
    }
  }

  /**
   * Each adapter below forwards get() to one AppComponent method on every call without caching,
   * turning a null result into a NullPointerException.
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

  private static class com_dalreza_di_component_AppComponent_getGAManager implements Provider<GAManager> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getGAManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GAManager get() {
      return Preconditions.checkNotNull(appComponent.getGAManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getMyDocsRepository implements Provider<MyDocsRepository> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getMyDocsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyDocsRepository get() {
      return Preconditions.checkNotNull(appComponent.getMyDocsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_dalreza_di_component_AppComponent_getAnalyticsTracker implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getAnalyticsTracker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
