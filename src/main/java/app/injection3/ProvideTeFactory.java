package app.injection3;

import app.editor.signtext.SignatureRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the text-signature repository from AppModule; the result passes through Preconditions.checkNotNullFromProvides
 * before it is returned.
 */
public final class ProvideTeFactory implements Factory<SignatureRepository> {
  private final AppModule module;

  public ProvideTeFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideTeFactory create(AppModule module) {
    return new ProvideTeFactory(module);
  }

  public static SignatureRepository provideTe(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTeAccess());
  }

  @Override
  public SignatureRepository get() {
    return provideTe(module);
  }
}
