/*
 * On each get, returns ServiceModule.session() through Preconditions.checkNotNullFromProvides.
 * session() returns the object stored by createService, so it yields a value only after
 * createService has run.
 */
package app.evsarel.di;

import app.l2f.security.SecurityRepository;

import rn.Factory;
import rn.Preconditions;

public final class ProvideSessionFactory implements Factory<SecurityRepository> {
  private final ServiceModule module;

  public ProvideSessionFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideSessionFactory create(ServiceModule module) {
    return new ProvideSessionFactory(module);
  }

  public static SecurityRepository provideSession(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.session());
  }

  @Override
  public SecurityRepository get() {
    return provideSession(module);
  }
}
