/*
 * Builds and holds the object graph behind AppInjector. The builder needs an AppModule and creates
 * a ComponentModule itself. initialize wraps each factory in DoubleCheck, so each repository,
 * listener and presenter is created once on first use and reused for later injections. Each inject
 * method fetches the matching presenter or view object and passes it, with the fragment, to a
 * static binder.
 */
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

public final class AppInjectorImpl implements AppInjector {
  private Provider<ImageSaver> imageSaverProvider;

  private Provider<ImageEditorView> imageEditorViewProvider;

  private Provider<DocumentLoader> documentLoaderProvider;

  private Provider<ImageSourcePresenter> imageSourcePresenterProvider;

  private Provider<SignatureRepository> signatureRepositoryProvider;

  private Provider<SignaturePresenter> signaturePresenterProvider;

  private Provider<ToolListener> toolListenerProvider;

  private Provider<UploadHandler> uploadHandlerProvider;

  private Provider<app.editor.signtext.SignatureRepository> signatureTextRepositoryProvider;

  private Provider<SignatureSaveView> signatureSaveViewProvider;

  /**
   * Private, so instances come only from Builder.build.
   */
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
    // Each presenter provider is built after the provider it wraps: saver before editor view,
    // loader before source presenter, each repository before its presenter, tool listener before
    // upload handler. Swapping a pair would hand a null provider to the factory.
    this.imageSaverProvider = DoubleCheck.provider(ProvideImageSaverFactory.create(appModuleParam));
    this.imageEditorViewProvider = DoubleCheck.provider(ImageEditorPresenterFactory.create(componentModuleParam, imageSaverProvider));
    this.documentLoaderProvider = DoubleCheck.provider(ProvideDocumentLoaderFactory.create(appModuleParam));
    this.imageSourcePresenterProvider = DoubleCheck.provider(ImageSourcePresenterFactory.create(componentModuleParam, documentLoaderProvider));
    this.signatureRepositoryProvider = DoubleCheck.provider(ProvideSignatureRepositoryFactory.create(appModuleParam));
    this.signaturePresenterProvider = DoubleCheck.provider(SignaturePresenterFactory.create(componentModuleParam, signatureRepositoryProvider));
    this.signatureTextRepositoryProvider = DoubleCheck.provider(ProvideSignatureTextRepositoryFactory.create(appModuleParam));
    this.signatureSaveViewProvider = DoubleCheck.provider(SignatureSavePresenterFactory.create(componentModuleParam, signatureTextRepositoryProvider));
    this.toolListenerProvider = DoubleCheck.provider(ProvideToolListenerFactory.create(appModuleParam));
    this.uploadHandlerProvider = DoubleCheck.provider(ToolListPresenterFactory.create(componentModuleParam, toolListenerProvider));
  }

  private BrasaTraFragment injectBrasaTraFragment(
      BrasaTraFragment instance) {
    // The presenter comes from a cached provider, so all BrasaTraFragments injected by this
    // injector share one presenter instance.
    brasatra.PresenterBinder.bindPresenter(instance, signaturePresenterProvider.get());
    return instance;
  }

  private ImageEditFragment injectImageEditFragment(
      ImageEditFragment instance) {
    ViewBinder.bindView(instance, imageEditorViewProvider.get());
    return instance;
  }

  private ImageSourceFragment injectImageSourceFragment(
      ImageSourceFragment instance) {
    PresenterBinder.bindPresenter(instance, imageSourcePresenterProvider.get());
    return instance;
  }

  private SignatureTextFragment injectSignatureTextFragment(
      SignatureTextFragment instance) {
    SignatureTextBinder.injectPresenter(instance, signatureSaveViewProvider.get());
    return instance;
  }

  private AddSignatureFragment injectAddSignatureFragment(
      AddSignatureFragment instance) {
    ToolListBinder.injectPresenter(instance, uploadHandlerProvider.get());
    return instance;
  }

  /**
   * Each public inject forwards to its private helper and ignores the returned instance.
   */
  @Override
  public void inject(ImageEditFragment instance) {
    injectImageEditFragment(instance);
  }

  @Override
  public void inject(AddSignatureFragment instance) {
    injectAddSignatureFragment(instance);
  }

  @Override
  public void inject(BrasaTraFragment instance) {
    injectBrasaTraFragment(instance);
  }

  @Override
  public void inject(ImageSourceFragment instance) {
    injectImageSourceFragment(instance);
  }

  @Override
  public void inject(SignatureTextFragment instance) {
    injectSignatureTextFragment(instance);
  }

  /**
   * Collects the modules for one injector; each build call creates a new injector with its own
   * cached providers.
   */
  public static final class Builder {
    private AppModule appModule;

    private ComponentModule componentModule;

    private Builder() {
    }

    public AppInjector build() {
      // Throws if setModule was never called, since there is no default AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // There is no setter for componentModule, so the first build creates one with the
      // no-argument constructor, and later builds on this builder reuse it.
      if (componentModule == null) {
        this.componentModule = new ComponentModule();
      }
      return new AppInjectorImpl(appModule, componentModule);
    }

    /**
     * Returns the builder so the call can be chained before build.
     */
    public Builder setModule(AppModule module) {
      // The module is checked by Preconditions.checkNotNull before it is stored.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
