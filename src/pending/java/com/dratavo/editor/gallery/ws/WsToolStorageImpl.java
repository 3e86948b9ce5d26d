/*
 * Caches signatures and gallery images per user in a Room database, and records in
 * SharedPreferences whether each kind has been stored for the current user. Writes convert
 * protocol objects to SignData or GalleryData rows stamped with the user id. Reads convert rows
 * back and build tools, and they return null until the matching flag is set, which differs from an
 * empty list.
 */
package com.dratavo.editor.gallery.ws;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.editor.editor_signature.utils.ToolsGalleryHelper;
import com.dratavo.editor.gallery.ws.data.GalleryData;
import com.dratavo.editor.gallery.ws.data.SignData;
import com.dratavo.editor.gallery.ws.data.storage.AppDatabase;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Signature;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WsToolStorageImpl implements WsToolStorage {
    private final Gson gson = new Gson();
    private AppDatabase database;
    private final UserDataPreferenceHelper userDataPreferenceHelper;
    private Storage storage;

    public WsToolStorageImpl(Context context) {
        // Room rejects queries on the main thread unless allowMainThreadQueries is set, so every
        // method here that touches the database must run on a background thread.
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes with no migration, which loses the cached rows.
        database = Room.databaseBuilder(context,
                                        AppDatabase.class, "ws_tool_database").fallbackToDestructiveMigration().build();
        userDataPreferenceHelper = UserDataPreferenceHelper.getInstance(context);
        // The preference keys and the database calls both read the user id again each time.
        storage = new ToolsPreferenceStorage(context, getUserId());
    }

    @Override
    public Signature[] setSigns(Signature[] signatures) {
        // The flag is set before the rows are written, so if the database write fails, the flag
        // still reports signs as present.
        storage.setSigns();

        List<SignData> list = new ArrayList<>();
        // A null array throws NullPointerException here. An empty array still marks signs as
        // present and stores an empty list.
        for (Signature signature : signatures) {
            list.add(transform(signature));
        }

        database.getSigns().setSigns(list, getUserId());
        return signatures;
    }

    @Override
    public ImageProtocol[] setImageProtocol(ImageProtocol[] imageProtocols) {
        storage.setImages();

        ArrayList<GalleryData> list = new ArrayList<>();
        for (ImageProtocol imageProtocol : imageProtocols) {
            list.add(transform(imageProtocol));
        }

        database.getGallery().setCurves(list, getUserId());
        return imageProtocols;
    }

    @Override
    public Integer removeTool(String id, boolean isSignature) {
        // Only the id, not the user id, goes to the DAO, and its Integer result is returned as is.
        if (isSignature) {
            return database.getSigns().removeSignV2(id);
        }
        return database.getGallery().removeImageV2(id);
    }

    @Override
    public List<Tool> getImagesList() {
        // Null means images were never stored for this user. After storing an empty array, the
        // result is an empty list instead.
        if (!storage.containImages()) {
            return null;
        }

        List<GalleryData> images = database.getGallery().getImages(getUserId());

        List<Tool> list = new ArrayList<>();
        for (GalleryData image : images) {
            // Each row goes back to an ImageProtocol first, because ImageTool.build takes the
            // protocol form.
            list.add(ImageTool.build(transform(image)));
        }
        return list;
    }

    @Override
    public Tool[] getSigns() {
        // Same null-versus-empty rule as getImagesList, keyed on the signs flag.
        if (!storage.containSigns()) {
            return null;
        }

        List<SignData> signs = database.getSigns().getSigns(getUserId());
        Tool[] tools = new Tool[signs.size()];

        for (int i = 0; i < signs.size(); i++) {
            tools[i] = ToolsGalleryHelper.getToolByType(transform(signs.get(i)));
        }
        return tools;
    }

    @Override
    public Observable<Tool> addTool(Object object) {
        // The object is serialised to a JSON tree so its fields can be inspected. getAsJsonObject
        // throws IllegalStateException if the result is not a JSON object.
        JsonElement jsonElement = gson.toJsonTree(object);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Gson omits null fields by default, so only objects with a non-null subType take the
        // signature branch. Everything else is read as an ImageProtocol.
        if (jsonObject.has("subType") && jsonObject.get("subType") != null) {
            Signature signature = gson.fromJson(jsonObject, Signature.class);
            database.getSigns().insert(transform(signature));
            return Observable.just(ToolsGalleryHelper.getToolByType(signature));
        } else {
            ImageProtocol imageProtocol = new Gson().fromJson(jsonObject, ImageProtocol.class);
            database.getGallery().insert(transform(imageProtocol));
            // The insert runs synchronously during this call, before the Observable is created, so
            // subscribing does not repeat it.
            return Observable.just(ImageTool.build(imageProtocol));
        }
    }

    @Override
    public void eraseTools() {
        // Rows are cleared before the flags are removed, and afterwards both getters return null
        // rather than an empty list.
        database.getSigns().removeSigns(getUserId());
        database.getGallery().removeImages(getUserId());
        storage.eraseSigns();
        storage.eraseImages();
    }

    /**
     * Stamps the current user id onto the row. The reverse transform does not copy it back into
     * the Signature.
     */
    private SignData transform(Signature signature) {
        return new SignData(signature.subType,
                            getUserId(),
                            signature.systemId,
                            signature.id,
                            signature.fontFamily,
                            signature.fontSize,
                            signature.text,
                            signature.curves,
                            signature.imageId,
                            signature.width,
                            signature.height,
                            signature.name,
                            signature.url);
    }

    private Signature transform(SignData signData) {
        Signature signature = new Signature();
        signature.subType = signData.getSubType();
        signature.systemId = signData.getSystemId();
        signature.id = signData.getId();
        signature.fontFamily = signData.getFontFamily();
        signature.fontSize = signData.getFontSize();
        signature.text = signData.getText();
        signature.curves = signData.getCurves();
        signature.imageId = signData.getImageId();
        signature.width = signData.getWidth();
        signature.height = signData.getHeight();
        signature.name = signData.getName();
        signature.url = signData.getUrl();
        return signature;
    }

    private GalleryData transform(ImageProtocol imageProtocol) {
        return new GalleryData(imageProtocol.id,
                               getUserId(),
                               imageProtocol.url,
                               imageProtocol.visible,
                               imageProtocol.width,
                               imageProtocol.height,
                               imageProtocol.name);
    }

    private ImageProtocol transform(GalleryData galleryData) {
        ImageProtocol imageProtocol = new ImageProtocol();
        imageProtocol.id = galleryData.getId();
        imageProtocol.url = galleryData.getUrl();
        imageProtocol.visible = galleryData.isVisible();
        imageProtocol.width = galleryData.getWidth();
        imageProtocol.height = galleryData.getHeight();
        imageProtocol.name = galleryData.getName();
        return imageProtocol;
    }

    private String getUserId() {
        return userDataPreferenceHelper.getUserData().userId;
    }

    /**
     * Tracks, per user, whether each kind of tool has been stored at least once. The getters rely
     * on it to return null for a cache that was never filled.
     */
    private interface Storage {
        boolean containImages();

        boolean containSigns();

        void setImages();

        void setSigns();

        void eraseSigns();

        void eraseImages();
    }

    /**
     * Keys are the tag followed by the current user id, all in one preferences file. For example,
     * for user u1 the image flag key is IMAGESu1. commit writes synchronously, and its boolean
     * result is ignored.
     */
    private class ToolsPreferenceStorage implements Storage {
        private static final String TAG_IMAGES = "IMAGES";
        private static final String TAG_SIGNS = "SIGNS";
        private SharedPreferences preferences;
        private final String id;

        public ToolsPreferenceStorage(Context context, String id) {
            this.id = id;
            this.preferences = context.getSharedPreferences("gallery_preferences",
                                                            Context.MODE_PRIVATE);
        }

        @Override
        public boolean containImages() {
            return preferences.getBoolean(TAG_IMAGES + getUserId(), false);
        }

        @Override
        public boolean containSigns() {
            return preferences.getBoolean(TAG_SIGNS + getUserId(), false);
        }

        @Override
        public void setImages() {
            preferences.edit().putBoolean(TAG_IMAGES + getUserId(), true).commit();
        }

        @Override
        public void setSigns() {
            preferences.edit().putBoolean(TAG_SIGNS + getUserId(), true).commit();
        }

        @Override
        public void eraseSigns() {
            // Removing the key makes getBoolean fall back to false, so containSigns then reports
            // not stored.
            preferences.edit().remove(TAG_SIGNS + getUserId()).commit();
        }

        @Override
        public void eraseImages() {
            preferences.edit().remove(TAG_IMAGES + getUserId()).commit();
        }
    }
}
