/*
 * Stores the signed-in user's image and signature tools in a local Room database and rebuilds
 * editor tools from them. Protocol objects and entities are converted both ways, and every entity
 * is stamped with the session's user id, so reads and bulk deletes are scoped to one user. A
 * per-user SharedPreferences flag marks whether each full list was saved: saveImages and
 * saveSignatures set it, clearAll removes it, and getTools and getToolsArray return null while it
 * is unset. So null means never synced, and an empty result means synced with no rows.
 * saveToolFromJson and removeTool change single rows and leave the flags alone.
 */
package gallery;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dratavo.editor.gallery.ws.data.storage.AppDatabase;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Signature;

import com.dratavo.editor.gallery.ws.data.GalleryData;
import com.dratavo.editor.gallery.ws.data.SignData;

import app.prefs.UserPreferences;

import io.reactivex.Observable;

import toolfragment.ToolFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class RoomToolStorage implements ToolStorage {
    private final Gson gson = new Gson();
    private AppDatabase database;
    private final UserPreferences userSession;
    /**
     * Built in the constructor only after userSession is assigned, because the
     * SharedPrefsSyncFlags constructor call reads getUserId, which needs the session.
     */
    private SyncFlags syncFlags;

    private String getUserId() {
        // Looked up from the stored login response on every call rather than cached, so entities,
        // queries and flag keys follow whichever session is current at call time.
        return this.userSession.getLoginResponse().userId;
    }

    public RoomToolStorage(Context context) {
        // fallbackToDestructiveMigration lets Room drop and recreate the tables when the schema
        // version changes without a migration, losing stored tools; without
        // allowMainThreadQueries, Room rejects the synchronous DAO calls in this class on the main
        // thread.
        this.database = Room.databaseBuilder(
                context,
                AppDatabase.class, "ws_tool_database").fallbackToDestructiveMigration().build();
        this.userSession = UserPreferences.getInstance(context);
        // The flag keys use the user id of the current session on each call.
        this.syncFlags = new SharedPrefsSyncFlags(context, getUserId());
    }

    private ImageProtocol toImageProtocol(GalleryData imageEntity) {
        ImageProtocol imageProtocol = new ImageProtocol();
        imageProtocol.id = imageEntity.getId();
        imageProtocol.url = imageEntity.getUrl();
        imageProtocol.visible = imageEntity.isVisible();
        imageProtocol.width = imageEntity.getWidth();
        imageProtocol.height = imageEntity.getHeight();
        imageProtocol.name = imageEntity.getName();
        return imageProtocol;
    }

    private Signature toSignature(SignData entity) {
        Signature signature = new Signature();
        signature.subType = entity.getSubType();
        signature.systemId = entity.getSystemId();
        signature.id = entity.getId();
        signature.fontFamily = entity.getFontFamily();
        signature.fontSize = entity.getFontSize();
        signature.text = entity.getText();
        signature.curves = entity.getCurves();
        signature.imageId = entity.getImageId();
        signature.width = entity.getWidth();
        signature.height = entity.getHeight();
        signature.name = entity.getName();
        signature.url = entity.getUrl();
        return signature;
    }

    /**
     * The owner comes from the session, not the model, so a model is always stored under the
     * current user; toSignatureEntity does the same.
     */
    private GalleryData toImageEntity(ImageProtocol model) {
        return new GalleryData(model.id,
                getUserId(),
                model.url,
                model.visible,
                model.width,
                model.height,
                model.name);
    }

    private SignData toSignatureEntity(Signature model) {
        return new SignData(model.subType, getUserId(),
                model.systemId, model.id, model.fontFamily,
                model.fontSize, model.text, model.curves,
                model.imageId, model.width, model.height,
                model.name, model.url
        );
    }

    @Override
    public void clearAll() {
        // Only the current user's rows and flags are removed; other users' rows and keys in the
        // shared database and preferences file stay.
        this.database.signatureDao().deleteByUserId(getUserId());
        this.database.imageDao().deleteByUserId(getUserId());
        this.syncFlags.clearSigns();
        this.syncFlags.clearImages();
    }

    @Override
    public List<BaseTool> getTools() {
        // Returns null, not an empty list, until saveImages has run for this user.
        if (!this.syncFlags.hasImages()) {
            return null;
        }
        List<GalleryData> all = this.database.imageDao().getByUserId(getUserId());
        List<BaseTool> tools = new ArrayList<>();
        for (GalleryData image : all) {
            tools.add(ImageTool.build(toImageProtocol(image)));
        }
        return tools;
    }


    @Override
    public Signature[] saveSignatures(Signature[] signatures) {
        // Saving an empty array still sets the flag, so getToolsArray stops returning null for
        // this user.
        this.syncFlags.markSignsSynced();
        List<SignData> entities = new ArrayList<>();
        for (Signature signature : signatures) {
            entities.add(toSignatureEntity(signature));
        }
        this.database.signatureDao().replaceAll(entities, getUserId());
        return signatures;
    }

    @Override
    public Observable<BaseTool> saveToolFromJson(Object value) {
        // Round-trips value through Gson, so any object whose JSON form uses the protocol field
        // names can be saved; a value that does not serialize to a JSON object makes
        // getAsJsonObject throw.
        JsonObject json = this.gson.toJsonTree(value).getAsJsonObject();
        BaseTool tool;
        // Objects without a subType key are read as images and the rest as signatures; because a
        // default Gson omits null fields, a source whose subType is null also takes the image
        // path.
        if (!json.has("subType") || json.get("subType") == null) {
            ImageProtocol imageProtocol = new Gson().fromJson(
                    json, ImageProtocol.class);
            // The insert runs here, on the calling thread, before Observable.just wraps the
            // finished tool, so subscribing later neither repeats nor delays the write.
            this.database.imageDao().insert(toImageEntity(imageProtocol));
            tool = ImageTool.build(imageProtocol);
        } else {
            Signature signatureProtocol = this.gson.fromJson(json, Signature.class);
            this.database.signatureDao().insert(toSignatureEntity(signatureProtocol));
            tool = ToolFragmentFactory.fromSignature(signatureProtocol);
        }
        return Observable.just(tool);
    }

    @Override
    public ImageProtocol[] saveImages(ImageProtocol[] images) {
        this.syncFlags.markImagesSynced();
        ArrayList<GalleryData> entities = new ArrayList<>();
        for (ImageProtocol imageProtocol : images) {
            entities.add(toImageEntity(imageProtocol));
        }
        this.database.imageDao().replaceAll(entities, getUserId());
        return images;
    }

    @Override
    public Integer removeTool(String localeId, boolean isSignature) {
        Integer count;
        if (isSignature) {
            // Removes by the given localeId rather than by the session's user id.
            count = this.database.signatureDao().removeSign(localeId);
        } else {
            count = this.database.imageDao().removeImage(localeId);
        }
        return count;
    }

    @Override
    public BaseTool[] getToolsArray() {
        if (!this.syncFlags.hasSigns()) {
            return null;
        }
        List<SignData> signatures = this.database.signatureDao().getByUserId(getUserId());
        BaseTool[] tools = new BaseTool[signatures.size()];
        for (int i = 0; i < signatures.size(); i++) {
            tools[i] = ToolFragmentFactory.fromSignature(toSignature(signatures.get(i)));
        }
        return tools;
    }

    /**
     * Per-user record of whether the full image and sign lists have been saved: mark sets a flag,
     * clear removes it, has reads it.
     */
    private interface SyncFlags {
        void clearImages();

        void clearSigns();

        boolean hasImages();

        boolean hasSigns();

        void markImagesSynced();

        void markSignsSynced();
    }

    /**
     * Keeps each flag as a boolean under "IMAGES" or "SIGNS" followed by the user id, so user 42
     * uses the keys "IMAGES42" and "SIGNS42"; commit writes synchronously, so a flag is on disk
     * before the method returns.
     */
    private class SharedPrefsSyncFlags implements SyncFlags {
        private final String userId;
        private SharedPreferences preferences;

        @Override
        public void markSignsSynced() {
            this.preferences.edit().putBoolean("SIGNS" + getUserId(), true).commit();
        }

        @Override
        public void markImagesSynced() {
            this.preferences.edit().putBoolean("IMAGES" + getUserId(), true).commit();
        }

        @Override
        public boolean hasSigns() {
            // A missing key reads as false, so a cleared flag and one never set both count as not
            // synced.
            return this.preferences.getBoolean("SIGNS" + getUserId(), false);
        }

        @Override
        public boolean hasImages() {
            return this.preferences.getBoolean("IMAGES" + getUserId(), false);
        }

        @Override
        public void clearSigns() {
            this.preferences.edit().remove("SIGNS" + getUserId()).commit();
        }

        @Override
        public void clearImages() {
            this.preferences.edit().remove("IMAGES" + getUserId()).commit();
        }

        public SharedPrefsSyncFlags(Context context, String userId) {
            this.userId = userId;
            // One preferences file is shared by all users, separated by key suffix.
            this.preferences = context.getSharedPreferences("gallery_preferences", Context.MODE_PRIVATE);
        }
    }
}
