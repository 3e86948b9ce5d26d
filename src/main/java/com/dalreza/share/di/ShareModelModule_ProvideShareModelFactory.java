/*
 * Dagger factory for ShareModel that holds one provider per dependency and resolves them only when
 * get() runs. get() pulls the network helper, database, preference helper and address book model
 * and forwards them to the static provideShareModel. That helper calls the module method and turns
 * a null result into a NullPointerException with Dagger's message. create() and the public
 * constructor build the same factory from the same five arguments.
 */
package com.dalreza.share.di;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.model.database.ShareDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModelModule_ProvideShareModelFactory implements Factory<ShareModel> {
  private final ShareModelModule module;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<ShareDatabase> databaseProvider;

  private final Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;

  private final Provider<AddressBookModel> addressBookModelProvider;

  public ShareModelModule_ProvideShareModelFactory(ShareModelModule module,
      Provider<ApiHelper> apiHelperProvider, Provider<ShareDatabase> databaseProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<AddressBookModel> addressBookModelProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.databaseProvider = databaseProvider;
    this.userDataPreferenceHelperProvider = userDataPreferenceHelperProvider;
    this.addressBookModelProvider = addressBookModelProvider;
  }

  @Override
  public ShareModel get() {
    // Argument order must match ShareModelModule.provideShareModel's parameters. The providers are
    // evaluated left to right, so the database is obtained before the preference helper and the
    // address book model.
    return provideShareModel(module, apiHelperProvider.get(), databaseProvider.get(), userDataPreferenceHelperProvider.get(), addressBookModelProvider.get());
  }

  /**
   * Static shortcut for the constructor; it keeps the providers unresolved until get() is called.
   */
  public static ShareModelModule_ProvideShareModelFactory create(ShareModelModule module,
      Provider<ApiHelper> apiHelperProvider, Provider<ShareDatabase> databaseProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<AddressBookModel> addressBookModelProvider) {
    return new ShareModelModule_ProvideShareModelFactory(module, apiHelperProvider, databaseProvider, userDataPreferenceHelperProvider, addressBookModelProvider);
  }

  /**
   * Static so that already resolved dependencies can be turned into a ShareModel without building
   * a factory instance.
   */
  public static ShareModel provideShareModel(ShareModelModule instance, ApiHelper apiHelper,
      ShareDatabase database, UserDataPreferenceHelper userDataPreferenceHelper,
      AddressBookModel addressBookModel) {
    return Preconditions.checkNotNull(instance.provideShareModel(apiHelper, database, userDataPreferenceHelper, addressBookModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
