package app.di3;

import fingerprint.FingerprintPresenter;

import fingerprint2.FingerprintAuthHandler;

import fp.a_2;

/**
 * Supplies FingerprintPresenter from a FingerprintAuthHandler through ProcessorModule.
 */
public final class ImageProcessorFactory implements rn.c_2<FingerprintPresenter> {
  private final ProcessorModule module;

  private final a_2<FingerprintAuthHandler> sourceProvider;

  public ImageProcessorFactory(ProcessorModule module,
      a_2<FingerprintAuthHandler> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FingerprintPresenter get() {
    // The handler is fetched on every get(), so each presenter receives the handler current at
    // that call.
    return provide(module, sourceProvider.get());
  }

  public static ImageProcessorFactory create(ProcessorModule module,
      a_2<FingerprintAuthHandler> sourceProvider) {
    return new ImageProcessorFactory(module, sourceProvider);
  }

  /**
   * Static form of get(), delegating to createImageProcessor.
   */
  public static FingerprintPresenter provide(ProcessorModule module,
      FingerprintAuthHandler source) {
    return rn.e_2.e(module.createImageProcessor(source));
  }
}
