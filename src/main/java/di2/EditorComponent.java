/*
 * Assembles the editor object graph and injects the sign screen's presenter and lifecycle
 * observer. The builder fills in default modules and requires ActivityDeps, and the constructor
 * then wires thirteen providers. Because they are memoized, each value is built on its first get
 * and reused after that. Nothing is built until inject or getPresenter runs. One GalleryPresenter
 * serves getPresenter, the SignDataSource binding and the controller, and one WsFacadeImpl backs
 * both the ToolRepository and the lifecycle observer.
 */
package di2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import app.gallery.GalleryPresenter;
import app.gallery.GalleryStateStore;
import app.gallery.ImageUploader;
import app.gallery.NetworkChecker;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import javax.inject.Provider;

import gallery.ToolRepository;
import gallery.ToolStorage;

import app.connect.SessionSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import signing.BaseSignActivity;
import signing.SignActivityBinder;
import signing.SignDataSource;
import signing.SignPresenterContract;

/**
 * Builds the editor object graph from two modules and the activity deps; every provider is wrapped
 * by DoubleCheck.provider.
 */
public final class EditorComponent implements EditorGraph {
  private Provider<SessionSource> sessionProvider;

  private Provider<Context> contextProvider;

  private Provider<ToolStorage> helperProvider;

  private Provider<WsFacadeImpl> wsFacadeProvider;

  private Provider<ToolRepository> facadeProvider;

  private Provider<GalleryStateStore> resourceProvider;

  private Provider<ImageUploader> storageProvider;

  private Provider<Activity> activityProvider;

  private Provider<GalleryPresenter> presenterProvider;

  private Provider<SignDataSource> viewProvider;

  private Provider<NetworkChecker> navigatorProvider;

  private Provider<SignPresenterContract> controllerProvider;

  private Provider<LifecycleObserver> lifecycleProvider;

  private EditorComponent(EditorModule editorModuleParam, ControllerModule controllerModule,
      ActivityDeps deps) {
    initialize(editorModuleParam, controllerModule, deps);
  }

  public static EditorComponentBuilder builder() {
    return new EditorComponentBuilder();
  }

  // Wires the providers in dependency order.
  private void initialize(final EditorModule editorModuleParam,
      final ControllerModule controllerModule, final ActivityDeps deps) {
    // A field that is read before its own line runs is still null when handed to a create call, so
    // any reordering must keep each dependency above its consumer.
    this.sessionProvider = DoubleCheck.provider(SessionProvider.create(deps));
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(deps));
    this.helperProvider = DoubleCheck.provider(HelperProvider.create(editorModuleParam, contextProvider));
    this.wsFacadeProvider = DoubleCheck.provider(WsFacadeProvider.create(editorModuleParam, sessionProvider, helperProvider));
    this.facadeProvider = DoubleCheck.provider(FacadeProvider.create(editorModuleParam, wsFacadeProvider));
    this.resourceProvider = DoubleCheck.provider(ResourceProvider.create(editorModuleParam, contextProvider));
    this.storageProvider = DoubleCheck.provider(StorageProvider.create(editorModuleParam, contextProvider));
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(deps));
    // The presenter needs four already-wired providers; once built, it is reached again through
    // viewProvider and getPresenter.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(editorModuleParam, facadeProvider, resourceProvider, storageProvider, activityProvider));
    this.viewProvider = DoubleCheck.provider(ViewProvider.create(editorModuleParam, presenterProvider));
    this.navigatorProvider = DoubleCheck.provider(NavigatorProvider.create(editorModuleParam, activityProvider));
    this.controllerProvider = DoubleCheck.provider(ControllerProvider.create(controllerModule, viewProvider, navigatorProvider));
    // Shares wsFacadeProvider with facadeProvider, so the observer comes from the same
    // WsFacadeImpl that serves as the ToolRepository.
    this.lifecycleProvider = DoubleCheck.provider(LifecycleProvider.create(editorModuleParam, wsFacadeProvider));
  }

  private BaseSignActivity injectEditor(BaseSignActivity instance) {
    // The first get builds the whole chain: view, presenter, facade, session, tool storage, state
    // store, uploader, activity and network checker.
    SignActivityBinder.setPresenter(instance, controllerProvider.get());
    // Runs after setPresenter; the facade is already cached by then, so no second WsFacadeImpl is
    // built.
    SignActivityBinder.setLifecycleObserver(instance, lifecycleProvider.get());
    return instance;
  }

  @Override
  public void inject(BaseSignActivity activity) {
    // The activity is changed in place, so the returned instance is not needed.
    injectEditor(activity);
  }

  @Override
  public GalleryPresenter getPresenter() {
    // Returns the same cached instance that backs the controller's data source, whichever of
    // inject or getPresenter runs first.
    return presenterProvider.get();
  }

  /**
   * Only the deps can be set here; build supplies both modules through their no-argument
   * constructors.
   */
  public static final class EditorComponentBuilder {
    private EditorModule editorModule;

    private ControllerModule controllerModule;

    private ActivityDeps activityDeps;

    private EditorComponentBuilder() {
    }

    public EditorComponentBuilder setDeps(ActivityDeps deps) {
      // The deps pass through Preconditions.checkNotNull here rather than being stored directly.
      this.activityDeps = Preconditions.checkNotNull(deps);
      return this;
    }

    public EditorGraph build() {
      if (editorModule == null) {
        this.editorModule = new EditorModule();
      }
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      // Throws IllegalStateException if setDeps was never called, before any provider is wired.
      Preconditions.checkBuilderRequirement(activityDeps, ActivityDeps.class);
      // Each component wires its own providers, so instances are cached per component, not across
      // builds.
      return new EditorComponent(editorModule, controllerModule, activityDeps);
    }
  }
}
