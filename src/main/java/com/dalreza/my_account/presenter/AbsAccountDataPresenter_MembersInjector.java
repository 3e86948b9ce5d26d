/*
 * Dagger members injector for AbsAccountDataPresenter subclasses. It fills three fields from
 * providers: the model and analytics manager declared in BaseMyAccountPresenter, and the separate
 * model field declared in AbsMySettingsPresenter, which hides the base one. Each provider is read
 * once per injectMembers call.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.view.AccountDataView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsAccountDataPresenter_MembersInjector<T extends AccountDataView> implements MembersInjector<AbsAccountDataPresenter<T>> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  /**
   * This provider feeds AbsMySettingsPresenter.model; whether it yields the same instance as
   * modelProvider depends on how that binding is scoped.
   */
  private final Provider<MyAccountModel> settingsModelProvider;

  public AbsAccountDataPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider,
      Provider<MyAccountModel> settingsModelProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.settingsModelProvider = settingsModelProvider;
  }

  public static <T extends AccountDataView> MembersInjector<AbsAccountDataPresenter<T>> create(

      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider,

      Provider<MyAccountModel> settingsModelProvider) {
    return new AbsAccountDataPresenter_MembersInjector<T>(modelProvider, analyticsManagerProvider, settingsModelProvider);
  }

  @Override
  public void injectMembers(AbsAccountDataPresenter<T> instance) {
    // The base injector's static setters write the two fields declared in BaseMyAccountPresenter,
    // and AbsMySettingsPresenter's setter then fills the hiding field.
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    AbsMySettingsPresenter_MembersInjector.injectModel(instance, settingsModelProvider.get());
  }
}
