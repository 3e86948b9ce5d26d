// Part of the API server stand-in: the share part's endpoints (address book, share, send to sign,
// signer authentication, link to fill), read from the app's ApiServerInterface and their callers,
// answering from and writing to the share state kept here for one run.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

public final class ShareRoutes {
    private ShareRoutes() {
    }

    /** An address book entry of a user. */
    public static final class Contact {
        public final String id;
        public String name;
        public String email;
        public String fax;

        Contact(String id, String name, String email, String fax) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.fax = fax;
        }
    }

    /** One person a document or folder is shared with, or its owner (role 1). */
    public static final class Recipient {
        public final long id;
        public String name;
        public final String email;
        public final int role;
        /** access_type: 0 can view, 1 can edit, 2 can sign. */
        public int access = 1;
        public int notify;

        Recipient(long id, String name, String email, int role) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.role = role;
        }
    }

    /** What a document ("project:id") or folder ("folder:id") is shared with: its recipients and its link. */
    public static final class Share {
        public final List<Recipient> users = new ArrayList<>();
        public String link;
    }

    /** The share part's state: each user's contacts, the shares of documents and folders. */
    public static final class State {
        private final AtomicLong ids = new AtomicLong(5000);
        public final Map<String, List<Contact>> contacts = new LinkedHashMap<>();
        public final Map<String, Share> shares = new LinkedHashMap<>();

        public synchronized Share shareOf(String entity) {
            return shares.computeIfAbsent(entity, key -> new Share());
        }

        /** The recipients (not the owner) of a document or folder, as "name <email> access". */
        public synchronized List<String> recipientsOf(String entity) {
            List<String> out = new ArrayList<>();
            for (Recipient r : shareOf(entity).users) {
                if (r.role == 0) out.add(r.name + " <" + r.email + "> " + r.access);
            }
            return out;
        }

        public synchronized Contact addContact(String ownerId, String name, String email, String fax) {
            Contact c = new Contact(String.valueOf(ids.incrementAndGet()), name, email, fax);
            contactsOf(ownerId).add(c);
            return c;
        }

        public synchronized List<Contact> contactsOf(String ownerId) {
            return contacts.computeIfAbsent(ownerId, id -> new ArrayList<>());
        }
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;
        State state = store.share;
        addressBook(server, store, state);
        share(server, store, state);
    }

    /**
     * Sharing a document or folder by e-mail (type none or 1: the owner and recipients given are added, or
     * updated by e-mail) or by link (type 2: the owner entry's access is the link's), the list of who it is
     * shared with, its link, and taking recipients or the link away.
     */
    private static void share(ApiServerStandIn server, Store store, State state) {
        server.route("POST", "/api_v3/share/update", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonArray users = c.json.getAsJsonArray("users");
            boolean link = c.json.has("type") && !c.json.get("type").isJsonNull() && c.json.get("type").getAsInt() == 2;
            synchronized (state) {
                for (String entity : entities(c.json)) {
                    Share share = state.shareOf(entity);
                    for (int i = 0; users != null && i < users.size(); i++) {
                        JsonObject u = users.get(i).getAsJsonObject();
                        int role = u.has("role") ? u.get("role").getAsInt() : 0;
                        String email = string(u, "email");
                        Recipient r = null;
                        for (Recipient known : share.users) {
                            if (known.role == role && known.email.equalsIgnoreCase(email)) r = known;
                        }
                        if (r == null) {
                            r = new Recipient(state.ids.incrementAndGet(), string(u, "name"), email, role);
                            share.users.add(role == 1 ? 0 : share.users.size(), r);
                        }
                        if (u.has("access_type")) r.access = u.get("access_type").getAsInt();
                        if (u.has("notify")) r.notify = u.get("notify").getAsInt();
                    }
                    if (link && share.link == null) {
                        share.link = "https://" + c.headers.get("host") + "/s/" + Long.toString(state.ids.incrementAndGet(), 36);
                    }
                }
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("GET", "/api_v3/share/list/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String entity = ("1".equals(c.param("type")) ? "folder:" : "project:") + c.match.group(1);
            JsonArray users = new JsonArray();
            synchronized (state) {
                for (Recipient r : state.shareOf(entity).users) users.add(recipient(r));
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            JsonObject o = Routes.status(true);
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/share/getLinks", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonArray links = new JsonArray();
            synchronized (state) {
                for (com.google.gson.JsonElement id : c.json.getAsJsonArray("ids")) {
                    String link = state.shareOf("project:" + id.getAsLong()).link;
                    if (link != null) links.add(link);
                }
            }
            JsonObject data = new JsonObject();
            data.add("links", links);
            JsonObject o = Routes.status(true);
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/share/removeAllRecipientsByType", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            synchronized (state) {
                for (String entity : entities(c.json)) state.shareOf(entity).link = null;
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("POST", "/api_v3/share/delete", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<Long> shares = new ArrayList<>();
            for (com.google.gson.JsonElement id : c.json.getAsJsonArray("shares")) shares.add(id.getAsLong());
            synchronized (state) {
                for (String entity : entities(c.json)) {
                    List<Recipient> users = state.shareOf(entity).users;
                    users.removeIf(r -> shares.contains(r.id));
                }
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
    }

    /** The documents ("projects") and folders a share request names. */
    private static List<String> entities(JsonObject body) {
        List<String> out = new ArrayList<>();
        for (String kind : new String[]{"projects", "folders"}) {
            if (body.has(kind) && body.get(kind).isJsonArray()) {
                for (com.google.gson.JsonElement id : body.getAsJsonArray(kind)) {
                    out.add(("projects".equals(kind) ? "project:" : "folder:") + id.getAsLong());
                }
            }
        }
        return out;
    }

    private static JsonObject recipient(Recipient r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("name", r.name);
        o.addProperty("email", r.email);
        o.addProperty("role", r.role);
        o.addProperty("access_type", r.access);
        o.addProperty("notify", r.notify);
        return o;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static void addressBook(ApiServerStandIn server, Store store, State state) {
        server.route("GET", "/api_v3/addressbook/listBook", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonArray rows = new JsonArray();
            synchronized (state) {
                for (Contact contact : state.contactsOf(user.id)) rows.add(contact(contact));
            }
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            o.addProperty("countpages", 1);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/addressbook/create", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String email = c.param("email");
            if (isBlank(c.param("name")) || (isBlank(email) && isBlank(c.param("fax")))) {
                return ApiServerStandIn.error(400, "Name and e-mail or fax are required");
            }
            if (!isBlank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ApiServerStandIn.error(400, "Invalid Email");
            }
            Contact contact = state.addContact(user.id, c.param("name"), email, c.param("fax"));
            JsonObject o = Routes.status(true);
            o.addProperty("id", contact.id);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/addressbook/upgrade/(\\w+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            synchronized (state) {
                for (Contact contact : state.contactsOf(user.id)) {
                    if (contact.id.equals(c.match.group(1))) {
                        contact.name = c.param("name");
                        contact.email = c.param("email");
                        contact.fax = c.param("fax");
                        return ApiServerStandIn.ok(Routes.status(true).toString());
                    }
                }
            }
            return ApiServerStandIn.error(404, "No such contact");
        });
        server.route("POST", "/api_v3/addressbook/delete", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String id = c.param("contact_ids");
            boolean removed;
            synchronized (state) {
                removed = state.contactsOf(user.id).removeIf(contact -> contact.id.equals(id));
            }
            return removed ? ApiServerStandIn.ok(Routes.status(true).toString())
                    : ApiServerStandIn.error(404, "No such contact");
        });
    }

    private static JsonObject contact(Contact contact) {
        JsonObject o = new JsonObject();
        o.addProperty("id", contact.id);
        o.addProperty("contact_name", contact.name);
        o.addProperty("email", contact.email);
        o.addProperty("fax", contact.fax);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
