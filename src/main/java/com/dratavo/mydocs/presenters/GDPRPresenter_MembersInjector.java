/*
 * Dagger members injector for GDPRPresenter: it keeps a provider of AppDataManager and, on each
 * injectMembers call, writes the provided value into the presenter's public dataManager field.
 */
package com.dratavo.mydocs.presenters;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GDPRPresenter_MembersInjector implements MembersInjector<GDPRPresenter> {
  private final Provider<AppDataManager> dataManagerProvider;

  public GDPRPresenter_MembersInjector(Provider<AppDataManager> dataManagerProvider) {
    // This check runs only when Java assertions are enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GDPRPresenter> create(Provider<AppDataManager> dataManagerProvider) {
    return new GDPRPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GDPRPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether presenters share one data manager depends on
    // how the provider is scoped.
    instance.dataManager = dataManagerProvider.get();
  }
}
