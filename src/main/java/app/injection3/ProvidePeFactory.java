package app.injection3;

import editor.image.DocumentLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DocumentLoader from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it
 * is returned.
 */
public final class ProvidePeFactory implements Factory<DocumentLoader> {
  private final AppModule module;

  public ProvidePeFactory(AppModule module) {
    this.module = module;
  }

  public static ProvidePeFactory create(AppModule module) {
    return new ProvidePeFactory(module);
  }

  public static DocumentLoader providePe(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePeAccess());
  }

  @Override
  public DocumentLoader get() {
    return providePe(module);
  }
}
