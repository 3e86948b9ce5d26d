/*
 * Fills a MyAccountGlobalPresenter's model and analytics manager, both fields declared on
 * BaseMyAccountPresenter. It takes the values from two providers and delegates the field writes to
 * that base class's injector.
 */
package com.dalreza.my_account.activity;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.presenter.BaseMyAccountPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountGlobalPresenter_MembersInjector implements MembersInjector<MyAccountGlobalPresenter> {
  private final Provider<MyAccountModel> modelProvider;

  private final Provider<GAManager> analyticsManagerProvider;

  public MyAccountGlobalPresenter_MembersInjector(Provider<MyAccountModel> modelProvider,
      Provider<GAManager> analyticsManagerProvider) {
    this.modelProvider = modelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MyAccountGlobalPresenter> create(
      Provider<MyAccountModel> modelProvider, Provider<GAManager> analyticsManagerProvider) {
    return new MyAccountGlobalPresenter_MembersInjector(modelProvider, analyticsManagerProvider);
  }

  /**
   * Writes the model first, then the analytics manager, calling each provider once per
   * injectMembers call. The result is the same two-field injection that DaggerMyAccountComponent
   * performs for this presenter type.
   */
  @Override
  public void injectMembers(MyAccountGlobalPresenter instance) {
    BaseMyAccountPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    BaseMyAccountPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
