// Part of the API server stand-in: tags on documents, smart folders and the encrypted folder, kept per user in the
// Store: the tag catalogue users/info carries, a document's tags, the smart folders in the folder tree and their
// documents, the encrypted folder's password, lock and phone recovery.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ApiServerStandIn.Reply;

final class FolderRoutes {
    private FolderRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // a document's tags: the ids sent are all it carries from now on
        server.route("POST", "/api_v3/tag/tag", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = store.documents.get(Long.parseLong(c.param("projectId")));
            if (document == null || !document.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "PROJECT_NOT_FOUND");
            store.setDocumentTags(document, indexed(c.form, "tags"));
            return ApiServerStandIn.ok(Routes.status(true));
        });

        // a smart folder made or changed: its name, condition and tags
        server.route("POST", "/api_v3/folders/smartFolderUpdate", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<Long> tagIds = indexed(c.form, "tags");
            if (c.param("name") == null || c.param("name").isEmpty() || tagIds.isEmpty()) {
                return ApiServerStandIn.error(400, "NAME_AND_TAGS_REQUIRED");
            }
            Store.SmartFolder folder = store.saveSmartFolder(user, c.param("id"), c.param("name"), c.param("contains"), tagIds);
            JsonObject o = Routes.status(true);
            o.addProperty("id", folder.id);
            return ApiServerStandIn.ok(o);
        });

        // the encrypted folder: lock, unlock with its password, recovery by a code sent to a phone, a new password
        server.route("GET", "/api_v3/encrypted/lock", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            store.encryptedFolderOf(user).open = false;
            return ApiServerStandIn.ok(Routes.status(true));
        });
        server.route("POST", "/api_v3/encrypted/unlock", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.EncryptedFolder folder = store.encryptedFolderOf(user);
            if (folder.password == null || !folder.password.equals(c.param("password"))) {
                JsonObject refusal = Routes.status(false); // a refusal as the app's client reads one (NetworkError)
                refusal.addProperty("message", "Wrong password");
                return ApiServerStandIn.ok(refusal);
            }
            folder.open = true;
            return ApiServerStandIn.ok(Routes.status(true));
        });
        server.route("POST", "/api_v3/encrypted/resetPassword/send", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            if (c.param("phone") == null || c.param("phone").isEmpty()) return ApiServerStandIn.error(400, "PHONE_REQUIRED");
            Store.EncryptedFolder folder = store.encryptedFolderOf(user);
            folder.resetPhone = c.param("phone");
            // five digits: the code page has a cell a digit (EncryptedFolderVerifyCodeFragmentNewDesign)
            folder.resetCode = String.valueOf(10000 + Math.abs(store.nextId().hashCode()) % 90000);
            return ApiServerStandIn.ok(Routes.status(true));
        });
        server.route("POST", "/api_v3/encrypted/resetPassword/check", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.EncryptedFolder folder = store.encryptedFolderOf(user);
            if (folder.resetCode == null || !folder.resetCode.equals(c.param("code"))
                    || !folder.resetPhone.equals(c.param("phone"))) {
                // a refusal as the app's client reads one: result false and the message to show
                JsonObject refusal = Routes.status(false);
                refusal.addProperty("message", "Wrong code");
                return ApiServerStandIn.ok(refusal);
            }
            folder.resetChecked = true;
            return ApiServerStandIn.ok(Routes.status(true));
        });
        server.route("POST", "/api_v3/encrypted/resetPassword/set", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.EncryptedFolder folder = store.encryptedFolderOf(user);
            if (folder.password != null && !folder.resetChecked) return ApiServerStandIn.error(403, "CODE_NOT_CHECKED");
            if (c.param("password") == null || c.param("password").isEmpty()) return ApiServerStandIn.error(400, "PASSWORD_REQUIRED");
            folder.password = c.param("password");
            folder.open = false;
            folder.resetChecked = false;
            folder.resetCode = null;
            return ApiServerStandIn.ok(Routes.status(true));
        });
    }

    /** The user's tag catalogue as users/info carries it (UserInfo.Tag: catalog, catalogFull). */
    static JsonObject catalogue(Store store, Store.User user) {
        JsonArray tags = new JsonArray();
        for (Store.Tag tag : store.tagsOf(user.id)) tags.add(catalogEntry(tag));
        JsonObject o = new JsonObject();
        o.add("catalog", tags);
        o.add("catalogFull", tags);
        return o;
    }

    /** A tag as UserInfo.Tag.Catalog reads it: its id also as tag_id, its colour as the palette's number (1-based). */
    private static JsonObject catalogEntry(Store.Tag tag) {
        JsonObject o = new JsonObject();
        o.addProperty("id", tag.id);
        o.addProperty("tag_id", tag.id);
        o.addProperty("name", tag.name);
        o.addProperty("color_id", colorId(tag.color));
        o.addProperty("is_system", 0);
        return o;
    }

    /** The palette's number of the colour (#rrggbb), 1 (light grey) for one not in the palette. */
    private static int colorId(String color) {
        String[] palette = {"#e6e6e6", "#ef5350", "#ffa726", "#ffee58", "#9ccc65", "#42a5f5", "#5c6bc0", "#7e57c2",
                "#8d6e63", "#7c909b"};
        for (int i = 0; i < palette.length; i++) if (palette[i].equalsIgnoreCase(color)) return i + 1;
        return 1;
    }

    /** The user's smart folders as the folder tree's "smart" folder holds them, each with its condition and tags. */
    static void addSmartFolders(Store store, Store.User user, JsonObject smart) {
        JsonObject subFolders = smart.getAsJsonObject("subFolders");
        for (Store.SmartFolder folder : store.smartFoldersOf(user.id)) {
            JsonObject f = Routes.folder(folder.id, folder.name, "smart:id_" + folder.id,
                    store.documentsIn(folder).size(), false);
            JsonArray tags = new JsonArray();
            for (Store.Tag tag : store.tagsOf(user.id)) if (folder.tagIds.contains(tag.id)) tags.add(catalogEntry(tag));
            JsonObject smartInfo = new JsonObject();
            smartInfo.addProperty("condition", folder.condition);
            smartInfo.add("tagsLst", tags);
            f.add("smartInfo", smartInfo);
            subFolders.add("id_" + folder.id, f);
        }
        smart.getAsJsonObject("count").addProperty("subFolders", subFolders.size());
    }

    /** The documents of a smart folder of the user's, or null when the id names none. */
    static List<Store.Document> smartFolderDocuments(Store store, Store.User user, long id) {
        Store.SmartFolder folder = store.smartFolders.get(id);
        return folder == null || !folder.ownerId.equals(user.id) ? null : store.documentsIn(folder);
    }

    /** The values of the form's fields name[0], name[1], ... as numbers. */
    private static List<Long> indexed(Map<String, String> form, String name) {
        List<Long> out = new ArrayList<>();
        for (int i = 0; form.containsKey(name + "[" + i + "]"); i++) out.add(Long.parseLong(form.get(name + "[" + i + "]")));
        return out;
    }

    /** My Box's encrypted folder (-14, "myBox:id_-14"), for a user whose account has one, with its documents' count. */
    static void addEncryptedFolder(Store store, Store.User user, JsonObject myBox) {
        // listed for an account that has it, and once its password is set (the phone's list makes it so)
        if (!store.withEncryptedFolder.contains(user.id) && store.encryptedFolderOf(user).password == null) return;
        myBox.getAsJsonObject("subFolders").add("id_-14", Routes.folder(-14, "Encrypted", "myBox:id_-14",
                store.documentsIn(-14, user.id).size(), true));
        myBox.getAsJsonObject("count").addProperty("subFolders", myBox.getAsJsonObject("subFolders").size());
    }

    /** The encrypted folder's documents: none while it is locked. */
    static List<Store.Document> encryptedFolderDocuments(Store store, Store.User user) {
        return store.encryptedFolderOf(user).open ? store.documentsIn(-14, user.id) : new ArrayList<>();
    }
}
