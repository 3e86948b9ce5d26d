package app.injection3;

import brasatra.SignatureRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the drawing-signature repository from AppModule; the result passes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class ProvideReFactory implements Factory<SignatureRepository> {
  private final AppModule module;

  public ProvideReFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideReFactory create(AppModule module) {
    return new ProvideReFactory(module);
  }

  /**
   * Static form lets callers get the value without creating a factory instance.
   */
  public static SignatureRepository provideRe(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReAccess());
  }

  @Override
  public SignatureRepository get() {
    return provideRe(module);
  }
}
