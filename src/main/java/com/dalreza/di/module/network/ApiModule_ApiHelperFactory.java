/*
 * Adapts ApiModule.apiHelper to Dagger's Factory interface. The instance form resolves its three
 * providers and hands them, with the stored module, to the static apiHelper. The static form can
 * be called directly with ready objects. create only forwards its arguments to the constructor.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.network.ApiServerInterface;

import app.api.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() pulls a fresh Context, API interface and preference helper from their providers, then
 * builds a new ApiRepository.
 */
public final class ApiModule_ApiHelperFactory implements Factory<ApiRepository> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiServerInterface> apiServerInterfaceProvider;

  private final Provider<UserDataPreferenceHelper> userDataProvider;

  public ApiModule_ApiHelperFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<ApiServerInterface> apiServerInterfaceProvider,
      Provider<UserDataPreferenceHelper> userDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServerInterfaceProvider = apiServerInterfaceProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public ApiRepository get() {
    // Providers are resolved in argument order. If an earlier provider throws, the later ones are
    // never asked.
    return apiHelper(
        module,
        contextProvider.get(),
        apiServerInterfaceProvider.get(),
        userDataProvider.get());
  }

  public static ApiModule_ApiHelperFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<ApiServerInterface> apiServerInterfaceProvider,
      Provider<UserDataPreferenceHelper> userDataProvider) {
    return new ApiModule_ApiHelperFactory(
        module, contextProvider, apiServerInterfaceProvider, userDataProvider);
  }

  public static ApiRepository apiHelper(
      ApiModule instance,
      Context context,
      ApiServerInterface apiServerInterface,
      UserDataPreferenceHelper userDataPreferenceHelper) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message. A caller therefore either gets a repository or an exception, never null.
    return Preconditions.checkNotNull(
        instance.apiHelper(context, apiServerInterface, userDataPreferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
