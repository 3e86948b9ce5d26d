/*
 * Persists a single ToolsDataContainer as JSON under one key in a private preferences file,
 * replacing the previous value on each write.
 */
package com.dratavo.editor.activity.gallery.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dratavo.editor.activity.utils.ToolsDataContainer;

public class GalleryStorageImpl implements GalleryStorage {

    private static final String GALLERY = "gallery_gallery";
    private static final String KEY_CONTAINER = "CONTAINER";


    private SharedPreferences preferences;

    public GalleryStorageImpl(Context context) {
        preferences = context.getSharedPreferences(GALLERY, Context.MODE_PRIVATE);
    }

    @Override
    public void setContainer(ToolsDataContainer container) {
        // commit writes synchronously, so a getContainer call made immediately afterwards sees the
        // new value.
        preferences.edit()
                .putString(KEY_CONTAINER, new Gson().toJson(container))
                .commit();
    }

    @Override
    public ToolsDataContainer getContainer() {
        // With nothing stored, the "{}" default parses to a container with no fields set from
        // JSON, so callers get an object rather than null.
        return (new Gson().fromJson(preferences.getString(KEY_CONTAINER, "{}"), ToolsDataContainer.class));
    }
}
