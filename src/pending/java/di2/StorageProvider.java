package di2;

import android.content.Context;

import app.gallery.ImageUploader;

import fp.a_2;

import rn.c_2;
import rn.e_2;

public final class StorageProvider implements c_2<ImageUploader> {
    private final EditorModule module;

    private final a_2<Context> contextProvider;

    public StorageProvider(EditorModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageProvider create(EditorModule module, a_2<Context> contextProvider) {
        return new StorageProvider(module, contextProvider);
    }

    /**
     * Asks the module for an uploader built on the given context; the result goes through e_2.e
     * before it is returned.
     */
    public static ImageUploader provideStorage(EditorModule module, Context context) {
        return e_2.e(
                module.provideStorage(context));
    }

    /**
     * Resolves the context from its provider each time get is called.
     */
    @Override
    public ImageUploader get() {
        return provideStorage(module, contextProvider.get());
    }
}
