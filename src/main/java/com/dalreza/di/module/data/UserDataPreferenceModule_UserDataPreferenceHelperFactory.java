/*
 * Wraps UserDataPreferenceModule.userDataPreferenceHelper as a Dagger Factory. On every get() it
 * takes a Context from the provider and passes it, with the stored module, to the static helper.
 * That helper calls the module and will not return null.
 */
package com.dalreza.di.module.data;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataPreferenceModule_UserDataPreferenceHelperFactory
    implements Factory<UserDataPreferenceHelper> {
  private final UserDataPreferenceModule module;

  private final Provider<Context> contextProvider;

  public UserDataPreferenceModule_UserDataPreferenceHelperFactory(
      UserDataPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataPreferenceHelper get() {
    return userDataPreferenceHelper(module, contextProvider.get());
  }

  public static UserDataPreferenceModule_UserDataPreferenceHelperFactory create(
      UserDataPreferenceModule module, Provider<Context> contextProvider) {
    return new UserDataPreferenceModule_UserDataPreferenceHelperFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context. If the module method returns null,
   * checkNotNull throws a NullPointerException carrying the message below.
   */
  public static UserDataPreferenceHelper userDataPreferenceHelper(
      UserDataPreferenceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.userDataPreferenceHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
