/*
 * Supplies MyAccountStorage to a Dagger graph. On each get call it pulls a Context and a
 * UserDataPreferenceHelper from their own Providers and passes them to the module's provideStorage
 * method. The static provideStorage wraps that call in a null check, so a null storage fails at
 * once with a message instead of spreading.
 */
package com.dalreza.my_account.di;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.my_account.model.database.MyAccountStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModelModule_ProvideStorageFactory implements Factory<MyAccountStorage> {
  private final MyAccountModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;

  public MyAccountModelModule_ProvideStorageFactory(MyAccountModelModule module,
      Provider<Context> contextProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataPreferenceHelperProvider = userDataPreferenceHelperProvider;
  }

  /**
   * Nothing is cached here, so every call asks both providers again and invokes the module again.
   */
  @Override
  public MyAccountStorage get() {
    return provideStorage(module, contextProvider.get(), userDataPreferenceHelperProvider.get());
  }

  public static MyAccountModelModule_ProvideStorageFactory create(MyAccountModelModule module,
      Provider<Context> contextProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider) {
    return new MyAccountModelModule_ProvideStorageFactory(module, contextProvider, userDataPreferenceHelperProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException carrying the given message when the
   * module's method returns null.
   */
  public static MyAccountStorage provideStorage(MyAccountModelModule instance, Context context,
      UserDataPreferenceHelper userDataPreferenceHelper) {
    return Preconditions.checkNotNull(instance.provideStorage(context, userDataPreferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
