/*
 * Exposes the project action provider method as a Dagger Factory. Each get call obtains an app
 * data manager from the stored provider and passes it, with the module instance, to the static
 * projectActionPresenter. That method calls the module and turns a null result into an exception.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.activity.ProjectActionPresenter;
import com.dalreza.data.AppDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDocsModule_ProjectActionPresenterFactory implements Factory<ProjectActionPresenter> {
  private final MyDocsModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  public MyDocsModule_ProjectActionPresenterFactory(
      MyDocsModule module, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @Override
  public ProjectActionPresenter get() {
    // The provider is asked for a manager on every call, so a binding for it must exist.
    return projectActionPresenter(module, appDataManagerProvider.get());
  }

  public static MyDocsModule_ProjectActionPresenterFactory create(
      MyDocsModule module, Provider<AppDataManager> appDataManagerProvider) {
    return new MyDocsModule_ProjectActionPresenterFactory(module, appDataManagerProvider);
  }

  public static ProjectActionPresenter projectActionPresenter(
      MyDocsModule instance, AppDataManager appDataManager) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.projectActionPresenter(appDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
