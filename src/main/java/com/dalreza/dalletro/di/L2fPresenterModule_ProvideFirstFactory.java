/*
 * Builds the project presenter on demand. get() first resolves a ProjectModel from modelProvider,
 * then calls the static provideFirst, which passes it to L2fPresenterModule.provideFirst and
 * rejects a null result. The module and the provider are both fixed at construction.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.project.ProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fPresenterModule_ProvideFirstFactory implements Factory<ProjectContract.ProjectPresenter> {
  private final L2fPresenterModule module;

  private final Provider<ProjectContract.ProjectModel> modelProvider;

  public L2fPresenterModule_ProvideFirstFactory(L2fPresenterModule module,
      Provider<ProjectContract.ProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectContract.ProjectPresenter get() {
    // The model is pulled on every call, so each presenter receives whatever modelProvider returns
    // at that moment.
    return provideFirst(module, modelProvider.get());
  }

  public static L2fPresenterModule_ProvideFirstFactory create(L2fPresenterModule module,
      Provider<ProjectContract.ProjectModel> modelProvider) {
    return new L2fPresenterModule_ProvideFirstFactory(module, modelProvider);
  }

  public static ProjectContract.ProjectPresenter provideFirst(L2fPresenterModule instance,
      ProjectContract.ProjectModel model) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirst(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
