/*
 * Holds the AppModule given at creation and reads from it on each get, so the result is that
 * module's AppGraph object; AppInjectorImpl wraps this factory in DoubleCheck.
 */
package app.injection3;

import brasatra.SignatureRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the drawing-signature repository from AppModule; the result passes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class ProvideSignatureRepositoryFactory implements Factory<SignatureRepository> {
  private final AppModule module;

  public ProvideSignatureRepositoryFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Static creator with the same shape as the other factories, used when building the injector's
   * providers.
   */
  public static ProvideSignatureRepositoryFactory create(AppModule module) {
    return new ProvideSignatureRepositoryFactory(module);
  }

  public static SignatureRepository provideSignatureRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignatureRepository());
  }

  @Override
  public SignatureRepository get() {
    return provideSignatureRepository(module);
  }
}
