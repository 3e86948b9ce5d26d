// Part of the API server stand-in: signatures, initials and images (the editor's gallery screens).
// Over HTTP it takes the pictures the gallery uploads (upload/tempBinary); answer() answers the
// operations of the groups "signatures" and "images" (list, add, delete) from each user's saved items
// in the Store: the editor session's socket (EditorRoutes), which the gallery shares, hands them here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class SignRoutes {
    private SignRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // a picture the gallery picked or edited, as a data URI; the answer's sid names it in the socket's "add"
        server.route("POST", "/api_v3/upload/tempBinary/?", c -> {
            if (store.userOf(Routes.token(c)) == null) return ApiServerStandIn.error(401, "INVALID_TOKEN");
            String data = c.param("data");
            int comma = data == null ? -1 : data.indexOf(";base64,");
            if (comma < 0) return ApiServerStandIn.error(400, "NO_DATA");
            String sid = store.nextId();
            byte[] picture = Base64.getMimeDecoder().decode(data.substring(comma + ";base64,".length()));
            synchronized (store) {
                store.uploads.put(sid, picture);
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("sid", sid);
            return ApiServerStandIn.ok(o.toString());
        });
    }

    /**
     * The answer to one operation of the groups "signatures" and "images" (list, add, delete) on the user's
     * saved items, or null for any other operation. A picture's url is picturesUrl followed by its upload's sid.
     */
    static JsonObject answer(Store store, String userId, JsonObject operation, String picturesUrl) {
        JsonObject properties = operation.getAsJsonObject("properties");
        String group = string(properties, "group");
        String type = string(properties, "type");
        if (!"signatures".equals(group) && !"images".equals(group) || type == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("group", group);
        out.addProperty("type", type);
        synchronized (store) {
            List<JsonObject> items = ("signatures".equals(group) ? store.signatures : store.images)
                    .computeIfAbsent(userId, id -> new ArrayList<>());
            switch (type) {
                case "list":
                    JsonArray list = new JsonArray();
                    for (JsonObject item : items) list.add(item);
                    out.add(group, list);
                    break;
                case "add":
                    JsonObject item = saved(store, group, properties, picturesUrl);
                    items.add(item);
                    for (Map.Entry<String, JsonElement> field : item.entrySet()) out.add(field.getKey(), field.getValue());
                    break;
                case "delete":
                    String id = string(properties, "id");
                    items.removeIf(saved -> saved.get("id").getAsString().equals(id));
                    out.addProperty("id", id);
                    break;
                default:
                    return null;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("id", operation.get("id"));
        answer.add("properties", out);
        return answer;
    }

    /** A new saved item from an "add": its fields as the list hands them out, with a new id. */
    private static JsonObject saved(Store store, String group, JsonObject properties, String picturesUrl) {
        JsonObject item = new JsonObject();
        item.addProperty("id", store.nextId());
        String subType = "images".equals(group) ? null : string(properties, "subType");
        if (subType != null) item.addProperty("subType", subType);
        for (String field : new String[]{"text", "fontFamily", "fontSize", "curves", "width", "height", "name"}) {
            if (properties.has(field) && !properties.get(field).isJsonNull()) item.add(field, properties.get(field));
        }
        String sid = string(properties, "sid");
        if (sid != null) item.addProperty("url", picturesUrl + sid);
        if ("images".equals(group)) item.addProperty("visible", true);
        if ("text".equals(subType) && item.has("text") && item.has("fontSize")) {
            // a typed signature is sized by its text: 0.6 of the font size a letter, 1.2 high
            float size = item.get("fontSize").getAsFloat();
            item.addProperty("width", size * 0.6f * item.get("text").getAsString().length());
            item.addProperty("height", size * 1.2f);
        }
        return item;
    }

    private static String string(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }
}
