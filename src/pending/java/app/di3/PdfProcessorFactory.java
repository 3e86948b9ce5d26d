package app.di3;

import app.forgotpassword.ForgotPasswordPresenter;

import app.mydocs.repository.MyDocsRepository;

import fp.a_2;

/**
 * Supplies ForgotPasswordPresenter built from the docs repository through ProcessorModule.
 */
public final class PdfProcessorFactory implements rn.c_2<ForgotPasswordPresenter> {
  private final ProcessorModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  public PdfProcessorFactory(ProcessorModule module, a_2<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // The repository is fetched on each call and passed straight to the module.
    return provide(module, sessionProvider.get());
  }

  public static PdfProcessorFactory create(ProcessorModule module,
      a_2<MyDocsRepository> sessionProvider) {
    return new PdfProcessorFactory(module, sessionProvider);
  }

  /**
   * Static form of get(), delegating to createPdfProcessor.
   */
  public static ForgotPasswordPresenter provide(ProcessorModule module,
      MyDocsRepository session) {
    return rn.e_2.e(module.createPdfProcessor(session));
  }
}
