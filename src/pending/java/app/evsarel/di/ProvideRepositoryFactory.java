/*
 * On each get, returns ServiceModule.repository() through Preconditions.checkNotNullFromProvides.
 * repository() returns the object stored by createService, so it yields a value only after
 * createService has run.
 */
package app.evsarel.di;

import projects.ProjectsModel;

import rn.Factory;
import rn.Preconditions;

public final class ProvideRepositoryFactory implements Factory<ProjectsModel> {
  private final ServiceModule module;

  public ProvideRepositoryFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideRepositoryFactory create(ServiceModule module) {
    return new ProvideRepositoryFactory(module);
  }

  public static ProjectsModel provideRepository(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.repository());
  }

  @Override
  public ProjectsModel get() {
    return provideRepository(module);
  }
}
