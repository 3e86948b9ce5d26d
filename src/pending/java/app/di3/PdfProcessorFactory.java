/*
 * Dagger factory that yields a ForgotPasswordPresenter by reading a MyDocsRepository from its
 * provider and passing it to ProcessorModule.createPdfProcessor. Each get resolves the repository
 * again and builds a new presenter.
 */
package app.di3;

import app.forgotpassword.ForgotPasswordPresenter;

import app.mydocs.repository.MyDocsRepository;

import javax.inject.Provider;

public final class PdfProcessorFactory implements dagger.internal.Factory<ForgotPasswordPresenter> {
  private final ProcessorModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  public PdfProcessorFactory(ProcessorModule module, Provider<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The repository is fetched from the provider at every call, not cached by this factory.
   */
  @Override
  public ForgotPasswordPresenter get() {
    return provide(module, sessionProvider.get());
  }

  public static PdfProcessorFactory create(ProcessorModule module,
      Provider<MyDocsRepository> sessionProvider) {
    return new PdfProcessorFactory(module, sessionProvider);
  }

  public static ForgotPasswordPresenter provide(ProcessorModule module,
      MyDocsRepository session) {
    // A null from createPdfProcessor makes checkNotNullFromProvides throw, so injection fails at
    // this point.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPdfProcessor(session));
  }
}
