/*
 * Dagger members injector that fills DialogActionListPresenter's dataManager and context fields
 * from two providers. injectMembers calls each provider's get on every injection, and each static
 * inject method assigns a single field, so they can also be called on their own. The direct field
 * writes rely on this class sharing the presenter's package, because both fields are protected.
 */
package com.dratavo.mydocs.dialog;

import android.content.Context;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogActionListPresenter_MembersInjector implements MembersInjector<DialogActionListPresenter> {
  private final Provider<AppDataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public DialogActionListPresenter_MembersInjector(Provider<AppDataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DialogActionListPresenter> create(
      Provider<AppDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new DialogActionListPresenter_MembersInjector(dataManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(DialogActionListPresenter instance) {
    // dataManager is assigned before context; whether get returns a new or a shared instance
    // depends on the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectDataManager(DialogActionListPresenter instance,
      AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectContext(DialogActionListPresenter instance, Context context) {
    instance.context = context;
  }
}
