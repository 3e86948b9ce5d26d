/*
 * Builds the print-from-computer screen's objects. The builder requires an AppComponent and
 * creates a default presenter module when none is given. initialize turns these into a chain of
 * providers, and both getPrintPCPresenter and inject read the same memoized presenter provider.
 * The AppDataManager is fetched from the AppComponent when needed and passed to the module's
 * factory, so each built component holds one presenter and the activity receives that same
 * instance.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.PrintFromPCPresenterModule;
import com.dalreza.di.module.screens.PrintFromPCPresenterModule_GetPresenterFactory;
import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;
import com.dalreza.print_from_computer_screen.PrintFromComputerActivity_MembersInjector;
import com.dalreza.print_from_computer_screen.PrintFromPCPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrintPCScreenComponent implements PrintPCScreenComponent {
  /**
   * Adapter that asks the AppComponent for its AppDataManager on every get(); nothing is cached at
   * this level.
   */
  private Provider<AppDataManager> getAppDataManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the presenter. Every later call, from
   * getPrintPCPresenter or from inject, returns that same instance for the life of this component.
   */
  private Provider<PrintFromPCPresenter> getPresenterProvider;

  private DaggerPrintPCScreenComponent(PrintFromPCPresenterModule printFromPCPresenterModuleParam,
      AppComponent appComponentParam) {

    initialize(printFromPCPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PrintFromPCPresenterModule printFromPCPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Must be assigned before the next line, because the presenter factory captures this provider
    // reference when it is created; swapping the two lines would hand it null.
    this.getAppDataManagerProvider = new com_dalreza_di_component_AppComponent_getAppDataManager(appComponentParam);
    this.getPresenterProvider = DoubleCheck.provider(PrintFromPCPresenterModule_GetPresenterFactory.create(printFromPCPresenterModuleParam, getAppDataManagerProvider));
  }

  @Override
  public PrintFromPCPresenter getPrintPCPresenter() {
    return getPresenterProvider.get();
  }

  @Override
  public void inject(PrintFromComputerActivity printPCActivity) {
    injectPrintFromComputerActivity(printPCActivity);
  }

  private PrintFromComputerActivity injectPrintFromComputerActivity(
      PrintFromComputerActivity instance) {
    PrintFromComputerActivity_MembersInjector.injectPresenter(instance, getPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PrintFromPCPresenterModule printFromPCPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder printFromPCPresenterModule(
        PrintFromPCPresenterModule printFromPCPresenterModule) {
      this.printFromPCPresenterModule = Preconditions.checkNotNull(printFromPCPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing presenter module is replaced by a fresh default instance. A missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException, so build fails without one.
     */
    public PrintPCScreenComponent build() {
      if (printFromPCPresenterModule == null) {
        this.printFromPCPresenterModule = new PrintFromPCPresenterModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPrintPCScreenComponent(printFromPCPresenterModule, appComponent);
    }
  }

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
}
