// Part of the API server stand-in: the documents list's endpoints beyond the folder tree and a folder's
// documents (Routes.documents): what the list's jobs change, kept per user in the Store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class DocsRoutes {
    /** The action names that a structure's mask lists, in the order of each item's 0/1 flags. */
    static final String[] PROJECT_ACTIONS = {"FILL", "SIGN", "VIEW", "CREATE", "PRINT", "EMAIL", "PEMAIL", "FAX", "SHARE",
            "SHARE_SETTINGS", "SEND_TO_SIGN", "S2S_RESEND", "SIGN_NOW", "EMBED", "SAVE_AS", "DALLETRO_SETTINGS",
            "ADD_TO_MY_FORMS", "FILLED_FORMS", "TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE"};
    static final String[] PROJECT_MANAGE = {"COPY", "RENAME", "MOVE", "CLEAR", "MARK_AS_TEMPLATE", "ADD_EMPTY_PAGES", "TAG",
            "CONTACT_WITH_SENDER", "DELETE"};
    static final String[] FOLDER_ACTIONS = {"SHARE", "TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE"};
    static final String[] FOLDER_MANAGE = {"RENAME", "MOVE", "COPY", "DELETE"};
    /** What a document in the user's folders allows, and what one in the trash bin allows. */
    private static final List<String> DOCUMENT_ALLOWS = List.of("FILL", "VIEW", "PRINT", "EMAIL", "FAX", "SHARE",
            "SEND_TO_SIGN", "EMBED", "SAVE_AS", "COPY", "RENAME", "MOVE", "CLEAR", "MARK_AS_TEMPLATE", "ADD_EMPTY_PAGES",
            "TAG", "DELETE");
    private static final List<String> TRASHED_ALLOWS = List.of("TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE");
    /** What a user's own folder allows; the system folders allow none of these. */
    private static final List<String> FOLDER_ALLOWS = List.of("SHARE", "RENAME", "MOVE", "COPY", "DELETE");

    private DocsRoutes() {
    }

    static void install(ApiServerStandIn server) {
    }

    /** The user's encrypted folder as each folder's documents carry it: its lock state. */
    static JsonObject encryptedInfo(Store store, Store.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("timeLeft", 0);
        info.addProperty("state", store.encryptedFolderOf(user).state());
        return info;
    }

    /** Tags as the app reads them (UserInfo.Tag.Catalog): id, name and colour. */
    static JsonArray tags(List<Store.Tag> tags) {
        JsonArray out = new JsonArray();
        for (Store.Tag tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("id", tag.id);
            o.addProperty("name", tag.name);
            o.addProperty("color", tag.color);
            out.add(o);
        }
        return out;
    }

    static JsonObject actionNames(String[] actions, String[] manage) {
        JsonObject o = new JsonObject();
        o.add("actions", new com.google.gson.Gson().toJsonTree(actions));
        o.add("manage", new com.google.gson.Gson().toJsonTree(manage));
        return o;
    }

    static JsonObject projectMask(Store.Document document) {
        return mask(document.trashed ? TRASHED_ALLOWS : DOCUMENT_ALLOWS, PROJECT_ACTIONS, PROJECT_MANAGE);
    }

    static JsonObject folderMask(long folderId) {
        return mask(folderId > 0 ? FOLDER_ALLOWS : List.of(), FOLDER_ACTIONS, FOLDER_MANAGE);
    }

    /** An item's mask: 1 where it allows the named action, else 0. */
    private static JsonObject mask(List<String> allows, String[] actions, String[] manage) {
        JsonObject o = new JsonObject();
        o.add("action", flags(allows, actions));
        o.add("manage", flags(allows, manage));
        return o;
    }

    private static JsonArray flags(List<String> allows, String[] names) {
        JsonArray out = new JsonArray();
        for (String name : names) out.add(allows.contains(name) ? 1 : 0);
        return out;
    }
}
