/*
 * Dagger members injector for ExperimentsPresenter: each injectMembers call takes an
 * AppDataManager and a GAManager from the providers and writes them into the presenter's
 * dataManager and gaManager fields, in that order.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.ga.GAManager;
import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExperimentsPresenter_MembersInjector
    implements MembersInjector<ExperimentsPresenter> {
  private final Provider<AppDataManager> dataManagerProvider;

  private final Provider<GAManager> gaManagerProvider;

  public ExperimentsPresenter_MembersInjector(
      Provider<AppDataManager> dataManagerProvider, Provider<GAManager> gaManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gaManagerProvider = gaManagerProvider;
  }

  /**
   * Static factory that wraps both providers; same result as the constructor.
   */
  public static MembersInjector<ExperimentsPresenter> create(
      Provider<AppDataManager> dataManagerProvider, Provider<GAManager> gaManagerProvider) {
    return new ExperimentsPresenter_MembersInjector(dataManagerProvider, gaManagerProvider);
  }

  @Override
  public void injectMembers(ExperimentsPresenter instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectGaManager(instance, gaManagerProvider.get());
  }

  /**
   * The static setters assign a single field from an instance already at hand, with no injector
   * needed.
   */
  public static void injectDataManager(
      ExperimentsPresenter instance, AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectGaManager(ExperimentsPresenter instance, GAManager gaManager) {
    instance.gaManager = gaManager;
  }
}
