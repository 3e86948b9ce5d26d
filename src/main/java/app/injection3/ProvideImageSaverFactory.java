/*
 * AppModule is the only input. Each get() goes through the static provideImageSaver and asks the
 * module again, since this factory holds no instance of its own.
 */
package app.injection3;

import app.ui.imagesave.ImageSaver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageSaver from AppModule; the result passes through Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class ProvideImageSaverFactory implements Factory<ImageSaver> {
  private final AppModule module;

  public ProvideImageSaverFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideImageSaverFactory create(AppModule module) {
    return new ProvideImageSaverFactory(module);
  }

  public static ImageSaver provideImageSaver(AppModule instance) {
    // A null ImageSaver from the module fails here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideImageSaver());
  }

  @Override
  public ImageSaver get() {
    return provideImageSaver(module);
  }
}
