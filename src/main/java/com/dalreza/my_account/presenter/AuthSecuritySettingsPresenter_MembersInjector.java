/*
 * Dagger members injector for AuthSecuritySettingsPresenter. Each injectMembers call reads the
 * model and analytics manager providers once and writes the values into the fields inherited from
 * BaseMyAccountPresenter.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthSecuritySettingsPresenter_MembersInjector implements MembersInjector<AuthSecuritySettingsPresenter> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  public AuthSecuritySettingsPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * This factory has the same effect as the constructor and takes the same two providers.
   */
  public static MembersInjector<AuthSecuritySettingsPresenter> create(
      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider) {
    return new AuthSecuritySettingsPresenter_MembersInjector(modelProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AuthSecuritySettingsPresenter instance) {
    // The base injector's static setters are used, since both fields are declared in
    // BaseMyAccountPresenter.
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
