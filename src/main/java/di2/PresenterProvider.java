/*
 * Dagger factory for GalleryPresenter, the centre of the editor graph. On each get it resolves a
 * ToolRepository, a GalleryStateStore, an ImageUploader and an Activity, lets EditorModule build
 * the presenter, and throws NullPointerException on a null result. EditorComponent memoizes it and
 * reuses that one presenter as the SignDataSource and as the getPresenter result.
 */
package di2;

import android.app.Activity;

import app.gallery.GalleryPresenter;
import app.gallery.GalleryStateStore;
import app.gallery.ImageUploader;

import javax.inject.Provider;

import gallery.ToolRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<GalleryPresenter> {
    private final EditorModule module;

    private final Provider<ToolRepository> facadeProvider;

    private final Provider<GalleryStateStore> resourceProvider;

    private final Provider<ImageUploader> storageProvider;

    private final Provider<Activity> activityProvider;

    public PresenterProvider(EditorModule module, Provider<ToolRepository> facadeProvider,
            Provider<GalleryStateStore> resourceProvider, Provider<ImageUploader> storageProvider,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.facadeProvider = facadeProvider;
        this.resourceProvider = resourceProvider;
        this.storageProvider = storageProvider;
        this.activityProvider = activityProvider;
    }

    public static PresenterProvider create(EditorModule module,
            Provider<ToolRepository> facadeProvider, Provider<GalleryStateStore> resourceProvider,
            Provider<ImageUploader> storageProvider, Provider<Activity> activityProvider) {
        return new PresenterProvider(module, facadeProvider, resourceProvider, storageProvider, activityProvider);
    }

    /**
     * Takes ready values rather than providers; the module reorders them when it calls the
     * constructor.
     */
    public static GalleryPresenter providePresenter(EditorModule module, ToolRepository toolRepository,
            GalleryStateStore resource, ImageUploader storage, Activity activity) {
        return Preconditions.checkNotNullFromProvides(
                module.providePresenter(toolRepository, resource, storage, activity));
    }

    @Override
    public GalleryPresenter get() {
        // The providers are asked in argument order, so the repository, together with its facade,
        // session and storage, is built before the state store, uploader and activity.
        return providePresenter(
                module, facadeProvider.get(), resourceProvider.get(), storageProvider.get(), activityProvider.get());
    }
}
