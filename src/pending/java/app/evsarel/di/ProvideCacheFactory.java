/*
 * Adapts BindingModule.provideCache to a Factory. The constructor and create only store their
 * arguments; nothing is resolved until get, which pulls a ProjectsModel from the provider and
 * passes it with the module to the static provideCache.
 */
package app.evsarel.di;

import projects.ProjectsModel;
import projects.ProjectsPresenter;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideCacheFactory implements Factory<ProjectsPresenter> {
  private final BindingModule module;

  private final Provider<ProjectsModel> repositoryProvider;

  public ProvideCacheFactory(BindingModule module, Provider<ProjectsModel> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProvideCacheFactory create(BindingModule module,
      Provider<ProjectsModel> repositoryProvider) {
    return new ProvideCacheFactory(module, repositoryProvider);
  }

  public static ProjectsPresenter provideCache(BindingModule instance, ProjectsModel repository) {
    // The presenter is checked with Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCache(repository));
  }

  @Override
  public ProjectsPresenter get() {
    // A new presenter is built on each call, since provideCache constructs one every time.
    return provideCache(module, repositoryProvider.get());
  }
}
