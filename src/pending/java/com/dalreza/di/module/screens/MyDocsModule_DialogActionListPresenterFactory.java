/*
 * Exposes the dialog action list provider method as a Dagger Factory. Each get call obtains an app
 * data manager from the stored provider and forwards it, with the module instance, to the static
 * dialogActionListPresenter. That method calls the module and refuses a null result.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dalreza.data.AppDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDocsModule_DialogActionListPresenterFactory implements Factory<DialogActionListPresenter> {
  private final MyDocsModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  public MyDocsModule_DialogActionListPresenterFactory(
      MyDocsModule module, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @Override
  public DialogActionListPresenter get() {
    // The manager provider runs on every call, even though the module builds the presenter without
    // arguments.
    return dialogActionListPresenter(module, appDataManagerProvider.get());
  }

  public static MyDocsModule_DialogActionListPresenterFactory create(
      MyDocsModule module, Provider<AppDataManager> appDataManagerProvider) {
    return new MyDocsModule_DialogActionListPresenterFactory(module, appDataManagerProvider);
  }

  public static DialogActionListPresenter dialogActionListPresenter(
      MyDocsModule instance, AppDataManager appDataManager) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.dialogActionListPresenter(appDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
