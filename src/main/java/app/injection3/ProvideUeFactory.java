package app.injection3;

import app.melnenia.ToolListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ToolListener from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class ProvideUeFactory implements Factory<ToolListener> {
  private final AppModule module;

  public ProvideUeFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideUeFactory create(AppModule module) {
    return new ProvideUeFactory(module);
  }

  public static ToolListener provideUe(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUeAccess());
  }

  @Override
  public ToolListener get() {
    return provideUe(module);
  }
}
