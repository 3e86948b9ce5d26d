// Stand-in for the app's API server (test source root: the start and the tests run it; not part of
// the app). It serves, over HTTPS on 127.0.0.1, the endpoints that the app's jobs call, keeping real
// state in memory: users, sessions, folders, documents. Its certificate (standin.p12, for 127.0.0.1)
// is the trust store that the test JVM is given.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServerStandIn {

    /** One call as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonObject json;
        public final Map<String, String> headers;
        public final Matcher match;

        Call(String method, String path, Map<String, String> query, Map<String, String> form, JsonObject json,
             Map<String, String> headers, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.json = json;
            this.headers = headers;
            this.match = match;
        }

        /** A parameter from the query, the form or the JSON body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (headers.containsKey(name.toLowerCase())) return headers.get(name.toLowerCase());
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        final int status;
        final String body;
        /** A file's type, for answers that are a file rather than JSON. */
        String contentType = "application/json";

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    public final Store store = new Store();
    /** Every call served, as "METHOD path", for tests that check what the app asked. */
    public final List<String> served = java.util.Collections.synchronizedList(new ArrayList<>());
    private volatile CountDownLatch held = new CountDownLatch(0);

    static final String KEYSTORE = "stubs/server/standin.p12";
    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    private ApiServerStandIn() throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        Routes.install(this);
    }

    private static SSLContext tls() throws IOException {
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static ApiServerStandIn start() throws IOException {
        ApiServerStandIn s = new ApiServerStandIn();
        s.server.start();
        return s;
    }

    public void stop() {
        held.countDown();
        server.stop(0);
    }

    /** Calls from now on wait for {@link #answer()}, as a remote server's answers come after the screen has drawn. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void answer() {
        held.countDown();
    }

    /** host:port, the form the app's "api_url" setting takes. */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    static Reply ok(Object body) {
        return new Reply(200, body instanceof String ? (String) body : GSON.toJson(body));
    }

    static Reply error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        List<Map<String, Object>> errors = new ArrayList<>();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", status);
        e.put("message", message);
        errors.add(e);
        body.put("errors", errors);
        body.put("error", message);
        return new Reply(status, GSON.toJson(body));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        byte[] bytes = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                ? parseForm(new String(bytes, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        JsonObject json = null;
        if (contentType.startsWith("application/json") && bytes.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        served.add(method + " " + path);
        Reply reply = null;
        try {
            if (store.maintenance != null) reply = ok(store.maintenance); // every call gets the maintenance answer
            for (Object[] r : routes) {
                if (reply != null) break;
                if (!r[0].equals(method)) continue;
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (m.matches()) {
                    Map<String, String> headers = new LinkedHashMap<>();
                    ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
                    reply = ((Handler) r[2]).handle(new Call(method, path, query, form, json, headers, m));
                    break;
                }
            }
            if (reply == null) reply = error(404, "no such endpoint: " + method + " " + path);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }
}
