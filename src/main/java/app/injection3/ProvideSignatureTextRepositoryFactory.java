/*
 * Binds the signtext SignatureRepository, which is a different type from the brasatra
 * SignatureRepository of the same simple name, even though AppModule builds both. Each get() asks
 * the module again through the static method.
 */
package app.injection3;

import app.editor.signtext.SignatureRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the text-signature repository from AppModule; the result passes through Preconditions.checkNotNullFromProvides
 * before it is returned.
 */
public final class ProvideSignatureTextRepositoryFactory implements Factory<SignatureRepository> {
  private final AppModule module;

  public ProvideSignatureTextRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideSignatureTextRepositoryFactory create(AppModule module) {
    return new ProvideSignatureTextRepositoryFactory(module);
  }

  public static SignatureRepository provideSignatureTextRepository(AppModule instance) {
    // The static path needs no factory instance; a null from the module throws here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSignatureTextRepository());
  }

  @Override
  public SignatureRepository get() {
    return provideSignatureTextRepository(module);
  }
}
