/*
 * Dagger members injector for AuditTrailPresenter: each injectMembers call takes an AppDataManager
 * from the provider and assigns it to the presenter's package-visible dataManager field.
 */
package com.dratavo.mydocs.presenters;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditTrailPresenter_MembersInjector
    implements MembersInjector<AuditTrailPresenter> {
  private final Provider<AppDataManager> dataManagerProvider;

  public AuditTrailPresenter_MembersInjector(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AuditTrailPresenter> create(
      Provider<AppDataManager> dataManagerProvider) {
    return new AuditTrailPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AuditTrailPresenter instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so the assignment can be made with an AppDataManager obtained elsewhere, without an
   * injector instance.
   */
  public static void injectDataManager(AuditTrailPresenter instance, AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
