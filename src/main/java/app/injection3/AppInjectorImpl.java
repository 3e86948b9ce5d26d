package app.injection3;

import app.melnenia.AddSignatureFragment;
import app.melnenia.ToolListBinder;
import app.melnenia.ToolListener;
import app.melnenia.UploadHandler;
import brasatra.BrasaTraFragment;
import brasatra.SignaturePresenter;
import brasatra.SignatureRepository;
import app.editor.signtext.SignatureSaveView;
import app.editor.signtext.SignatureTextBinder;
import app.editor.signtext.SignatureTextFragment;
import app.ui.imagesave.ImageEditFragment;
import app.ui.imagesave.ImageEditorView;
import app.ui.imagesave.ImageSaver;
import app.ui.imagesave.ViewBinder;
import editor.image.DocumentLoader;
import editor.image.ImageSourceFragment;
import editor.image.ImageSourcePresenter;
import editor.image.PresenterBinder;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires each fragment to a presenter; every provider is wrapped in DoubleCheck, so each binding
 * yields one instance per injector.
 */
public final class AppInjectorImpl implements AppInjector {
  private Provider<ImageSaver> contextProvider;

  private Provider<ImageEditorView> eventProvider;

  private Provider<DocumentLoader> appComponentProvider;

  private Provider<ImageSourcePresenter> sessionProvider;

  private Provider<SignatureRepository> storageProvider;

  private Provider<SignaturePresenter> networkProvider;

  private Provider<ToolListener> moduleProvider;

  private Provider<UploadHandler> viewModelProvider;

  private Provider<app.editor.signtext.SignatureRepository> repositoryProvider;

  private Provider<SignatureSaveView> uploadProvider;

  private AppInjectorImpl(AppModule appModuleParam,
      ComponentModule componentModuleParam) {
    initialize(appModuleParam, componentModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final ComponentModule componentModuleParam) {
    // Order matters: each handler factory takes the provider created just above it, so a source
    // provider must exist before its handler.
    this.contextProvider = DoubleCheck.provider(ProvideSeFactory.create(appModuleParam));
    this.eventProvider = DoubleCheck.provider(SeHandlerFactory.create(componentModuleParam, contextProvider));
    this.appComponentProvider = DoubleCheck.provider(ProvidePeFactory.create(appModuleParam));
    this.sessionProvider = DoubleCheck.provider(PeHandlerFactory.create(componentModuleParam, appComponentProvider));
    this.storageProvider = DoubleCheck.provider(ProvideReFactory.create(appModuleParam));
    this.networkProvider = DoubleCheck.provider(ReHandlerFactory.create(componentModuleParam, storageProvider));
    this.repositoryProvider = DoubleCheck.provider(ProvideTeFactory.create(appModuleParam));
    this.uploadProvider = DoubleCheck.provider(TeHandlerFactory.create(componentModuleParam, repositoryProvider));
    this.moduleProvider = DoubleCheck.provider(ProvideUeFactory.create(appModuleParam));
    this.viewModelProvider = DoubleCheck.provider(UeHandlerFactory.create(componentModuleParam, moduleProvider));
  }

  /**
   * Fetches the presenter from the cached provider, so repeated injections of this fragment type
   * share one presenter.
   */
  private BrasaTraFragment injectReceiver(
      BrasaTraFragment instance) {
    brasatra.PresenterBinder.bindPresenter(instance, networkProvider.get());
    return instance;
  }

  private ImageEditFragment injectSe2(
      ImageEditFragment instance) {
    ViewBinder.bindView(instance, eventProvider.get());
    return instance;
  }

  private ImageSourceFragment injectPe2(
      ImageSourceFragment instance) {
    PresenterBinder.bindPresenter(instance, sessionProvider.get());
    return instance;
  }

  private SignatureTextFragment injectTe2(
      SignatureTextFragment instance) {
    SignatureTextBinder.injectPresenter(instance, uploadProvider.get());
    return instance;
  }

  private AddSignatureFragment injectUe2(
      AddSignatureFragment instance) {
    ToolListBinder.injectPresenter(instance, viewModelProvider.get());
    return instance;
  }

  @Override
  public void injectSe(ImageEditFragment instance) {
    injectSe2(instance);
  }

  @Override
  public void injectUe(AddSignatureFragment instance) {
    injectUe2(instance);
  }

  @Override
  public void injectRe(BrasaTraFragment instance) {
    injectReceiver(instance);
  }

  @Override
  public void injectPe(ImageSourceFragment instance) {
    injectPe2(instance);
  }

  @Override
  public void injectTe(SignatureTextFragment instance) {
    injectTe2(instance);
  }

  /**
   * AppModule is mandatory; ComponentModule gets a default instance when not set.
   */
  public static final class Builder {
    private AppModule appModule;

    private ComponentModule componentModule;

    private Builder() {
    }

    public AppInjector build() {
      // Fails the build when setModule was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (componentModule == null) {
        this.componentModule = new ComponentModule();
      }
      return new AppInjectorImpl(appModule, componentModule);
    }

    public Builder setModule(AppModule module) {
      // The module is checked by Preconditions.b before it is stored.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
