package providers;

import android.content.Context;

import rn.c_2;
import rn.e_2;

/**
 * Provider that returns the module's Context each time get is called.
 */
public final class ContextFactory implements c_2<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextModule module) {
    // Passes the module's context through e_2.e before returning it.
    return e_2.e(module.getContext());
  }

  public static ContextFactory create(ContextModule module) {
    return new ContextFactory(module);
  }
}
