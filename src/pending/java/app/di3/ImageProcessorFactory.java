/*
 * Dagger factory that yields a FingerprintPresenter by reading a FingerprintAuthHandler from its
 * provider and passing it to ProcessorModule.createImageProcessor. get resolves the provider again
 * on every call and returns a new presenter.
 */
package app.di3;

import fingerprint.FingerprintPresenter;

import fingerprint2.FingerprintAuthHandler;

import javax.inject.Provider;

public final class ImageProcessorFactory implements dagger.internal.Factory<FingerprintPresenter> {
  private final ProcessorModule module;

  private final Provider<FingerprintAuthHandler> sourceProvider;

  public ImageProcessorFactory(ProcessorModule module,
      Provider<FingerprintAuthHandler> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The provider is read each time, so a presenter holds whichever FingerprintAuthHandler the
   * provider returned for that call.
   */
  @Override
  public FingerprintPresenter get() {
    return provide(module, sourceProvider.get());
  }

  public static ImageProcessorFactory create(ProcessorModule module,
      Provider<FingerprintAuthHandler> sourceProvider) {
    return new ImageProcessorFactory(module, sourceProvider);
  }

  public static FingerprintPresenter provide(ProcessorModule module,
      FingerprintAuthHandler source) {
    // If createImageProcessor returns null, checkNotNullFromProvides throws instead of injecting
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createImageProcessor(source));
  }
}
