/*
 * Adapts ApiModule.getManager to Dagger's Factory so a MyDownloadManager can be built on demand.
 * get() asks the two providers for a preference helper and then a download listener. The static
 * getManager passes both, with the stored module, to the module method. A null result is rejected
 * with a NullPointerException.
 */
package com.dalreza.di.module.network;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.download_manager.OnAttachmentDownloadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_GetManagerFactory implements Factory<MyDownloadManager> {
  private final ApiModule module;

  private final Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;

  /**
   * Supplies the OnAttachmentDownloadListener given to the download manager. ApiModule's matching
   * method returns a new MyNotificationManager.
   */
  private final Provider<OnAttachmentDownloadListener> notificationManagerProvider;

  public ApiModule_GetManagerFactory(
      ApiModule module,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<OnAttachmentDownloadListener> notificationManagerProvider) {
    this.module = module;
    this.userDataPreferenceHelperProvider = userDataPreferenceHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public MyDownloadManager get() {
    return getManager(
        module,
        userDataPreferenceHelperProvider.get(),
        notificationManagerProvider.get());
  }

  public static ApiModule_GetManagerFactory create(
      ApiModule module,
      Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider,
      Provider<OnAttachmentDownloadListener> notificationManagerProvider) {
    return new ApiModule_GetManagerFactory(
        module, userDataPreferenceHelperProvider, notificationManagerProvider);
  }

  /**
   * Static form for callers that already hold both dependencies; it bypasses the providers
   * entirely.
   */
  public static MyDownloadManager getManager(
      ApiModule instance,
      UserDataPreferenceHelper userDataPreferenceHelper,
      OnAttachmentDownloadListener notificationManager) {
    return Preconditions.checkNotNull(
        instance.getManager(userDataPreferenceHelper, notificationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
