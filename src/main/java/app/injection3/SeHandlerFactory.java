package app.injection3;

import app.ui.imagesave.ImageEditorView;
import app.ui.imagesave.ImageSaver;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the image editor presenter, pulling its ImageSaver from the delegate provider at every
 * get call.
 */
public final class SeHandlerFactory implements Factory<ImageEditorView> {
  private final ComponentModule module;

  private final Provider<ImageSaver> delegate;

  public SeHandlerFactory(ComponentModule module, Provider<ImageSaver> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static SeHandlerFactory create(ComponentModule module,
      Provider<ImageSaver> delegate) {
    return new SeHandlerFactory(module, delegate);
  }

  public static ImageEditorView provideSeHandler(ComponentModule instance,
      ImageSaver delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createSeHandler(delegate));
  }

  @Override
  public ImageEditorView get() {
    return provideSeHandler(module, delegate.get());
  }
}
