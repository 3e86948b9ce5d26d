/*
 * Dagger factory for the GalleryStateStore handed to the presenter. get resolves a Context, and
 * EditorModule wraps it in a new preferences object. In EditorComponent it shares the context
 * provider with the tool storage and uploader factories, so all three use the one context from
 * ActivityDeps.
 */
package di2;

import android.content.Context;

import app.gallery.GalleryStateStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceProvider implements Factory<GalleryStateStore> {
    private final EditorModule module;

    private final Provider<Context> contextProvider;

    public ResourceProvider(EditorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceProvider create(EditorModule module, Provider<Context> contextProvider) {
        return new ResourceProvider(module, contextProvider);
    }

    /**
     * Builds preferences-backed gallery state for the given context and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static GalleryStateStore provideResource(EditorModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(
                module.provideResource(context));
    }

    @Override
    public GalleryStateStore get() {
        // A null from the module ends in NullPointerException rather than a null state store
        // reaching the presenter.
        return provideResource(module, contextProvider.get());
    }
}
