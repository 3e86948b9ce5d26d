/*
 * Turns DataManagerModule.appDataManager into a Factory. get resolves each of the four dependency
 * providers and hands their values to the static appDataManager method, which calls the module and
 * rejects a null result. The factory holds no cache, so every get calls all four providers and
 * builds a new AppDataManager. A caller that needs a single instance has to wrap the factory, for
 * example in DoubleCheck. create is the static constructor.
 */
package com.dalreza.di.module.data;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.data.AppDataManager;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerModule_AppDataManagerFactory implements Factory<AppDataManager> {
  private final DataManagerModule module;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;

  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  private final Provider<MyDownloadManager> myDownloadManagerProvider;

  public DataManagerModule_AppDataManagerFactory(DataManagerModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<MyDownloadManager> myDownloadManagerProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.userDataPreferenceHelperProvider = userDataPreferenceHelperProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.myDownloadManagerProvider = myDownloadManagerProvider;
  }

  @Override
  public AppDataManager get() {
    // Providers are read left to right in the module method's parameter order, so a provider that
    // throws stops the later ones from being asked.
    return appDataManager(module, apiHelperProvider.get(), userDataPreferenceHelperProvider.get(), firebaseInstanceIdProvider.get(), myDownloadManagerProvider.get());
  }

  public static DataManagerModule_AppDataManagerFactory create(DataManagerModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<MyDownloadManager> myDownloadManagerProvider) {
    return new DataManagerModule_AppDataManagerFactory(module, apiHelperProvider, userDataPreferenceHelperProvider, firebaseInstanceIdProvider, myDownloadManagerProvider);
  }

  /**
   * Usable without providers when the caller already holds the arguments. A null from the module
   * throws NullPointerException with the message below.
   */
  public static AppDataManager appDataManager(DataManagerModule instance, ApiHelper apiHelper,
      UserDataPreferenceHelper userDataPreferenceHelper, FirebaseInstanceId firebaseInstanceId,
      MyDownloadManager myDownloadManager) {
    return Preconditions.checkNotNull(instance.appDataManager(apiHelper, userDataPreferenceHelper, firebaseInstanceId, myDownloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
