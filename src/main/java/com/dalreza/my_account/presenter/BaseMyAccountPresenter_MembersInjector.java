/*
 * Dagger members injector for BaseMyAccountPresenter. injectMembers takes one value from each
 * provider and writes the model and analyticsManager fields. Its static injectModel and
 * injectAnalyticsManager are the setters that the subclass injectors call for these two fields.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMyAccountPresenter_MembersInjector<T extends BaseLoadingView> implements MembersInjector<BaseMyAccountPresenter<T>> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  public BaseMyAccountPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static <T extends BaseLoadingView> MembersInjector<BaseMyAccountPresenter<T>> create(

      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider) {
    return new BaseMyAccountPresenter_MembersInjector<T>(modelProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseMyAccountPresenter<T> instance) {
    injectModel(instance, modelProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static <T extends BaseLoadingView> void injectModel(BaseMyAccountPresenter<T> instance,
      MyAccountModel model) {
    // A direct write works because the field is protected and this class is in the same package.
    instance.model = model;
  }

  public static <T extends BaseLoadingView> void injectAnalyticsManager(
      BaseMyAccountPresenter<T> instance, GAManager analyticsManager) {
    // This follows the same pattern as injectModel with no null check, so a provider that returns
    // null leaves the field null.
    instance.analyticsManager = analyticsManager;
  }
}
