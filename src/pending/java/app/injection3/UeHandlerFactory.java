package app.injection3;

import app.editor.signature.ToolListener;
import app.editor.signature.UploadHandler;
import fp.Provider;
import rn.Factory;
import rn.Preconditions;

/**
 * Creates the upload handler, pulling its ToolListener from the delegate provider at every get
 * call.
 */
public final class UeHandlerFactory implements Factory<UploadHandler> {
  private final ComponentModule module;

  private final Provider<ToolListener> delegate;

  public UeHandlerFactory(ComponentModule module, Provider<ToolListener> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  public static UeHandlerFactory create(ComponentModule module,
      Provider<ToolListener> delegate) {
    return new UeHandlerFactory(module, delegate);
  }

  public static UploadHandler provideUeHandler(ComponentModule instance,
      ToolListener delegate) {
    // The created handler passes through Preconditions.e before it is returned.
    return Preconditions.e(instance.createUeHandler(delegate));
  }

  @Override
  public UploadHandler get() {
    return provideUeHandler(module, delegate.get());
  }
}
