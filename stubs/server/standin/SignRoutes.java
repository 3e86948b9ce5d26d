// Part of the API server stand-in: signatures, initials and images (the editor's gallery screens).
// Over HTTP it takes the pictures the gallery uploads (upload/tempBinary); over the editor's socket it
// answers the operations of the groups "signatures" and "images" (list, add, delete) from each user's
// saved items in the Store. socket() serves that socket, signed in with the session's token, for the
// gallery screens; answer() is the part any socket of the editor's session hands those operations to.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class SignRoutes {
    private static final Map<ApiServerStandIn, MockWebServer> SOCKETS = new WeakHashMap<>();
    private static final long LATENCY_MILLIS = 50;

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
     * The socket of the editor's session (ws://), started on first use: it signs the session in by the
     * token of its auth message, answers the gallery's operations, and serves the uploaded pictures.
     */
    public static synchronized String socket(ApiServerStandIn server) throws IOException {
        MockWebServer socket = SOCKETS.get(server);
        if (socket == null) {
            socket = new MockWebServer();
            MockWebServer self = socket;
            socket.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    if (path.startsWith("/pictures/")) {
                        byte[] picture;
                        synchronized (server.store) {
                            picture = server.store.uploads.get(path.substring("/pictures/".length()));
                        }
                        return picture == null ? new MockResponse().setResponseCode(404)
                                : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture));
                    }
                    return new MockResponse().withWebSocketUpgrade(new Session(server.store,
                            "http://127.0.0.1:" + self.getPort() + "/pictures/"));
                }
            });
            socket.start(java.net.InetAddress.getLoopbackAddress(), 0);
            SOCKETS.put(server, socket);
        }
        return "ws://127.0.0.1:" + socket.getPort() + "/";
    }

    /** One socket: the user its auth message names, then the answers to the operations it sends. */
    private static final class Session extends WebSocketListener {
        private final Store store;
        private final String picturesUrl;
        private Store.User user;
        private long clientId;

        Session(Store store, String picturesUrl) {
            this.store = store;
            this.picturesUrl = picturesUrl;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (text.equals("{}")) return; // the answer to a ping
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.has("destroy")) {
                socket.close(1000, null);
                return;
            }
            if (message.has("auth")) {
                JsonObject properties = message.getAsJsonObject("auth").getAsJsonObject("properties");
                user = store.userOf(string(properties, "sessionHash"));
                JsonObject error = new JsonObject();
                if (user == null) {
                    error.addProperty("errorCode", 1);
                    error.addProperty("message", "Invalid session");
                    JsonObject out = new JsonObject();
                    out.add("error", error);
                    socket.send(out.toString());
                    return;
                }
                clientId = Long.parseLong(store.nextId());
                JsonObject project = new JsonObject();
                project.addProperty("modeLabel", "edit");
                JsonObject auth = new JsonObject();
                auth.addProperty("clientId", clientId);
                auth.addProperty("initial", true);
                auth.add("settings", new JsonObject());
                auth.add("project", project);
                JsonObject out = new JsonObject();
                out.add("auth", auth);
                socket.send(out.toString());
                return;
            }
            if (user == null || !message.has("operations")) return;
            JsonArray answers = new JsonArray();
            for (JsonElement operation : message.getAsJsonArray("operations")) {
                JsonObject answer = answer(store, user.id, operation.getAsJsonObject(), picturesUrl);
                if (answer != null) answers.add(answer);
            }
            if (answers.size() > 0) {
                try {
                    Thread.sleep(LATENCY_MILLIS); // the answer comes back over the network, after the app has sent its request
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                JsonObject out = new JsonObject();
                out.add("operations", answers);
                socket.send(out.toString());
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // the app closed or dropped the socket
        }
    }

    /**
     * The answer to one operation of the groups "signatures" and "images" (list, add, delete) on the user's
     * saved items, or null for any other operation. A picture's url is picturesUrl followed by its upload's sid.
     */
    public static JsonObject answer(Store store, String userId, JsonObject operation, String picturesUrl) {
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
