/*
 * Implements TrashBinComponent by wiring a TrashBinFragmentPresenter from TrashBinModule together
 * with a MyDocsSession and an AppDataManager taken from the parent AppComponent. The Builder
 * collects the module and the required AppComponent. The constructor stores the AppComponent and
 * calls initialize, which builds the provider chain once. Both getTrasbinPresenter and inject then
 * draw from that chain. The presenter provider is wrapped in DoubleCheck, so a component holds one
 * presenter, shared by the getter and every injected fragment.
 */
package com.dalreza.di.component.screen_scopes;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.TrashBinModule;
import com.dalreza.di.module.screens.TrashBinModule_GetPresenterFactory;
import com.dalreza.trash_bin.TrashBinFragment;
import com.dalreza.trash_bin.TrashBinFragmentPresenter;
import com.dalreza.trash_bin.TrashBinFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrashBinComponent implements TrashBinComponent {
  /**
   * Kept after construction because injectTrashBinFragment asks it for the event bus on every
   * injection.
   */
  private final AppComponent appComponent;

  private Provider<MyDocsSession> myDocsSessionProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<TrashBinFragmentPresenter> getPresenterProvider;

  private DaggerTrashBinComponent(TrashBinModule trashBinModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(trashBinModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TrashBinModule trashBinModuleParam,
      final AppComponent appComponentParam) {
    this.myDocsSessionProvider = new MyDocsSessionProvider(appComponentParam);
    this.appDataManagerProvider = new AppDataManagerProvider(appComponentParam);
    // DoubleCheck caches the first presenter it builds, so later calls return that same object
    // instead of invoking the module again.
    this.getPresenterProvider = DoubleCheck.provider(TrashBinModule_GetPresenterFactory.create(trashBinModuleParam, myDocsSessionProvider, appDataManagerProvider));
  }

  @Override
  public TrashBinFragmentPresenter getTrasbinPresenter() {
    return getPresenterProvider.get();
  }

  @Override
  public void inject(TrashBinFragment fragment) {
    injectTrashBinFragment(fragment);
  }

  private TrashBinFragment injectTrashBinFragment(TrashBinFragment instance) {
    TrashBinFragment_MembersInjector.injectPresenter(instance, getPresenterProvider.get());
    // The event bus is not cached: each inject call asks the AppComponent again, and a null reply
    // throws NullPointerException rather than leaving the field unset.
    TrashBinFragment_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts the AppComponent's getMyDocsSission method to a Provider. It queries that method on
   * every get and rejects null.
   */
  private static class MyDocsSessionProvider implements Provider<MyDocsSession> {
    private final AppComponent appComponent;

    MyDocsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyDocsSession get() {
      return Preconditions.checkNotNull(appComponent.getMyDocsSission(), "Cannot return null from a non-@Nullable component method");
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

  public static final class Builder {
    private TrashBinModule trashBinModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder trashBinModule(TrashBinModule trashBinModule) {
      this.trashBinModule = Preconditions.checkNotNull(trashBinModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * An unset TrashBinModule is replaced by a fresh default one, while a missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public TrashBinComponent build() {
      if (trashBinModule == null) {
        this.trashBinModule = new TrashBinModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTrashBinComponent(trashBinModule, appComponent);
    }
  }
}
