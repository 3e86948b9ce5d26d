package app.injection3;

import editor.image.DocumentLoader;
import editor.image.ImageSourcePresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the image source presenter, pulling its DocumentLoader from the delegate provider at
 * every get call.
 */
public final class PeHandlerFactory implements Factory<ImageSourcePresenter> {
  private final ComponentModule module;

  private final Provider<DocumentLoader> delegate;

  public PeHandlerFactory(ComponentModule module, Provider<DocumentLoader> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static PeHandlerFactory create(ComponentModule module,
      Provider<DocumentLoader> delegate) {
    return new PeHandlerFactory(module, delegate);
  }

  public static ImageSourcePresenter providePeHandler(ComponentModule instance,
      DocumentLoader delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createPeHandler(delegate));
  }

  @Override
  public ImageSourcePresenter get() {
    return providePeHandler(module, delegate.get());
  }
}
