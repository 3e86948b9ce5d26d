/*
 * Stores the current container as Gson JSON under one key in private shared preferences and reads
 * it back, parsing an empty JSON object when nothing has been saved.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.util.SignItem;

public class GalleryPreferences  implements GalleryStateStore {

    private SharedPreferences prefs;

    public GalleryPreferences(Context context) {
        prefs = context.getSharedPreferences("gallery_gallery", Context.MODE_PRIVATE);
    }

    @Override
    public void saveContainer(SignItem container) {
        // commit writes synchronously, so a loadContainer call that follows sees the new value.
        prefs.edit().putString("CONTAINER", new Gson().toJson(container)).commit();
    }

    @Override
    public SignItem loadContainer() {
        return new Gson().fromJson(prefs.getString("CONTAINER", "{}"), SignItem.class);
    }
}
