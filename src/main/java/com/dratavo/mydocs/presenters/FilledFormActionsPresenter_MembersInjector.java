/*
 * Dagger members injector for FilledFormActionsPresenter: each injectMembers call fetches an
 * AppDataManager from the provider and stores it in the presenter's protected appDataManager
 * field, reachable here because both classes share a package.
 */
package com.dratavo.mydocs.presenters;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilledFormActionsPresenter_MembersInjector
    implements MembersInjector<FilledFormActionsPresenter> {
  private final Provider<AppDataManager> appDataManagerProvider;

  public FilledFormActionsPresenter_MembersInjector(
      Provider<AppDataManager> appDataManagerProvider) {
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MembersInjector<FilledFormActionsPresenter> create(
      Provider<AppDataManager> appDataManagerProvider) {
    return new FilledFormActionsPresenter_MembersInjector(appDataManagerProvider);
  }

  @Override
  public void injectMembers(FilledFormActionsPresenter instance) {
    injectAppDataManager(instance, appDataManagerProvider.get());
  }

  /**
   * Static, so a caller can set the field directly from an instance it already has.
   */
  public static void injectAppDataManager(
      FilledFormActionsPresenter instance, AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }
}
