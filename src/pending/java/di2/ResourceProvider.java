package di2;

import android.content.Context;

import app.gallery.GalleryStateStore;

import fp.a_2;

import rn.c_2;
import rn.e_2;

public final class ResourceProvider implements c_2<GalleryStateStore> {
    private final EditorModule module;

    private final a_2<Context> contextProvider;

    public ResourceProvider(EditorModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceProvider create(EditorModule module, a_2<Context> contextProvider) {
        return new ResourceProvider(module, contextProvider);
    }

    /**
     * Builds preferences-backed gallery state for the given context and passes it through e_2.e.
     */
    public static GalleryStateStore provideResource(EditorModule module, Context context) {
        return e_2.e(
                module.provideResource(context));
    }

    /**
     * Resolves the context at call time from its provider.
     */
    @Override
    public GalleryStateStore get() {
        return provideResource(module, contextProvider.get());
    }
}
