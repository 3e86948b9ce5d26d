/*
 * Sets SmartFolderPresenter.dataManager from a Provider. injectMembers takes a value from the
 * provider on each call and passes it to the static injectDataManager, which can also be called
 * directly with any instance.
 */
package com.dratavo.mydocs.smartfolder;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartFolderPresenter_MembersInjector implements MembersInjector<SmartFolderPresenter> {
  private final Provider<AppDataManager> dataManagerProvider;

  public SmartFolderPresenter_MembersInjector(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SmartFolderPresenter> create(Provider<AppDataManager> dataManagerProvider) {
    return new SmartFolderPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SmartFolderPresenter instance) {
    // The provider is queried on every injection rather than once at construction.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SmartFolderPresenter instance, AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
