/*
 * Builds a SignatureSaveView: get asks the wrapped provider for the signtext repository and hands
 * it to ComponentModule, which wraps it in a new presenter.
 */
package app.injection3;

import app.editor.signtext.SignatureSaveView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignatureSavePresenterFactory implements Factory<SignatureSaveView> {
  private final ComponentModule module;

  /**
   * This is the signtext repository type, not the brasatra type with the same simple name.
   */
  private final Provider<app.editor.signtext.SignatureRepository> delegate;

  public SignatureSavePresenterFactory(ComponentModule module,
      Provider<app.editor.signtext.SignatureRepository> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static SignatureSavePresenterFactory create(ComponentModule module,
      Provider<app.editor.signtext.SignatureRepository> delegate) {
    return new SignatureSavePresenterFactory(module, delegate);
  }

  /**
   * Throws a NullPointerException when the module yields null.
   */
  public static SignatureSaveView provideSignatureSavePresenter(ComponentModule instance,
      app.editor.signtext.SignatureRepository delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createSignatureSavePresenter(delegate));
  }

  @Override
  public SignatureSaveView get() {
    return provideSignatureSavePresenter(module, delegate.get());
  }
}
