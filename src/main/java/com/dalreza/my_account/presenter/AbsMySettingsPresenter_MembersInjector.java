/*
 * Dagger members injector for AbsMySettingsPresenter. injectMembers first sets the model and
 * analytics manager declared in BaseMyAccountPresenter, then sets this class's own model from a
 * separate provider. The static injectModel lets subclass injectors, such as the
 * AbsAccountDataPresenter one, set that field without building this injector.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsMySettingsPresenter_MembersInjector<T extends BaseLoadingView> implements MembersInjector<AbsMySettingsPresenter<T>> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  private final Provider<MyAccountModel> settingsModelProvider;

  public AbsMySettingsPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider,
      Provider<MyAccountModel> settingsModelProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.settingsModelProvider = settingsModelProvider;
  }

  public static <T extends BaseLoadingView> MembersInjector<AbsMySettingsPresenter<T>> create(

      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider,

      Provider<MyAccountModel> settingsModelProvider) {
    return new AbsMySettingsPresenter_MembersInjector<T>(modelProvider, analyticsManagerProvider, settingsModelProvider);
  }

  @Override
  public void injectMembers(AbsMySettingsPresenter<T> instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // This call resolves to the static injectModel below, not the base one, so it writes the field
    // that hides BaseMyAccountPresenter.model.
    injectModel(instance, settingsModelProvider.get());
  }

  public static <T extends BaseLoadingView> void injectModel(AbsMySettingsPresenter<T> instance,
      MyAccountModel model) {
    // A direct field write is possible because the field is package-private and this class shares
    // its package.
    instance.model = model;
  }
}
