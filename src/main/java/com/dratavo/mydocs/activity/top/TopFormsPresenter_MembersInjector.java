/*
 * Injects TopFormsPresenter's dependencies for Dagger. It holds a provider for the model and, on
 * each injectMembers call, gets an instance and writes it into the presenter's mModel field. That
 * field is protected, so it can be set from this class in the same package.
 */
package com.dratavo.mydocs.activity.top;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopFormsPresenter_MembersInjector implements MembersInjector<TopFormsPresenter> {
  private final Provider<TopFormsContract.TopFormsModel> mModelProvider;

  public TopFormsPresenter_MembersInjector(
      Provider<TopFormsContract.TopFormsModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<TopFormsPresenter> create(
      Provider<TopFormsContract.TopFormsModel> mModelProvider) {
    return new TopFormsPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(TopFormsPresenter instance) {
    // Provider.get runs once per injection, so whether presenters share a model depends on how
    // that binding is scoped.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(TopFormsPresenter instance, TopFormsContract.TopFormsModel mModel) {
    instance.mModel = mModel;
  }
}
