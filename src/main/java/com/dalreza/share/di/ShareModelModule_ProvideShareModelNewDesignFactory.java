/*
 * Dagger factory for ShareModelNewDesign, holding providers for the network helper and the
 * preference helper. get() resolves both and passes them to the static provideShareModelNewDesign,
 * which calls the module method and rejects a null result with a NullPointerException. Unlike the
 * ShareModel factory, it needs no database or address book provider.
 */
package com.dalreza.share.di;

import com.ixvizo.share.ShareModelNewDesign;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModelModule_ProvideShareModelNewDesignFactory implements Factory<ShareModelNewDesign> {
  private final ShareModelModule module;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;

  public ShareModelModule_ProvideShareModelNewDesignFactory(ShareModelModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.userDataPreferenceHelperProvider = userDataPreferenceHelperProvider;
  }

  @Override
  public ShareModelNewDesign get() {
    // The two providers are called in parameter order on every get(), so each call yields a new
    // ShareModelNewDesign.
    return provideShareModelNewDesign(module, apiHelperProvider.get(), userDataPreferenceHelperProvider.get());
  }

  public static ShareModelModule_ProvideShareModelNewDesignFactory create(ShareModelModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider) {
    return new ShareModelModule_ProvideShareModelNewDesignFactory(module, apiHelperProvider, userDataPreferenceHelperProvider);
  }

  /**
   * Static so callers holding already resolved dependencies can get the checked result without a
   * factory instance.
   */
  public static ShareModelNewDesign provideShareModelNewDesign(ShareModelModule instance,
      ApiHelper apiHelper, UserDataPreferenceHelper userDataPreferenceHelper) {
    return Preconditions.checkNotNull(instance.provideShareModelNewDesign(apiHelper, userDataPreferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
