/*
 * Exposes the tags module's provider method as a Dagger Factory. Each get call takes an app data
 * manager from the stored provider and passes it, with the module instance, to the static
 * tagsPresenter. That method invokes the module and refuses a null result.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.tags_screen.TagsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagsPresenterModule_TagsPresenterFactory implements Factory<TagsPresenter> {
  private final TagsPresenterModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  public TagsPresenterModule_TagsPresenterFactory(
      TagsPresenterModule module, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @Override
  public TagsPresenter get() {
    // The provider is consulted on every call rather than once, so reuse of the manager is left to
    // that provider.
    return tagsPresenter(module, appDataManagerProvider.get());
  }

  public static TagsPresenterModule_TagsPresenterFactory create(
      TagsPresenterModule module, Provider<AppDataManager> appDataManagerProvider) {
    return new TagsPresenterModule_TagsPresenterFactory(module, appDataManagerProvider);
  }

  public static TagsPresenter tagsPresenter(
      TagsPresenterModule instance, AppDataManager appDataManager) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.tagsPresenter(appDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
