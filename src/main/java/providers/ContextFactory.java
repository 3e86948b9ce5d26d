/*
 * Provides the `Context` held by a `ContextModule` as a Dagger `Factory`. Both `get` and the
 * static `provideContext` read the module on each call. A module built with a null context
 * therefore throws when the context is requested, not when the module or the factory is created.
 */
package providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextModule module) {
    // Passes the module's context through Preconditions.checkNotNullFromProvides before returning it.
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  public static ContextFactory create(ContextModule module) {
    return new ContextFactory(module);
  }
}
