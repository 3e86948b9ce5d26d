/*
 * Adapts the module's provider method to Dagger's Factory interface so the presenter can be
 * created on demand. Each call to get asks the stored provider for an app data manager and passes
 * it, with the module instance, to the static getPresenter. That method calls the module and
 * rejects a null result.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.print_from_computer_screen.PrintFromPCPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintFromPCPresenterModule_GetPresenterFactory implements Factory<PrintFromPCPresenter> {
  private final PrintFromPCPresenterModule module;

  private final Provider<AppDataManager> managerProvider;

  public PrintFromPCPresenterModule_GetPresenterFactory(PrintFromPCPresenterModule module,
      Provider<AppDataManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public PrintFromPCPresenter get() {
    // The provider is queried again on every call, so whether managers are shared depends on the
    // provider passed in.
    return getPresenter(module, managerProvider.get());
  }

  public static PrintFromPCPresenterModule_GetPresenterFactory create(
      PrintFromPCPresenterModule module, Provider<AppDataManager> managerProvider) {
    return new PrintFromPCPresenterModule_GetPresenterFactory(module, managerProvider);
  }

  public static PrintFromPCPresenter getPresenter(PrintFromPCPresenterModule instance,
      AppDataManager manager) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getPresenter(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
