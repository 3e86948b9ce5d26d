/*
 * Dagger factory for the ImageUploader given to the presenter. get resolves a Context, and
 * EditorModule builds the uploader on the ApiClient instance for that context. Under DoubleCheck
 * in EditorComponent, one uploader serves the whole component.
 */
package di2;

import android.content.Context;

import app.gallery.ImageUploader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageProvider implements Factory<ImageUploader> {
    private final EditorModule module;

    private final Provider<Context> contextProvider;

    public StorageProvider(EditorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageProvider create(EditorModule module, Provider<Context> contextProvider) {
        return new StorageProvider(module, contextProvider);
    }

    /**
     * Asks the module for an uploader built on the given context; the result goes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static ImageUploader provideStorage(EditorModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(
                module.provideStorage(context));
    }

    @Override
    public ImageUploader get() {
        // The context is resolved on every unwrapped call, so two calls give two uploaders over
        // the same context.
        return provideStorage(module, contextProvider.get());
    }
}
