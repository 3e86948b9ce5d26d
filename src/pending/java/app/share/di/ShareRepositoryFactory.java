/*
 * Supplies a ShareManager to Dagger. get() reads one value from each of its four providers and
 * passes them, with the ShareModule, to the static provideShareRepository, which calls the module
 * and rejects a null result. create() is a plain constructor call.
 */
package app.share.di;

import com.dalreza.share.model.database.ShareDatabase;

import app.api.ApiRepository;
import app.boxing.ShareManager;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalreza.addressbook.model.AddressBookModel;

public final class ShareRepositoryFactory implements Factory<ShareManager> {
  private final ShareModule module;

  private final Provider<ApiRepository> sessionProvider;

  private final Provider<ShareDatabase> databaseProvider;

  private final Provider<UserPreferences> trackerProvider;

  private final Provider<AddressBookModel> configProvider;

  public ShareRepositoryFactory(ShareModule module, Provider<ApiRepository> sessionProvider,
      Provider<ShareDatabase> databaseProvider, Provider<UserPreferences> trackerProvider,
      Provider<AddressBookModel> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ShareManager get() {
    // Argument order must match the module method: API repository, database, preferences, then
    // address book model; all four providers are read again on every call.
    return provideShareRepository(module, sessionProvider.get(), databaseProvider.get(), trackerProvider.get(), configProvider.get());
  }

  public static ShareRepositoryFactory create(ShareModule module,
      Provider<ApiRepository> sessionProvider, Provider<ShareDatabase> databaseProvider,
      Provider<UserPreferences> trackerProvider, Provider<AddressBookModel> configProvider) {
    return new ShareRepositoryFactory(module, sessionProvider, databaseProvider, trackerProvider, configProvider);
  }

  /**
   * Being static, it lets the module method be called with ready values and no providers;
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static ShareManager provideShareRepository(ShareModule instance,
      ApiRepository sessionProvider, ShareDatabase databaseProvider,
      UserPreferences trackerProvider, AddressBookModel configProvider) {
    // The module's result is passed through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideShareRepository(sessionProvider, databaseProvider, trackerProvider, configProvider));
  }
}
