/*
 * Adapts BindingModule.provideTask to a Factory. get pulls a SecurityRepository from
 * sessionProvider, which L2fComponentImpl fills from ServiceModule.session(), and passes it with
 * the module to the static provideTask.
 */
package app.evsarel.di;

import app.l2f.security.SecurityPresenterContract;
import app.l2f.security.SecurityRepository;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideTaskFactory implements Factory<SecurityPresenterContract> {
  private final BindingModule module;

  private final Provider<SecurityRepository> sessionProvider;

  public ProvideTaskFactory(BindingModule module, Provider<SecurityRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ProvideTaskFactory create(BindingModule module,
      Provider<SecurityRepository> sessionProvider) {
    return new ProvideTaskFactory(module, sessionProvider);
  }

  public static SecurityPresenterContract provideTask(BindingModule instance,
      SecurityRepository task) {
    // The new presenter is checked with Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTask(task));
  }

  @Override
  public SecurityPresenterContract get() {
    return provideTask(module, sessionProvider.get());
  }
}
