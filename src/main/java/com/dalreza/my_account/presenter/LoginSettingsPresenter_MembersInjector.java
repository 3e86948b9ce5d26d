/*
 * Fills the injectable members of a LoginSettingsPresenter from three providers that are stored at
 * construction. injectMembers takes one value from each provider and hands it to the static
 * setters of BaseMyAccountPresenter_MembersInjector and AbsMySettingsPresenter_MembersInjector.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSettingsPresenter_MembersInjector implements MembersInjector<LoginSettingsPresenter> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  /**
   * Has the same type as modelProvider, but it feeds the model member declared at the
   * AbsMySettingsPresenter level.
   */
  private final Provider<MyAccountModel> settingsModelProvider;

  public LoginSettingsPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider,
      Provider<MyAccountModel> settingsModelProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.settingsModelProvider = settingsModelProvider;
  }

  public static MembersInjector<LoginSettingsPresenter> create(
      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider,
      Provider<MyAccountModel> settingsModelProvider) {
    return new LoginSettingsPresenter_MembersInjector(modelProvider, analyticsManagerProvider, settingsModelProvider);
  }

  @Override
  public void injectMembers(LoginSettingsPresenter instance) {
    // The two base-class members go in first and the settings-level model goes in last. Each get()
    // is a separate call on its own provider.
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, settingsModelProvider.get());
  }
}
