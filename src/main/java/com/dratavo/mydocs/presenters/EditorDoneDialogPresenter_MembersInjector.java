/*
 * Dagger members injector for EditorDoneDialogPresenter: each injectMembers call pulls one
 * AppDataManager and one GAManager from their providers and writes them into the presenter's
 * package-visible fields, data manager first.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.ga.GAManager;
import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorDoneDialogPresenter_MembersInjector
    implements MembersInjector<EditorDoneDialogPresenter> {
  /**
   * Source of the presenter's appDataManager; queried once per injectMembers call.
   */
  private final Provider<AppDataManager> appDataManagerProvider;

  /**
   * Source of the presenter's gaManager; also queried once per injectMembers call.
   */
  private final Provider<GAManager> gaManagerProvider;

  public EditorDoneDialogPresenter_MembersInjector(
      Provider<AppDataManager> appDataManagerProvider, Provider<GAManager> gaManagerProvider) {
    this.appDataManagerProvider = appDataManagerProvider;
    this.gaManagerProvider = gaManagerProvider;
  }

  public static MembersInjector<EditorDoneDialogPresenter> create(
      Provider<AppDataManager> appDataManagerProvider, Provider<GAManager> gaManagerProvider) {
    return new EditorDoneDialogPresenter_MembersInjector(
        appDataManagerProvider, gaManagerProvider);
  }

  @Override
  public void injectMembers(EditorDoneDialogPresenter instance) {
    injectAppDataManager(instance, appDataManagerProvider.get());
    injectGaManager(instance, gaManagerProvider.get());
  }

  /**
   * The static setters let a caller assign a single field with an instance it already has, without
   * creating the injector.
   */
  public static void injectAppDataManager(
      EditorDoneDialogPresenter instance, AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }

  public static void injectGaManager(EditorDoneDialogPresenter instance, GAManager gaManager) {
    instance.gaManager = gaManager;
  }
}
