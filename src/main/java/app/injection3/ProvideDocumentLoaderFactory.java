/*
 * The only input is AppModule. Both get() and the static provideDocumentLoader call the module's
 * provideDocumentLoader, so nothing is cached here between calls.
 */
package app.injection3;

import editor.image.DocumentLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DocumentLoader from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it
 * is returned.
 */
public final class ProvideDocumentLoaderFactory implements Factory<DocumentLoader> {
  private final AppModule module;

  public ProvideDocumentLoaderFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideDocumentLoaderFactory create(AppModule module) {
    return new ProvideDocumentLoaderFactory(module);
  }

  /**
   * The static form is usable without a factory; a null from the module throws here.
   */
  public static DocumentLoader provideDocumentLoader(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentLoader());
  }

  @Override
  public DocumentLoader get() {
    return provideDocumentLoader(module);
  }
}
