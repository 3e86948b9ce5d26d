/*
 * Builds a SignaturePresenter by fetching a brasatra SignatureRepository from its provider and
 * passing it to ComponentModule.
 */
package app.injection3;

import brasatra.SignaturePresenter;
import brasatra.SignatureRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignaturePresenterFactory implements Factory<SignaturePresenter> {
  private final ComponentModule module;

  private final Provider<SignatureRepository> delegate;

  public SignaturePresenterFactory(ComponentModule module, Provider<SignatureRepository> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static SignaturePresenterFactory create(ComponentModule module,
      Provider<SignatureRepository> delegate) {
    return new SignaturePresenterFactory(module, delegate);
  }

  /**
   * Fails with a NullPointerException if createSignaturePresenter returns null.
   */
  public static SignaturePresenter provideSignaturePresenter(ComponentModule instance,
      SignatureRepository delegate) {
    // The created presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createSignaturePresenter(delegate));
  }

  @Override
  public SignaturePresenter get() {
    // The repository is requested from the provider on each call; with AppInjectorImpl's cached
    // provider, it is the same object every time.
    return provideSignaturePresenter(module, delegate.get());
  }
}
