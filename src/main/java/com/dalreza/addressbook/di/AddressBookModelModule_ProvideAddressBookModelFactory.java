/*
 * Dagger factory that produces the address book model on demand: create() stores the module and
 * two providers, and each get() pulls a Context and an ApiHelper from those providers and passes
 * them to the module's provides method through the static helper, which rejects a null result.
 */
package com.dalreza.addressbook.di;

import android.content.Context;

import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModelModule_ProvideAddressBookModelFactory
    implements Factory<AddressBookModel> {
  private final AddressBookModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public AddressBookModelModule_ProvideAddressBookModelFactory(
      AddressBookModelModule module,
      Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AddressBookModel get() {
    // The providers are only read here, not in the constructor, so both dependencies are resolved
    // at the time of each get() call.
    return provideAddressBookModel(module, contextProvider.get(), apiHelperProvider.get());
  }

  public static AddressBookModelModule_ProvideAddressBookModelFactory create(
      AddressBookModelModule module,
      Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new AddressBookModelModule_ProvideAddressBookModelFactory(module, contextProvider, apiHelperProvider);
  }

  public static AddressBookModel provideAddressBookModel(
      AddressBookModelModule instance, Context context, ApiHelper apiHelper) {
    // If the module returns null, this throws a NullPointerException with this message, because
    // the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideAddressBookModel(context, apiHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
