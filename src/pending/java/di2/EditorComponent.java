package di2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.p_2;

import app.gallery.GalleryPresenter;
import app.gallery.GalleryStateStore;
import app.gallery.ImageUploader;
import app.gallery.NetworkChecker;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import fp.a_2;

import gallery.ToolRepository;
import gallery.ToolStorage;

import session.SessionSource;

import rn.b_2;
import rn.e_2;

import signing.BaseSignActivity;
import signing.SignActivityBinder;
import signing.SignDataSource;
import signing.SignPresenterContract;

/**
 * Builds the editor object graph from two modules and the activity deps; every provider is wrapped
 * by b_2.a.
 */
public final class EditorComponent implements EditorGraph {
  private a_2<SessionSource> sessionProvider;

  private a_2<Context> contextProvider;

  private a_2<ToolStorage> helperProvider;

  private a_2<WsFacadeImpl> wsFacadeProvider;

  private a_2<ToolRepository> facadeProvider;

  private a_2<GalleryStateStore> resourceProvider;

  private a_2<ImageUploader> storageProvider;

  private a_2<Activity> activityProvider;

  private a_2<GalleryPresenter> presenterProvider;

  private a_2<SignDataSource> viewProvider;

  private a_2<NetworkChecker> navigatorProvider;

  private a_2<SignPresenterContract> controllerProvider;

  private a_2<p_2> lifecycleProvider;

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
    this.sessionProvider = b_2.a(SessionProvider.create(deps));
    this.contextProvider = b_2.a(ContextProvider.create(deps));
    this.helperProvider = b_2.a(HelperProvider.create(editorModuleParam, contextProvider));
    this.wsFacadeProvider = b_2.a(WsFacadeProvider.create(editorModuleParam, sessionProvider, helperProvider));
    this.facadeProvider = b_2.a(FacadeProvider.create(editorModuleParam, wsFacadeProvider));
    this.resourceProvider = b_2.a(ResourceProvider.create(editorModuleParam, contextProvider));
    this.storageProvider = b_2.a(StorageProvider.create(editorModuleParam, contextProvider));
    this.activityProvider = b_2.a(ActivityProvider.create(deps));
    // The presenter needs four inputs, so facade, resource, storage and activity providers must
    // all be assigned before this line.
    this.presenterProvider = b_2.a(PresenterProvider.create(editorModuleParam, facadeProvider, resourceProvider, storageProvider, activityProvider));
    this.viewProvider = b_2.a(ViewProvider.create(editorModuleParam, presenterProvider));
    this.navigatorProvider = b_2.a(NavigatorProvider.create(editorModuleParam, activityProvider));
    // The controller reads the view and navigator providers, so it is wired after both.
    this.controllerProvider = b_2.a(ControllerProvider.create(controllerModule, viewProvider, navigatorProvider));
    this.lifecycleProvider = b_2.a(LifecycleProvider.create(editorModuleParam, wsFacadeProvider));
  }

  /**
   * Sets the presenter before the lifecycle observer; each value comes from its provider at call
   * time.
   */
  private BaseSignActivity injectEditor(BaseSignActivity instance) {
    SignActivityBinder.setPresenter(instance, controllerProvider.get());
    SignActivityBinder.setLifecycleObserver(instance, lifecycleProvider.get());
    return instance;
  }

  @Override
  public void inject(BaseSignActivity activity) {
    injectEditor(activity);
  }

  @Override
  public GalleryPresenter getPresenter() {
    return presenterProvider.get();
  }

  /**
   * Both modules fall back to fresh default instances in build(), but deps have no default and are
   * checked at build time.
   */
  public static final class EditorComponentBuilder {
    private EditorModule editorModule;

    private ControllerModule controllerModule;

    private ActivityDeps activityDeps;

    private EditorComponentBuilder() {
    }

    public EditorComponentBuilder setDeps(ActivityDeps deps) {
      // The deps pass through e_2.b here rather than being stored directly.
      this.activityDeps = e_2.b(deps);
      return this;
    }

    public EditorGraph build() {
      if (editorModule == null) {
        this.editorModule = new EditorModule();
      }
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      // Checked only after the module defaults are filled in, so a builder with no setDeps call
      // fails here instead of producing a component.
      e_2.a(activityDeps, ActivityDeps.class);
      return new EditorComponent(editorModule, controllerModule, activityDeps);
    }
  }
}
