/*
 * Adapts BindingModule.provideClient to a Factory. get takes a CreationRepository from
 * serviceProvider, passes it with the module to the static provideClient, and returns the
 * presenter after Preconditions.checkNotNullFromProvides.
 */
package app.evsarel.di;

import presenter.creation.CreationPresenter;
import presenter.creation.CreationRepository;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideClientFactory implements Factory<CreationPresenter> {
  private final BindingModule module;

  private final Provider<CreationRepository> serviceProvider;

  public ProvideClientFactory(BindingModule module, Provider<CreationRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ProvideClientFactory create(BindingModule module,
      Provider<CreationRepository> serviceProvider) {
    return new ProvideClientFactory(module, serviceProvider);
  }

  public static CreationPresenter provideClient(BindingModule instance, CreationRepository service) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(service));
  }

  @Override
  public CreationPresenter get() {
    // Getting serviceProvider here is what makes the component call ServiceModule.createService,
    // storing the repository the fragment factories return.
    return provideClient(module, serviceProvider.get());
  }
}
