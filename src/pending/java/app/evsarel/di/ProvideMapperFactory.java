/*
 * Adapts BindingModule.provideMapper to a Factory for the notification storage presenter. The
 * constructor and create only store the module and provider; get pulls a
 * NotificationStorageRepository from networkProvider and passes both to the static provideMapper.
 */
package app.evsarel.di;

import dalviren.NotificationStoragePresenter;
import dalviren.NotificationStorageRepository;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideMapperFactory implements Factory<NotificationStoragePresenter> {
  private final BindingModule module;

  private final Provider<NotificationStorageRepository> networkProvider;

  public ProvideMapperFactory(BindingModule module,
      Provider<NotificationStorageRepository> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  public static ProvideMapperFactory create(BindingModule module,
      Provider<NotificationStorageRepository> networkProvider) {
    return new ProvideMapperFactory(module, networkProvider);
  }

  public static NotificationStoragePresenter provideMapper(BindingModule instance,
      NotificationStorageRepository network) {
    // The presenter is checked with Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMapper(network));
  }

  @Override
  public NotificationStoragePresenter get() {
    // The repository behind networkProvider is the one ServiceModule stored in createService.
    return provideMapper(module, networkProvider.get());
  }
}
