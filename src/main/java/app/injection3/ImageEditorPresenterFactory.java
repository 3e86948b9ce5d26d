/*
 * Builds an ImageEditorView on demand: get takes an ImageSaver from the wrapped provider and
 * passes it, with the ComponentModule, to the static provide method.
 */
package app.injection3;

import app.ui.imagesave.ImageEditorView;
import app.ui.imagesave.ImageSaver;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageEditorPresenterFactory implements Factory<ImageEditorView> {
  private final ComponentModule module;

  private final Provider<ImageSaver> delegate;

  public ImageEditorPresenterFactory(ComponentModule module, Provider<ImageSaver> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static ImageEditorPresenterFactory create(ComponentModule module,
      Provider<ImageSaver> delegate) {
    return new ImageEditorPresenterFactory(module, delegate);
  }

  /**
   * A null result from the module raises a NullPointerException instead of being returned.
   */
  public static ImageEditorView provideImageEditorPresenter(ComponentModule instance,
      ImageSaver delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createImageEditorPresenter(delegate));
  }

  @Override
  public ImageEditorView get() {
    // Creates a new presenter on every call; any reuse comes only from a caching wrapper around
    // this factory.
    return provideImageEditorPresenter(module, delegate.get());
  }
}
