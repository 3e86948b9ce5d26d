/*
 * On each get, returns ServiceModule.network() through Preconditions.checkNotNullFromProvides.
 * network() hands back the object stored by createService, so this yields a value only after
 * createService has run.
 */
package app.evsarel.di;

import dalviren.NotificationStorageRepository;

import rn.Factory;
import rn.Preconditions;

public final class ProvideNetworkFactory implements Factory<NotificationStorageRepository> {
  private final ServiceModule module;

  public ProvideNetworkFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideNetworkFactory create(ServiceModule module) {
    return new ProvideNetworkFactory(module);
  }

  public static NotificationStorageRepository provideNetwork(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.network());
  }

  @Override
  public NotificationStorageRepository get() {
    return provideNetwork(module);
  }
}
