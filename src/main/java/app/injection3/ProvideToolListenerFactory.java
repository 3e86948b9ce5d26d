/*
 * AppModule is the only input. Both get() and the static provideToolListener ask the module for
 * the ToolListener on every call, and this factory keeps no copy.
 */
package app.injection3;

import app.melnenia.ToolListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ToolListener from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class ProvideToolListenerFactory implements Factory<ToolListener> {
  private final AppModule module;

  public ProvideToolListenerFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideToolListenerFactory create(AppModule module) {
    return new ProvideToolListenerFactory(module);
  }

  public static ToolListener provideToolListener(AppModule instance) {
    // A null ToolListener from the module raises an exception here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideToolListener());
  }

  @Override
  public ToolListener get() {
    return provideToolListener(module);
  }
}
