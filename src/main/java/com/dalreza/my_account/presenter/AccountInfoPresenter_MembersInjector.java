/*
 * Dagger members injector for AccountInfoPresenter. Each injectMembers call takes one instance
 * from each provider and writes them to the model and analyticsManager fields inherited from
 * BaseMyAccountPresenter. It sets nothing else, since AccountInfoPresenter declares no injected
 * fields of its own.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoPresenter_MembersInjector implements MembersInjector<AccountInfoPresenter> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  public AccountInfoPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccountInfoPresenter> create(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider) {
    return new AccountInfoPresenter_MembersInjector(modelProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccountInfoPresenter instance) {
    // The base injector's static setters do the writes, because both fields are declared on
    // BaseMyAccountPresenter.
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
