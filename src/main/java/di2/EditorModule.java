/*
 * Turns the session, context and activity into the gallery and signing collaborators, mostly by
 * constructing new objects. Three methods build nothing: the facade is returned as the
 * ToolRepository, the presenter is returned as the SignDataSource, and the lifecycle observer is
 * taken from the facade. The constructing methods make a fresh object on each call, so any sharing
 * comes from the caller.
 */
package di2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import app.gallery.GalleryPreferences;
import app.gallery.GalleryPresenter;
import app.gallery.GalleryStateStore;
import app.gallery.ImageUploader;
import app.gallery.ImageUploaderImpl;
import app.gallery.NetworkChecker;
import app.network.ApiClient;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import gallery.RoomToolStorage;
import gallery.ToolRepository;
import gallery.ToolStorage;

import app.connect.SessionSource;

import signing.SignDataSource;

public class EditorModule {

    public ToolRepository provideFacade(WsFacadeImpl wsFacadeImpl) {
        return wsFacadeImpl;
    }

    public WsFacadeImpl provideWsFacade(SessionSource session, ToolStorage toolStorage) {
        return new WsFacadeImpl(session, toolStorage);
    }

    public GalleryPresenter providePresenter(ToolRepository toolRepository, GalleryStateStore resource,
                                             ImageUploader storage, Activity activity) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // the state store first, then the repository.
        return new GalleryPresenter(resource, toolRepository, storage, activity);
    }

    public NetworkChecker provideNavigator(Activity activity) {
        return new NetworkChecker(activity);
    }

    public GalleryStateStore provideResource(Context context) {
        return new GalleryPreferences(context);
    }

    public ImageUploader provideStorage(Context context) {
        // The uploader gets the ApiClient instance for this context as well as the context itself.
        return new ImageUploaderImpl(ApiClient.getInstance(context), context);
    }

    public ToolStorage provideHelper(Context context) {
        return new RoomToolStorage(context);
    }

    public SignDataSource provideView(GalleryPresenter presenter) {
        return presenter;
    }

    public LifecycleObserver provideLifecycle(WsFacadeImpl wsFacadeImpl) {
        return wsFacadeImpl.getLifecycleObserver();
    }
}
