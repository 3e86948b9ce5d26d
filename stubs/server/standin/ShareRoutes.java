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

    /** The share part's state: each user's contacts. */
    public static final class State {
        private final AtomicLong ids = new AtomicLong(5000);
        public final Map<String, List<Contact>> contacts = new LinkedHashMap<>();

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
