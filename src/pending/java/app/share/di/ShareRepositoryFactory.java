package app.share.di;

import com.dalreza.share.model.database.ShareDatabase;

import app.api.ApiRepository;
import app.boxing.ShareManager;
import app.prefs.UserPreferences;

import fp.a_2;
import rn.c_2;
import rn.e_2;

import addressbook.AddressBookModel;

/**
 * Builds a ShareManager through ShareModule from four providers.
 */
public final class ShareRepositoryFactory implements c_2<ShareManager> {
  private final ShareModule module;

  /**
   * The field names do not describe their contents: sessionProvider supplies ApiRepository,
   * trackerProvider supplies UserPreferences, configProvider supplies AddressBookModel.
   */
  private final a_2<ApiRepository> sessionProvider;

  private final a_2<ShareDatabase> databaseProvider;

  private final a_2<UserPreferences> trackerProvider;

  private final a_2<AddressBookModel> configProvider;

  public ShareRepositoryFactory(ShareModule module, a_2<ApiRepository> sessionProvider,
      a_2<ShareDatabase> databaseProvider, a_2<UserPreferences> trackerProvider,
      a_2<AddressBookModel> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ShareManager get() {
    // Each provider is read on every get(), so the result follows whatever instances those
    // providers return.
    return provideShareRepository(module, sessionProvider.get(), databaseProvider.get(), trackerProvider.get(), configProvider.get());
  }

  public static ShareRepositoryFactory create(ShareModule module,
      a_2<ApiRepository> sessionProvider, a_2<ShareDatabase> databaseProvider,
      a_2<UserPreferences> trackerProvider, a_2<AddressBookModel> configProvider) {
    return new ShareRepositoryFactory(module, sessionProvider, databaseProvider, trackerProvider, configProvider);
  }

  /**
   * The argument order must match ShareModule.provideShareRepository: API repository, database,
   * preferences, address book model.
   */
  public static ShareManager provideShareRepository(ShareModule instance,
      ApiRepository sessionProvider, ShareDatabase databaseProvider,
      UserPreferences trackerProvider, AddressBookModel configProvider) {
    // The module's result is passed through e_2.e before it is returned.
    return e_2.e(instance.provideShareRepository(sessionProvider, databaseProvider, trackerProvider, configProvider));
  }
}
