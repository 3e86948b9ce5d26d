package di2;

import android.app.Activity;

import app.gallery.GalleryPresenter;
import app.gallery.GalleryStateStore;
import app.gallery.ImageUploader;

import fp.a_2;

import gallery.ToolRepository;

import rn.c_2;
import rn.e_2;

public final class PresenterProvider implements c_2<GalleryPresenter> {
    private final EditorModule module;

    private final a_2<ToolRepository> facadeProvider;

    private final a_2<GalleryStateStore> resourceProvider;

    private final a_2<ImageUploader> storageProvider;

    private final a_2<Activity> activityProvider;

    public PresenterProvider(EditorModule module, a_2<ToolRepository> facadeProvider,
            a_2<GalleryStateStore> resourceProvider, a_2<ImageUploader> storageProvider,
            a_2<Activity> activityProvider) {
        this.module = module;
        this.facadeProvider = facadeProvider;
        this.resourceProvider = resourceProvider;
        this.storageProvider = storageProvider;
        this.activityProvider = activityProvider;
    }

    public static PresenterProvider create(EditorModule module,
            a_2<ToolRepository> facadeProvider, a_2<GalleryStateStore> resourceProvider,
            a_2<ImageUploader> storageProvider, a_2<Activity> activityProvider) {
        return new PresenterProvider(module, facadeProvider, resourceProvider, storageProvider, activityProvider);
    }

    /**
     * The module builds the presenter with the state store first and the repository second, which
     * is not the order this method takes them in.
     */
    public static GalleryPresenter providePresenter(EditorModule module, ToolRepository toolRepository,
            GalleryStateStore resource, ImageUploader storage, Activity activity) {
        return e_2.e(
                module.providePresenter(toolRepository, resource, storage, activity));
    }

    /**
     * Resolves all four inputs in argument order on each call; the facade comes first, so its
     * provider chain (session, tool storage and web-socket facade) is reached before the state
     * store, the uploader and the activity.
     */
    @Override
    public GalleryPresenter get() {
        return providePresenter(
                module, facadeProvider.get(), resourceProvider.get(), storageProvider.get(), activityProvider.get());
    }
}
