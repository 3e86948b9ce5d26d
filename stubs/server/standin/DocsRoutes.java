// Part of the API server stand-in: the documents list's endpoints beyond the folder tree and a folder's
// documents (Routes.documents): what the list's jobs change, kept per user in the Store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

final class DocsRoutes {
    /** The action names that a structure's mask lists, in the order of each item's 0/1 flags. */
    static final String[] PROJECT_ACTIONS = {"FILL", "SIGN", "VIEW", "CREATE", "PRINT", "EMAIL", "PEMAIL", "FAX", "SHARE",
            "SHARE_SETTINGS", "SEND_TO_SIGN", "SEND_TO_SIGN_SETTINGS", "S2S_RESEND", "SIGN_NOW", "EMBED", "SAVE_AS",
            "DALLETRO_SETTINGS", "ADD_TO_MY_FORMS", "FILLED_FORMS", "TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE"};
    static final String[] PROJECT_MANAGE = {"COPY", "RENAME", "MOVE", "CLEAR", "MARK_AS_TEMPLATE", "ADD_EMPTY_PAGES", "TAG",
            "CONTACT_WITH_SENDER", "DELETE"};
    static final String[] FOLDER_ACTIONS = {"SHARE", "TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE"};
    static final String[] FOLDER_MANAGE = {"RENAME", "MOVE", "COPY", "DELETE"};
    /** What every document in the user's folders allows, and what one in the trash bin allows. */
    private static final List<String> DOCUMENT_ALLOWS = List.of("FILL", "VIEW", "PRINT", "EMAIL", "FAX", "SHARE",
            "SEND_TO_SIGN", "EMBED", "SAVE_AS", "COPY", "RENAME", "MOVE", "CLEAR", "MARK_AS_TEMPLATE", "ADD_EMPTY_PAGES",
            "TAG", "DELETE");
    private static final List<String> TRASHED_ALLOWS = List.of("TRASH_BIN_PUT_BACK", "TRASH_BIN_DELETE");
    /** What a user's own folder allows; the system folders allow none of these. */
    private static final List<String> FOLDER_ALLOWS = List.of("SHARE", "RENAME", "MOVE", "COPY", "DELETE");

    private DocsRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;
        // search: the user's documents whose name holds the query, a page of them at a time
        server.route("GET", "/api_v3/search/run", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String query = String.valueOf(c.param("query")).toLowerCase();
            List<Store.Document> found = new ArrayList<>();
            for (Store.Document d : store.documentsUnder(user.rootFolderId, user.id)) {
                if (d.name.toLowerCase().contains(query)) found.add(d);
            }
            return ApiServerStandIn.ok(page(store, user, found, c).toString());
        });
        // a document's and a folder's actions
        server.route("GET", "/api_v3/projects/rename/(\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null ? null : store.documents.get(Long.parseLong(c.match.group(1)));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            document.name = c.param("name");
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("GET", "/api_v3/folders/add/(-?\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            store.addFolder(c.param("name"), store.folderOf(user, Long.parseLong(c.match.group(1))), user.id);
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // the name the add sheet's new folder is offered: the default name sent, unless a folder beside it has it
        server.route("POST", "/api_v3/folders/getUniqFolderName/(-?\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            if (c.param("defaultName") == null || c.param("defaultName").isEmpty()) return Routes.failure(400, "NAME_REQUIRED");
            JsonObject o = new JsonObject();
            o.addProperty("folderName", store.freeFolderName(store.folderOf(user, Long.parseLong(c.match.group(1))),
                    user.id, c.param("defaultName")));
            return ApiServerStandIn.ok(o.toString());
        });
        // delete puts the documents in the trash bin; restore puts them back
        server.route("POST", "/api_v3/my_forms/delete", c -> trash(store, c, true));
        server.route("POST", "/api_v3/folders/restore", c -> trash(store, c, false));
        // move a document to another folder; duplicate it under a free name beside it
        server.route("POST", "/api_v3/projects/moveTo", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            long folderId = store.folderOf(user, Long.parseLong(c.param("folderId")));
            for (int i = 0; c.param("ids[" + i + "]") != null; i++) {
                Store.Document document = store.documents.get(Long.parseLong(c.param("ids[" + i + "]")));
                if (document != null && document.ownerId.equals(user.id)) document.folderId = folderId;
            }
            JsonObject o = Routes.status(true);
            o.addProperty("message", "Moved");
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/projects/getUniqFilename/(\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null ? null : store.documents.get(Long.parseLong(c.match.group(1)));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            JsonObject o = Routes.status(true);
            o.addProperty("new_filename", store.freeNameBeside(document));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/projects/copy/(\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null ? null : store.documents.get(Long.parseLong(c.match.group(1)));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            if (c.param("name") == null || c.param("name").isEmpty()) return Routes.failure(400, "NAME_REQUIRED");
            store.addDocument(c.param("name"), document.folderId, user.id);
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // delete for good what is in the trash bin: the documents and folders sent, or all of it
        server.route("POST", "/api_v3/projects/deleteTrash", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            for (int i = 0; c.param("projects[" + i + "][projectId]") != null; i++) {
                Store.Document document = store.documents.get(Long.parseLong(c.param("projects[" + i + "][projectId]")));
                if (document != null && document.ownerId.equals(user.id) && document.trashed) store.erase(document);
            }
            for (int i = 0; c.param("projects[" + i + "]") != null; i++) { // the large screen's form: the document's id
                Store.Document document = store.documents.get(Long.parseLong(c.param("projects[" + i + "]")));
                if (document != null && document.ownerId.equals(user.id) && document.trashed) store.erase(document);
            }
            for (int i = 0; c.param("folders[" + i + "]") != null; i++) {
                store.eraseTrashFolder(user, Long.parseLong(c.param("folders[" + i + "]")));
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // clear: the documents' filled values go (their fields stay, empty; what was added on them goes)
        server.route("POST", "/api_v3/projects/clear", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            for (int i = 0; c.param("ids[" + i + "]") != null; i++) {
                Store.Document document = store.documents.get(Long.parseLong(c.param("ids[" + i + "]")));
                if (document != null && document.ownerId.equals(user.id)) store.clear(document);
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // a document made a template, or a template made a document again (its rows' attr_template, Routes.project)
        server.route("GET", "/api_v3/projects/template/toggle/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null || c.param("ids[]") == null ? null
                    : store.documents.get(Long.parseLong(c.param("ids[]")));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            synchronized (store) {
                if (!store.templates.remove(document.id)) store.templates.add(document.id);
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // cnt blank pages at the end of the document (the editor's pages, EditorRoutes)
        server.route("POST", "/api_v3/projects/addEmptyPages/(\\d+)/?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null ? null : store.documents.get(Long.parseLong(c.match.group(1)));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            int count = c.param("cnt") == null ? 0 : Integer.parseInt(c.param("cnt"));
            JsonObject o = new JsonObject();
            o.addProperty("result", count > 0);
            JsonArray message = new JsonArray();
            if (count > 0) store.addBlankPages(document, count);
            else message.add("No pages to add");
            o.add("message", message);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/projects/emptyTrash", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            for (Store.Document document : store.trashOf(user.id)) store.erase(document);
            for (Store.Folder folder : store.trashedFoldersOf(user.id)) store.eraseTrashFolder(user, folder.id);
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
    }

    /** Puts the call's projects[i][projectId] and folders[i] in the user's trash bin or takes them out of it. */
    private static Reply trash(Store store, Call c, boolean trashed) {
        Store.User user = store.userOf(Routes.token(c));
        if (user == null) return new Reply(401, "{}");
        for (int i = 0; c.param("projects[" + i + "][projectId]") != null; i++) {
            Store.Document document = store.documents.get(Long.parseLong(c.param("projects[" + i + "][projectId]")));
            if (document != null && document.ownerId.equals(user.id)) document.trashed = trashed;
        }
        for (int i = 0; c.param("folders[" + i + "]") != null; i++) {
            store.trashFolder(user, Long.parseLong(c.param("folders[" + i + "]")), trashed);
        }
        return ApiServerStandIn.ok(Routes.status(true).toString());
    }

    /**
     * The trash bin's folders: Unsorted (0, what was right in My Box), All documents (-20), each of the user's
     * folders that has documents in the trash bin and each folder in it, with the count of their documents there.
     */
    static void addTrashFolders(Store store, Store.User user, JsonObject trash) {
        JsonObject subFolders = trash.getAsJsonObject("subFolders");
        subFolders.add("id_0", Routes.folder(0, "Unsorted", "trash:id_0", trashIn(store, user, 0).size(), false));
        subFolders.add("id_-20", Routes.folder(-20, "myBox", "trash:id_-20", trashIn(store, user, -20).size(), false));
        List<Store.Folder> folders = store.foldersIn(user.rootFolderId, user.id);
        folders.removeIf(f -> trashIn(store, user, f.id).isEmpty());
        folders.addAll(store.trashedFoldersOf(user.id));
        for (Store.Folder f : folders) {
            subFolders.add("id_" + f.id, Routes.folder(f.id, f.name, "trash:id_" + f.id, trashIn(store, user, f.id).size(), false));
        }
        trash.getAsJsonObject("count").addProperty("subFolders", subFolders.size());
    }

    /**
     * A trash bin folder's rows carry that folder's location (the app keeps a folder's rows by the folder's id and
     * the start of its location): All documents lists the rows of Unsorted and of each folder as its own.
     */
    static void placeInTrashFolder(JsonArray rows, long folderId) {
        for (int i = 0; i < rows.size(); i++) rows.get(i).getAsJsonObject().addProperty("location", "trash:id_" + folderId);
    }

    /** The user's documents in the trash bin that were in the folder (0: right in My Box; My Box and the trash bin: all). */
    static List<Store.Document> trashIn(Store store, Store.User user, long folderId) {
        List<Store.Document> trashed = store.trashOf(user.id);
        if (folderId >= 0) trashed.removeIf(d -> d.folderId != (folderId == 0 ? user.rootFolderId : folderId));
        return trashed;
    }

    /** The page of the documents that the call asks for (page from 1, limit), as the app's page replies read. */
    private static JsonObject page(Store store, Store.User user, List<Store.Document> documents, Call c) {
        int limit = Integer.parseInt(c.param("limit"));
        int page = Math.max(1, Integer.parseInt(c.param("page")));
        JsonArray rows = new JsonArray();
        for (Store.Document d : documents.subList(Math.min((page - 1) * limit, documents.size()),
                Math.min(page * limit, documents.size()))) {
            rows.add(Routes.project(store, user, d));
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("count_projects", documents.size());
        o.addProperty("count_pages", (documents.size() + limit - 1) / limit);
        o.addProperty("page", page);
        return o;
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

    /**
     * What a document allows: in the trash bin, put back or delete; else what every document allows, and once it was
     * sent to sign its request's status and resend, once a link to fill was made from it the link's settings. (A shared
     * document's share is its share status: its row's projectType, Routes.project.)
     */
    static JsonObject projectMask(Store store, Store.Document document) {
        if (document.trashed) return mask(TRASHED_ALLOWS, PROJECT_ACTIONS, PROJECT_MANAGE);
        List<String> allows = new ArrayList<>(DOCUMENT_ALLOWS);
        if (!store.share.flowsOf(document.id).isEmpty()) allows.addAll(List.of("SEND_TO_SIGN_SETTINGS", "S2S_RESEND"));
        if (!store.share.linksOf(document.id).isEmpty()) allows.add("DALLETRO_SETTINGS");
        return mask(allows, PROJECT_ACTIONS, PROJECT_MANAGE);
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
