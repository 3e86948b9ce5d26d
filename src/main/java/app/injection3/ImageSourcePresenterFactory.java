/*
 * Factory for ImageSourcePresenter: get reads a DocumentLoader from the wrapped provider and asks
 * ComponentModule to build a presenter around it.
 */
package app.injection3;

import editor.image.DocumentLoader;
import editor.image.ImageSourcePresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageSourcePresenterFactory implements Factory<ImageSourcePresenter> {
  private final ComponentModule module;

  private final Provider<DocumentLoader> delegate;

  public ImageSourcePresenterFactory(ComponentModule module, Provider<DocumentLoader> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static ImageSourcePresenterFactory create(ComponentModule module,
      Provider<DocumentLoader> delegate) {
    return new ImageSourcePresenterFactory(module, delegate);
  }

  /**
   * A null result from the module ends in a NullPointerException instead of being returned.
   */
  public static ImageSourcePresenter provideImageSourcePresenter(ComponentModule instance,
      DocumentLoader delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createImageSourcePresenter(delegate));
  }

  @Override
  public ImageSourcePresenter get() {
    // Each call builds a new presenter; AppInjectorImpl wraps this factory in DoubleCheck, so
    // there it runs only once.
    return provideImageSourcePresenter(module, delegate.get());
  }
}
