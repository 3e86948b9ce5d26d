// Part of the API server stand-in: the PDF editor. It serves the editor's socket settings, the
// document's PDF and the editor session's web socket (okhttp's MockWebServer upgrades each request),
// keeping each document's pages and tools in the Store: what one session changes, the next one loads.
// The gallery screens share the editor's session: the socket hands their operations (saved signatures
// and images) to SignRoutes.answer and serves the pictures uploaded for them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import standin.ApiServerStandIn.Reply;

final class EditorRoutes {
    private EditorRoutes() {
    }

    /** The toolbar the editor shows: every tool the editor's toolbar knows, by its feature id. */
    private static final String[] TOOLBAR = {"tools.text.none", "tools.checkmark.x", "tools.checkmark.v",
            "tools.checkmark.o", "tools.text.date", "tools.signature.*", "tools.image.none", "tools.erase.none",
            "tools.highlight.none", "tools.blackout.none", "tools.pen.none", "tools.line.none", "tools.arrow.none",
            "tools.textbox.none", "tools.sticky.none"};

    /** What an owner may do with a document when done editing it (the done dialog's choices). */
    private static final String[] DONE_ACTIONS = {"EMAIL", "PRINT", "SHARE", "SEND_TO_SIGN", "SAVE_AS"};

    static void install(ApiServerStandIn server) {
        Store store = server.store;
        startSocket(store);

        // the socket settings for a document, named by its system id (or, for a document just added, its
        // project id): where its session runs, which document (its project id) and who opens it
        server.route("GET", "/api_v3/ws/connection/config", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            long id = c.param("project_id") == null || !c.param("project_id").matches("\\d+") ? 0 : Long.parseLong(c.param("project_id"));
            Store.Document document = store.documentBySystemId(id);
            if (document == null) document = store.documents.get(id);
            if (document == null) return ApiServerStandIn.error(404, "no such document");
            JsonObject properties = new JsonObject();
            properties.addProperty("projectId", String.valueOf(document.id));
            properties.addProperty("viewerId", user.id);
            properties.addProperty("clientType", c.param("clientType"));
            properties.addProperty("sessionHash", Routes.token(c));
            properties.addProperty("launch", "editor");
            JsonObject data = new JsonObject();
            data.addProperty("host", store.editorSocketUrl);
            data.addProperty("port", "");
            data.add("properties", properties);
            return AddRoutes.resultWithData(data);
        });
        // what the done dialog offers for a document: everything, to its owner
        server.route("POST", "/api_v3/my_forms/getPermissionsByProject", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = store.documents.get(Long.parseLong(c.param("projectId")));
            if (document == null || !document.ownerId.equals(user.id)) return ApiServerStandIn.error(403, "ACCESS_DENIED");
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            JsonArray actions = new JsonArray();
            for (String action : DONE_ACTIONS) actions.add(action);
            o.add("action", actions);
            return ApiServerStandIn.ok(o.toString());
        });
        // the document's PDF as it now reads: a blank page for each page shown, in their order
        server.route("GET", "/api_v3/editor/pdf/(\\d+)", c -> {
            Store.Document document = store.documents.get(Long.parseLong(c.match.group(1)));
            if (document == null) return ApiServerStandIn.error(404, "no such document");
            Store.EditorDocument pages = store.editorDocumentOf(document.id, 1);
            int shown = 0;
            synchronized (store) {
                for (JsonObject page : pages.pages) if (page.get("visible").getAsBoolean()) shown++;
            }
            return new Reply(200, blankPdf(shown), "application/pdf");
        });
    }

    /** Where the socket's host serves the pictures uploaded for the gallery, by their upload's sid. */
    private static final String PICTURES = "/pictures/";
    /** How long an answer takes over the network (the gallery subscribes to an answer just after sending its request). */
    private static final long LATENCY_MILLIS = 50;

    private static void startSocket(Store store) {
        MockWebServer socket = new MockWebServer();
        List<WebSocket> open = java.util.Collections.synchronizedList(new ArrayList<>());
        socket.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith(PICTURES)) {
                    byte[] picture;
                    synchronized (store) {
                        picture = store.uploads.get(path.substring(PICTURES.length()));
                    }
                    return picture == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture));
                }
                return new MockResponse().withWebSocketUpgrade(new Session(store, open,
                        "http://127.0.0.1:" + socket.getPort() + PICTURES));
            }
        });
        try {
            socket.start(java.net.InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        store.editorSocket = () -> {
            // sessions the app left open end with the server
            synchronized (open) {
                open.forEach(webSocket -> webSocket.close(1001, null));
            }
            socket.shutdown();
        };
        store.editorSocketUrl = "ws://127.0.0.1:" + socket.getPort() + "/";
    }

    /** One editor session: the app's auth opens a document, its operations change it, destroy ends it. */
    private static final class Session extends WebSocketListener {
        private static final AtomicLong CLIENT_IDS = new AtomicLong(100);
        private final Store store;
        private Store.EditorDocument document;
        private Store.User user;
        private long clientId;
        private final List<WebSocket> open;
        private final String picturesUrl;

        Session(Store store, List<WebSocket> open, String picturesUrl) {
            this.store = store;
            this.open = open;
            this.picturesUrl = picturesUrl;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open.add(webSocket);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            open.remove(webSocket);
            webSocket.close(code, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.equals("{}")) return; // the app's answer to a ping
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.has("destroy")) {
                overTheNetwork();
                webSocket.send("{\"destroy\":true}");
            } else if (message.has("auth")) {
                open(webSocket, message.getAsJsonObject("auth").getAsJsonObject("properties"));
            } else if (message.has("operations") && document != null) {
                JsonArray answers = new JsonArray();
                synchronized (store) {
                    for (JsonElement element : message.getAsJsonArray("operations")) {
                        JsonObject operation = element.getAsJsonObject();
                        JsonObject answer = SignRoutes.answer(store, user.id, operation, picturesUrl);
                        if (answer != null) answers.add(answer);
                        else change(operation);
                    }
                }
                if (answers.size() > 0) {
                    overTheNetwork();
                    JsonObject out = new JsonObject();
                    out.add("operations", answers);
                    webSocket.send(out.toString());
                }
            }
        }

        private void open(WebSocket webSocket, JsonObject properties) {
            user = store.userOf(string(properties, "sessionHash"));
            Store.Document opened = null;
            try {
                opened = store.documents.get(Long.parseLong(string(properties, "projectId")));
            } catch (NumberFormatException ignored) {
                // no such document
            }
            if (user == null || opened == null || !opened.ownerId.equals(user.id)) {
                JsonObject error = new JsonObject();
                error.addProperty("errorCode", user == null ? 1 : 2);
                JsonObject o = new JsonObject();
                o.add("error", error);
                webSocket.send(o.toString());
                return;
            }
            List<JsonObject> operations = new ArrayList<>();
            JsonObject reply = new JsonObject();
            synchronized (store) {
                document = store.editorDocumentOf(opened.id, 1);
                operations.add(operation("document", "resolution", null, "pdfDPI", 72, "contentDPI", 72));
                operations.add(operation("document", "access", "full", "basicContent", "all", "templateContent", "all"));
                JsonObject pdf = new JsonObject();
                pdf.addProperty("status", "FINISHED");
                pdf.addProperty("url", "/api_v3/editor/pdf/" + opened.id);
                pdf.addProperty("version", String.valueOf(document.version));
                JsonObject source = operation("document", "source", null);
                source.getAsJsonObject("properties").add("pdf", pdf);
                operations.add(source);
                operations.add(features());
                JsonObject pages = operation("tools", "pages", null);
                JsonArray pageList = new JsonArray();
                document.pages.forEach(pageList::add);
                pages.getAsJsonObject("properties").add("pages", pageList);
                operations.add(pages);
                operations.addAll(document.attributes);
                operations.addAll(document.tools.values());
                operations.add(operation("tools", "mode", "main"));

                JsonObject settings = new JsonObject();
                JsonObject ping = new JsonObject();
                ping.addProperty("reconnectTimeout", 30000);
                settings.add("ping", ping);
                JsonObject project = new JsonObject();
                project.addProperty("modeLabel", "standard");
                JsonObject auth = new JsonObject();
                clientId = CLIENT_IDS.incrementAndGet();
                auth.addProperty("clientId", clientId);
                auth.addProperty("initial", true);
                auth.add("settings", settings);
                auth.add("project", project);
                reply.add("auth", auth);
                JsonArray all = new JsonArray();
                operations.forEach(all::add);
                reply.add("operations", all);
            }
            webSocket.send(reply.toString());
        }

        /** An answer reaches the app a while after its request, as over a network: the app acts on its request first. */
        private static void overTheNetwork() {
            try {
                Thread.sleep(LATENCY_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** An operation of the app: the pages' new order, rotation and shown flags, or a tool added, changed or deleted. */
        private void change(JsonObject operation) {
            JsonObject properties = operation.getAsJsonObject("properties");
            if (properties == null || !"tools".equals(string(properties, "group"))) return;
            if ("pages".equals(string(properties, "type"))) {
                document.pages.clear();
                for (JsonElement page : properties.getAsJsonArray("pages")) {
                    document.pages.add(page.getAsJsonObject());
                }
                document.version++;
                return;
            }
            // A tool is its element; each operation carries an id of its own. An element the app made in this
            // session (client 0) is kept under this session's client id, the one the next session loads.
            JsonObject element = properties.getAsJsonObject("element");
            if (element == null) return;
            long owner = element.get("clientId").getAsLong() == 0 ? clientId : element.get("clientId").getAsLong();
            String key = owner + ":" + element.get("localId").getAsLong();
            element.addProperty("clientId", owner);
            document.tools.put(key, operation); // a deleted tool comes as its content hidden, and loads no more
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            open.remove(webSocket); // the app went away
        }
    }

    private static JsonObject features() {
        JsonObject properties = new JsonObject();
        properties.addProperty("group", "editor");
        properties.addProperty("type", "features");
        JsonArray toolbar = new JsonArray();
        for (String id : TOOLBAR) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("visible", true);
            toolbar.add(item);
        }
        properties.add("toolbar", toolbar);
        properties.add("extrasbar", new JsonArray());
        JsonObject doneButton = new JsonObject();
        doneButton.add("list", new JsonArray());
        properties.add("doneButton", doneButton);
        JsonObject o = new JsonObject();
        o.add("properties", properties);
        return o;
    }

    private static JsonObject operation(String group, String type, String subType, Object... values) {
        JsonObject properties = new JsonObject();
        properties.addProperty("group", group);
        properties.addProperty("type", type);
        if (subType != null) properties.addProperty("subType", subType);
        for (int i = 0; i < values.length; i += 2) {
            Object value = values[i + 1];
            if (value instanceof Number) properties.addProperty((String) values[i], (Number) value);
            else properties.addProperty((String) values[i], String.valueOf(value));
        }
        JsonObject o = new JsonObject();
        o.add("properties", properties);
        return o;
    }

    private static String string(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** A PDF of blank letter-size pages, written out with its cross-reference table (all ASCII). */
    static String blankPdf(int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.US_ASCII).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
