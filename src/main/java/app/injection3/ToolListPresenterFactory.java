/*
 * Produces the UploadHandler that AppInjectorImpl binds into AddSignatureFragment: get takes a
 * ToolListener from the wrapped provider and asks ComponentModule to wrap it in a new handler.
 */
package app.injection3;

import app.melnenia.ToolListener;
import app.melnenia.UploadHandler;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToolListPresenterFactory implements Factory<UploadHandler> {
  private final ComponentModule module;

  private final Provider<ToolListener> delegate;

  public ToolListPresenterFactory(ComponentModule module, Provider<ToolListener> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static ToolListPresenterFactory create(ComponentModule module,
      Provider<ToolListener> delegate) {
    return new ToolListPresenterFactory(module, delegate);
  }

  /**
   * A null handler from the module becomes a NullPointerException here.
   */
  public static UploadHandler provideToolListPresenter(ComponentModule instance,
      ToolListener delegate) {
    // The created handler passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createToolListPresenter(delegate));
  }

  @Override
  public UploadHandler get() {
    // The listener is fetched again on each call; caching comes only from the DoubleCheck wrapper
    // outside.
    return provideToolListPresenter(module, delegate.get());
  }
}
