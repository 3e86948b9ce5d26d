/*
 * Dagger members injector for L2fModel: it keeps a Provider of ApiHelper and on injectMembers
 * takes one instance from it and assigns it to the model's package-visible apiHelper field through
 * injectApiHelper.
 */
package com.dalreza.dalletro.model;

import com.dalreza.network.ApiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class L2fModel_MembersInjector implements MembersInjector<L2fModel> {
  private final Provider<ApiHelper> apiHelperProvider;

  public L2fModel_MembersInjector(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  public static MembersInjector<L2fModel> create(Provider<ApiHelper> apiHelperProvider) {
    return new L2fModel_MembersInjector(apiHelperProvider);
  }

  @Override
  public void injectMembers(L2fModel instance) {
    injectApiHelper(instance, apiHelperProvider.get());
  }

  public static void injectApiHelper(L2fModel instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
