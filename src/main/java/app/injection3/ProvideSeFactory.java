package app.injection3;

import app.ui.imagesave.ImageSaver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageSaver from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class ProvideSeFactory implements Factory<ImageSaver> {
  private final AppModule module;

  public ProvideSeFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideSeFactory create(AppModule module) {
    return new ProvideSeFactory(module);
  }

  public static ImageSaver provideSe(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSeAccess());
  }

  @Override
  public ImageSaver get() {
    return provideSe(module);
  }
}
