/*
 * Builds the CreationRepository by passing an ApiRepository and a SessionStore, both taken from
 * their providers on each get, to ServiceModule.createService, then checks the result with
 * Preconditions.checkNotNullFromProvides. Because createService also stores the object in the
 * module, calling get is what gives the module's other getters a value.
 */
package app.evsarel.di;

import app.api.ApiRepository;
import app.cloud.credentials.SessionStore;

import fp.Provider;

import presenter.creation.CreationRepository;

import rn.Factory;
import rn.Preconditions;

public final class ProvideServiceFactory implements Factory<CreationRepository> {
  private final ServiceModule module;

  private final Provider<ApiRepository> validatorProvider;

  private final Provider<SessionStore> storageProvider;

  public ProvideServiceFactory(ServiceModule module, Provider<ApiRepository> validatorProvider,
      Provider<SessionStore> storageProvider) {
    this.module = module;
    this.validatorProvider = validatorProvider;
    this.storageProvider = storageProvider;
  }

  public static ProvideServiceFactory create(ServiceModule module,
      Provider<ApiRepository> validatorProvider, Provider<SessionStore> storageProvider) {
    return new ProvideServiceFactory(module, validatorProvider, storageProvider);
  }

  public static CreationRepository provideService(ServiceModule instance, ApiRepository api,
      SessionStore sessionStore) {
    return Preconditions.checkNotNullFromProvides(instance.createService(api, sessionStore));
  }

  @Override
  public CreationRepository get() {
    // Each call builds a new repository and replaces the one the module holds, so the getters
    // return whichever was built last.
    return provideService(module, validatorProvider.get(), storageProvider.get());
  }
}
