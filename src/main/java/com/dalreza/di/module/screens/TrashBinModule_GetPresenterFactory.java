/*
 * Turns the trash bin module's two-argument provider method into a Dagger Factory. On each get,
 * the factory draws a session and a manager from its two stored providers. It hands both, with the
 * module instance, to the static getPresenter, which calls the module and rejects a null
 * presenter.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.data.AppDataManager;
import com.dalreza.trash_bin.TrashBinFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrashBinModule_GetPresenterFactory implements Factory<TrashBinFragmentPresenter> {
  private final TrashBinModule module;

  private final Provider<MyDocsSession> myDocsSessionProvider;

  private final Provider<AppDataManager> managerProvider;

  public TrashBinModule_GetPresenterFactory(TrashBinModule module,
      Provider<MyDocsSession> myDocsSessionProvider, Provider<AppDataManager> managerProvider) {
    this.module = module;
    this.myDocsSessionProvider = myDocsSessionProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public TrashBinFragmentPresenter get() {
    // The session provider is queried before the manager provider, and both are queried anew on
    // every call.
    return getPresenter(module, myDocsSessionProvider.get(), managerProvider.get());
  }

  public static TrashBinModule_GetPresenterFactory create(TrashBinModule module,
      Provider<MyDocsSession> myDocsSessionProvider, Provider<AppDataManager> managerProvider) {
    return new TrashBinModule_GetPresenterFactory(module, myDocsSessionProvider, managerProvider);
  }

  public static TrashBinFragmentPresenter getPresenter(TrashBinModule instance,
      MyDocsSession myDocsSession, AppDataManager manager) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of passing null on.
    return Preconditions.checkNotNull(instance.getPresenter(myDocsSession, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
