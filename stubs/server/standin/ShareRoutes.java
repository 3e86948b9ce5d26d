// Part of the API server stand-in: the share part's endpoints (address book, share, send to sign,
// signer authentication, link to fill), read from the app's ApiServerInterface and their callers,
// answering from and writing to the share state kept here for one run.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;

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

    /** A sign request: a scheme's documents sent to a recipient, and what has happened to it since. */
    public static final class Flow {
        public final long id;
        public final JsonObject scheme;
        public final List<Long> documentIds = new ArrayList<>();
        public String title;
        public String flowStart;
        public String password;
        public int remind;
        public int repeat;
        /** 4 sent, 5 opened, 7 completed, 8 declined. */
        public int status = 4;
        public final JsonArray recipients = new JsonArray();
        public final JsonArray history = new JsonArray();
        /** Who sent it (the signer's view names them). */
        public String senderName;
        public String senderEmail;
        /** The last PIN sent to the signer's phone; null until one is asked for. */
        public String pin;
        /** The files the signer attached, each as id and name. */
        public final JsonArray recipientAttachments = new JsonArray();

        Flow(long id, JsonObject scheme) {
            this.id = id;
            this.scheme = scheme;
        }

        /** The recipients' "name <email>", in the order the flow holds them. */
        public List<String> recipientNames() {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement r : recipients) {
                out.add(string(r.getAsJsonObject(), "name") + " <" + string(r.getAsJsonObject(), "email") + ">");
            }
            return out;
        }

        /** The names of the files the signer attached. */
        public List<String> attachedFiles() {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement a : recipientAttachments) out.add(string(a.getAsJsonObject(), "filename"));
            return out;
        }

        /** The history's messages, oldest first. */
        public List<String> events() {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement h : history) out.add(string(h.getAsJsonObject(), "message"));
            return out;
        }
    }

    /** The share part's state: each user's contacts, the shares of documents and folders. */
    public static final class State {
        private final AtomicLong ids = new AtomicLong(5000);
        public final Map<String, List<Contact>> contacts = new LinkedHashMap<>();
        public final Map<String, Share> shares = new LinkedHashMap<>();

        /** Send-to-sign schemes by id, as the app sent them with the ids given to their parts. */
        public final Map<Long, JsonObject> schemes = new LinkedHashMap<>();
        /** Send-to-sign flows (sign requests) by id. */
        public final Map<Long, Flow> flows = new LinkedHashMap<>();

        /** The sign requests of a document, oldest first. */
        public synchronized List<Flow> flowsOf(long documentId) {
            List<Flow> out = new ArrayList<>();
            for (Flow f : flows.values()) if (f.documentIds.contains(documentId)) out.add(f);
            return out;
        }

        /**
         * A sign request as another user's app would have sent it: the document to the signer, with the role's
         * settings ("1" or "0": ersd, auth_with_phone ...), an optional password and the signer's PIN phone.
         */
        public synchronized Flow sendToSign(Store.User sender, long documentId, String signerName, String signerEmail,
                                            String password, String pinPhone, Map<String, String> role) {
            JsonObject scheme = new JsonObject();
            long schemeId = ids.incrementAndGet();
            scheme.addProperty("id", schemeId);
            JsonObject document = new JsonObject();
            document.addProperty("id", ids.incrementAndGet());
            document.addProperty("document_id", documentId);
            document.addProperty("hipaa", "0");
            document.addProperty("display_tracking_id", "0");
            document.addProperty("generate_tracking_id", "0");
            JsonObject roleJson = new JsonObject();
            roleJson.addProperty("id", ids.incrementAndGet());
            roleJson.addProperty("scheme_id", schemeId);
            for (String key : new String[]{"auth_with_phone", "auth_with_photo", "auth_with_social", "ersd"}) {
                roleJson.addProperty(key, role.getOrDefault(key, "0"));
            }
            roleJson.addProperty("security", password == null ? "0" : "1");
            JsonObject task = new JsonObject();
            task.addProperty("id", ids.incrementAndGet());
            task.add("role_id", roleJson.get("id"));
            JsonArray attachments = new JsonArray();
            for (String name : role.getOrDefault("attachments", "").split(",")) {
                if (name.isEmpty()) continue;
                JsonObject a = new JsonObject();
                a.addProperty("id", ids.incrementAndGet());
                a.addProperty("name", name);
                attachments.add(a);
            }
            task.add("attachments", attachments);
            scheme.add("documents", array(document));
            scheme.add("roles", array(roleJson));
            scheme.add("tasks", array(task));
            schemes.put(schemeId, scheme);
            Flow flow = new Flow(ids.incrementAndGet(), scheme);
            flow.documentIds.add(documentId);
            flow.title = "Envelope";
            flow.password = password;
            flow.senderName = (sender.firstName + " " + sender.lastName).trim();
            flow.senderEmail = sender.email;
            JsonObject recipient = new JsonObject();
            recipient.addProperty("id", ids.incrementAndGet());
            recipient.addProperty("name", signerName);
            recipient.addProperty("email", signerEmail);
            recipient.add("role_id", roleJson.get("id"));
            recipient.addProperty("auth_phone", pinPhone);
            flow.recipients.add(recipient);
            flows.put(flow.id, flow);
            return flow;
        }

        /** Fill links by id (the id of the link's own copy of its document), as the app reads them. */
        public final Map<Long, JsonObject> links = new LinkedHashMap<>();

        /** A fill link made from the document (as the app's link to fill makes one), served from the host. */
        public synchronized JsonObject makeLink(Store.Document document, String host) {
            JsonObject link = new JsonObject();
            long id = ids.incrementAndGet();
            link.addProperty("project_id", String.valueOf(id));
            link.addProperty("parent_id", String.valueOf(document.id));
            link.addProperty("user_id", document.ownerId);
            link.addProperty("active", 1);
            link.addProperty("short_url", "https://" + host + "/l/" + Long.toString(id, 36));
            link.addProperty("verify_code", String.format("%06d", new java.util.Random().nextInt(1000000)));
            link.addProperty("name_required", 0);
            link.addProperty("email_required", 0);
            link.addProperty("auth_with_phone", 0);
            link.addProperty("auth_with_photo", 0);
            link.addProperty("auth_with_social", 0);
            link.addProperty("password", "");
            link.addProperty("notify_me", "1");
            link.add("notification_emails", new JsonArray());
            link.addProperty("envelope_name", document.name);
            links.put(id, link);
            return link;
        }

        /** The copies of documents filled through their fill links, by id, in the form the app reads them. */
        public final Map<Long, JsonObject> filledForms = new LinkedHashMap<>();

        /** A copy of the link's document that a recipient filled through the link, under their name and e-mail. */
        public synchronized JsonObject fill(long linkId, String name, String email) {
            JsonObject form = new JsonObject();
            long id = ids.incrementAndGet();
            form.addProperty("id", id);
            form.add("parent_project_id", links.get(linkId).get("parent_id"));
            form.addProperty("project_id", ids.incrementAndGet()); // the filled copy's own document
            form.addProperty("name", name);
            form.addProperty("email", email);
            form.addProperty("ip", "127.0.0.1");
            form.addProperty("dt_create", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            form.addProperty("document_id", true); // the server records the copy with its document (project_id)
            form.addProperty("retrieved", 0);
            filledForms.put(id, form);
            return form;
        }

        /** The filled copies of a document (through any of its links). */
        public synchronized List<JsonObject> filledFormsOf(long documentId) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : filledForms.values()) if (f.get("parent_project_id").getAsLong() == documentId) out.add(f);
            return out;
        }

        /** The fill links made from a document. */
        public synchronized List<JsonObject> linksOf(long documentId) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : links.values()) if (l.get("parent_id").getAsLong() == documentId) out.add(l);
            return out;
        }

        /**
         * The fill link of the id: a link's own id, or a document's (its row's link settings send that): the latest link
         * made from it. Null for none.
         */
        public synchronized JsonObject linkOf(long id) {
            List<JsonObject> made = linksOf(id);
            return links.containsKey(id) ? links.get(id) : made.isEmpty() ? null : made.get(made.size() - 1);
        }

        /** The latest request on the document that the user is to sign, or null. */
        synchronized Flow flowToSign(long documentId, Store.User user) {
            Flow found = null;
            for (Flow f : flowsOf(documentId)) {
                for (com.google.gson.JsonElement r : f.recipients) {
                    if (user.email != null && user.email.equalsIgnoreCase(string(r.getAsJsonObject(), "email"))) found = f;
                }
            }
            return found;
        }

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
        sendToSign(server, store, state);
        signerAuthentication(server, store, state);
        signerAttachments(server, store, state);
        linkToFill(server, store, state);
        filledForms(server, store, state);
    }

    /**
     * Link to fill: whether a document has its links yet, making one (a copy of the document that anyone with
     * the link fills), a link's settings, and saving them (turning it on or off, its security, who is told).
     */
    private static void linkToFill(ApiServerStandIn server, Store store, State state) {
        server.route("GET", "/api_v3/linktofill/startMode/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<JsonObject> links = state.linksOf(Long.parseLong(c.match.group(1)));
            JsonArray ids = new JsonArray();
            for (JsonObject l : links) ids.add(l.get("project_id").getAsLong());
            JsonObject data = new JsonObject();
            data.addProperty("mode", links.isEmpty() ? "new" : links.size() == 1 ? "single" : "multi");
            data.add("childProjectIds", ids);
            return withData(data);
        });
        server.route("POST", "/api_v3/linktofill/simpleL2FCreate", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document d = store.documents.get(Long.parseLong(c.param("ids[]")));
            if (d == null || !d.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "No such document");
            JsonObject link = state.makeLink(d, c.headers.get("host"));
            JsonObject o = Routes.status(true);
            o.add("copy", link.get("project_id"));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/linktofill/get/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject link = state.linkOf(Long.parseLong(c.match.group(1)));
            if (link == null) return ApiServerStandIn.error(404, "No such link");
            JsonObject o = Routes.status(true);
            synchronized (state) {
                o.add("data", link.deepCopy());
            }
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/linktofill/save/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject link = state.linkOf(Long.parseLong(c.match.group(1)));
            if (link == null) return ApiServerStandIn.error(404, "No such link");
            synchronized (state) {
                JsonArray emails = new JsonArray();
                for (Map.Entry<String, String> field : c.form.entrySet()) {
                    Matcher email = java.util.regex.Pattern.compile("notification_emails\\[(\\d+)]\\[email]").matcher(field.getKey());
                    if (email.matches()) {
                        JsonObject e = new JsonObject();
                        e.addProperty("email", field.getValue());
                        e.addProperty("name", c.form.get("notification_emails[" + email.group(1) + "][name]"));
                        emails.add(e);
                    } else if (link.has(field.getKey()) && link.get(field.getKey()).isJsonPrimitive()) {
                        link.addProperty(field.getKey(), field.getValue());
                    }
                }
                link.add("notification_emails", emails);
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
    }

    /**
     * The copies recipients filled through a document's fill links: the list of a document's (its row in the list, once
     * it has some, opens them), deleting some, and saving some to My Box (each becomes a document there).
     */
    private static void filledForms(ApiServerStandIn server, Store store, State state) {
        server.route("GET", "/api_v3/filled_forms/get/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document d = store.documents.get(Long.parseLong(c.match.group(1)));
            if (d == null || !d.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "No such document");
            JsonArray rows = new JsonArray();
            synchronized (state) {
                for (JsonObject f : state.filledFormsOf(d.id)) rows.add(f.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("current_page", 1);
            data.addProperty("last_page", 1);
            data.addProperty("total", rows.size());
            data.add("data", rows);
            return withData(data);
        });
        server.route("POST", "/api_v3/filled_forms/delete/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<JsonObject> forms = filledFormsIn(store, state, user, c);
            if (forms == null) return ApiServerStandIn.error(404, "No such document");
            JsonArray ids = new JsonArray();
            synchronized (state) {
                for (JsonObject f : forms) {
                    state.filledForms.remove(f.get("id").getAsLong());
                    ids.add(f.get("id").getAsString());
                }
            }
            JsonObject o = Routes.status(true);
            o.add("data", ids);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/filled_forms/saveToMyBox/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<JsonObject> forms = filledFormsIn(store, state, user, c);
            if (forms == null) return ApiServerStandIn.error(404, "No such document");
            String name = store.documents.get(Long.parseLong(c.match.group(1))).name;
            synchronized (state) {
                for (JsonObject f : forms) {
                    store.addDocument(name, user.rootFolderId, user.id);
                    f.addProperty("date_event_saved_mybox", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                }
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // Download (their PDF) and Export (their answers as a table): where the named copies' file is fetched, and the file
        server.route("POST", "/api_v3/filled_forms/(downloadFile|export)/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document d = store.documents.get(Long.parseLong(c.match.group(2)));
            if (d == null || !d.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "No such document");
            List<String> ids = new ArrayList<>();
            for (JsonElement id : c.json.getAsJsonArray("ids")) ids.add(id.getAsString());
            boolean export = c.match.group(1).equals("export");
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            synchronized (state) {
                for (JsonObject f : state.filledFormsOf(d.id)) {
                    if (ids.contains(f.get("id").getAsString())) f.addProperty(export ? "date_event_exported" : "date_event_downloaded", now);
                }
            }
            JsonObject o = Routes.status(true);
            o.addProperty("data", "https://" + c.headers.get("host") + "/api_v3/filled_forms/file/" + d.id + "/"
                    + String.join("-", ids) + (export ? ".csv" : ".pdf"));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/filled_forms/file/(\\d+)/([\\d-]+)\\.(pdf|csv)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document d = store.documents.get(Long.parseLong(c.match.group(1)));
            if (user == null || d == null || !d.ownerId.equals(user.id)) return new Reply(404, "{}");
            List<String> ids = java.util.Arrays.asList(c.match.group(2).split("-"));
            boolean csv = c.match.group(3).equals("csv");
            List<String> lines = new ArrayList<>();
            synchronized (state) {
                for (JsonObject f : state.filledFormsOf(d.id)) {
                    if (!ids.contains(f.get("id").getAsString())) continue;
                    lines.add(csv ? String.join(",", string(f, "name"), string(f, "email"), string(f, "ip"), string(f, "dt_create"))
                            : d.name + " filled by " + string(f, "name") + " <" + string(f, "email") + ">");
                }
            }
            return csv ? new Reply(200, "name,email,ip,dt_create\n" + String.join("\n", lines) + "\n", "text/csv")
                    : new Reply(200, Store.pdfOf(String.join("; ", lines)), "application/pdf");
        });
        // a copy's options (its document's id), its document's track record and the certificate of that record
        server.route("POST", "/api_v3/filled_forms/options/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document d = store.documents.get(Long.parseLong(c.match.group(1)));
            if (d == null || !d.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "No such document");
            JsonObject form = state.filledForms.get(c.json.get("projectEmbedUserId").getAsLong());
            if (form == null || form.get("parent_project_id").getAsLong() != d.id) return ApiServerStandIn.error(404, "No such filled form");
            JsonObject data = new JsonObject();
            for (JsonElement option : c.json.getAsJsonArray("options")) {
                if (option.getAsString().equals("document_id")) data.addProperty("document_id", form.get("project_id").getAsString());
            }
            return withData(data);
        });
        server.route("POST", "/api_v3/filled_forms/trackDocument", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject form = filledFormOfDocument(store, state, user, c.json.get("document_id").getAsString());
            if (form == null) return ApiServerStandIn.error(404, "No such document");
            JsonObject project = new JsonObject();
            project.add("id", form.get("project_id"));
            project.addProperty("file_name", store.documents.get(form.get("parent_project_id").getAsLong()).name);
            project.add("create_date", form.get("dt_create"));
            JsonObject owner = new JsonObject();
            owner.addProperty("first_name", user.firstName);
            owner.addProperty("user_name", user.email);
            JsonObject recipient = new JsonObject();
            recipient.add("name", form.get("name"));
            recipient.add("email", form.get("email"));
            recipient.add("date", form.get("dt_create"));
            recipient.add("ip", form.get("ip"));
            JsonObject data = new JsonObject();
            data.addProperty("certificate", "https://" + c.headers.get("host") + "/api_v3/filled_forms/certificate/"
                    + form.get("project_id").getAsString() + "/certificate.txt");
            data.add("project", project);
            data.add("owner", owner);
            data.add("recipients", array(recipient));
            return withData(data);
        });
        server.route("GET", "/api_v3/filled_forms/certificate/(\\d+)/certificate.txt", c -> {
            Store.User user = store.userOf(Routes.token(c));
            JsonObject form = user == null ? null : filledFormOfDocument(store, state, user, c.match.group(1));
            if (form == null) return new Reply(404, "{}");
            return new Reply(200, "Certificate of " + store.documents.get(form.get("parent_project_id").getAsLong()).name
                    + " (document " + c.match.group(1) + "): filled by " + string(form, "name") + " <" + string(form, "email")
                    + "> on " + string(form, "dt_create") + " from " + string(form, "ip") + "\n", "text/plain");
        });
    }

    /** The filled copy whose own document has the id, of one of the user's documents; null for none. */
    private static JsonObject filledFormOfDocument(Store store, State state, Store.User user, String documentId) {
        synchronized (state) {
            for (JsonObject f : state.filledForms.values()) {
                Store.Document parent = store.documents.get(f.get("parent_project_id").getAsLong());
                if (f.get("project_id").getAsString().equals(documentId) && parent != null && parent.ownerId.equals(user.id)) return f;
            }
        }
        return null;
    }

    /** The filled copies the call names (its body's ids) of the user's document of the path; null for no such document. */
    private static List<JsonObject> filledFormsIn(Store store, State state, Store.User user, Call c) {
        Store.Document d = store.documents.get(Long.parseLong(c.match.group(1)));
        if (d == null || !d.ownerId.equals(user.id)) return null;
        List<String> ids = new ArrayList<>();
        for (JsonElement id : c.json.getAsJsonArray("ids")) ids.add(id.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : state.filledFormsOf(d.id)) if (ids.contains(f.get("id").getAsString())) out.add(f);
        return out;
    }

    /**
     * The signer's side of a request: what it asks of them (password, phone PIN, identity, e-consent,
     * attachments), checking the password and the PIN, the e-consent texts, and the files they attach.
     */
    private static void signerAuthentication(ApiServerStandIn server, Store store, State state) {
        server.route("GET", "/api_v3/documentflow/getAuthOptions/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            if (flow == null) return ApiServerStandIn.error(404, "You have no signature request for this document");
            JsonObject role = flow.scheme.getAsJsonArray("roles").get(0).getAsJsonObject();
            JsonObject signer = flow.recipients.get(0).getAsJsonObject();
            JsonObject auth = new JsonObject();
            auth.addProperty("name_required", 0);
            auth.addProperty("email_required", 0);
            for (String key : new String[]{"auth_with_photo", "auth_with_social", "auth_with_phone"}) {
                auth.addProperty(key, Integer.parseInt(string(role, key)));
            }
            JsonObject options = new JsonObject();
            options.addProperty("is_password_protected", flow.password != null && !flow.password.isEmpty());
            options.addProperty("is_pin_protected", !string(signer, "auth_phone").isEmpty());
            JsonObject signerInfo = new JsonObject();
            signerInfo.add("name", signer.get("name"));
            signerInfo.add("email", signer.get("email"));
            signerInfo.addProperty("phone", string(signer, "auth_phone"));
            JsonObject ws = new JsonObject();
            ws.addProperty("uid", "uid" + signer.get("id").getAsLong());
            JsonObject data = new JsonObject();
            data.add("auth", auth);
            data.add("options", options);
            data.add("user", signerInfo);
            data.add("wsService", ws);
            return withData(data);
        });
        server.route("GET", "/api_v3/documentflow/getErsdOptions/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            JsonObject data = new JsonObject();
            data.addProperty("ersd_needed", flow != null && "1".equals(string(flow.scheme.getAsJsonArray("roles").get(0).getAsJsonObject(), "ersd")));
            data.addProperty("owner_name", flow == null ? "" : flow.senderName);
            data.addProperty("owner_email", flow == null ? "" : flow.senderEmail);
            return withData(data);
        });
        server.route("POST", "/api_v3/ersd/linkToFill/textConstants", c -> {
            JsonObject data = new JsonObject();
            for (String key : ERSD_TEXTS) {
                data.addProperty(key, key.substring(5).replace('_', ' ').toLowerCase() + " ({*OWNER*}, {*OWNER_EMAIL*})");
            }
            return withData(data);
        });
        server.route("POST", "/api_v3/documentflow/verifyPassword/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            if (flow == null || flow.password == null || !flow.password.equals(c.param("password"))) {
                return refusal("The password is incorrect");
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("GET", "/api_v3/documentflow/resendPin/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            if (flow == null) return ApiServerStandIn.error(404, "You have no signature request for this document");
            flow.pin = String.format("%06d", new java.util.Random().nextInt(1000000));
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("POST", "/api_v3/documentflow/authPin/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            if (flow == null || flow.pin == null || !flow.pin.equals(c.param("pin"))) {
                return refusal("The code is incorrect");
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("GET", "/api_v3/documentflow/getDataForAttachments/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            JsonObject data = new JsonObject();
            data.add("attachments", flow == null ? new JsonArray()
                    : flow.scheme.getAsJsonArray("tasks").get(0).getAsJsonObject().getAsJsonArray("attachments").deepCopy());
            data.add("recipientAttachments", flow == null ? new JsonArray() : flow.recipientAttachments.deepCopy());
            return withData(data);
        });
    }

    /** An attachment the signer uploads for one the request asks for, and taking it back. */
    private static void signerAttachments(ApiServerStandIn server, Store store, State state) {
        server.route("POST", "/api_v3/documentflow/uploadAttachment", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.param("systemId")), user);
            if (flow == null) return ApiServerStandIn.error(404, "You have no signature request for this document");
            JsonObject file = new JsonObject();
            synchronized (state) {
                file.addProperty("id", state.ids.incrementAndGet());
                file.addProperty("task_attachment_id", Long.parseLong(c.param("taskAttachmentId")));
                file.addProperty("filename", c.param("file"));
                file.addProperty("recipient_id", flow.recipients.get(0).getAsJsonObject().get("id").getAsLong());
                file.addProperty("flow_id", flow.id);
                flow.recipientAttachments.add(file);
            }
            return withData(file);
        });
        server.route("POST", "/api_v3/documentflow/deleteAttachment/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flowToSign(bySystemId(store, c.match.group(1)), user);
            if (flow == null) return ApiServerStandIn.error(404, "You have no signature request for this document");
            long id = Long.parseLong(c.param("attachmentId"));
            synchronized (state) {
                for (int i = 0; i < flow.recipientAttachments.size(); i++) {
                    if (flow.recipientAttachments.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                        flow.recipientAttachments.remove(i);
                        return ApiServerStandIn.ok(Routes.status(true).toString());
                    }
                }
            }
            return ApiServerStandIn.error(404, "No such attachment");
        });
    }

    private static final String[] ERSD_TEXTS = {"ERSD_ACKNOWLEDGING", "ERSD_ACROBAT", "ERSD_ALLOW_COOKIE",
            "ERSD_ALL_NOTICES", "ERSD_BROWSERS", "ERSD_CONSEQUENCES", "ERSD_COPY_OF", "ERSD_ENABLED_SECURITY", "ERSD_ERSD",
            "ERSD_FINAL_RELEASE", "ERSD_FOR_TIME", "ERSD_GETTING_PAPER", "ERSD_IF_YOU_DECIDE", "ERSD_IF_YOU_ELECT",
            "ERSD_IMMEDIATELY", "ERSD_I_CAN_ACCESS", "ERSD_I_CAN_PRINT", "ERSD_LINK_FOR_MODAL", "ERSD_MIN_RESOLUTION",
            "ERSD_MODAL_DESCRIPTION", "ERSD_MODAL_INPUT_EMAIL_PLACEHOLDER", "ERSD_MODAL_SEND_COPY", "ERSD_MODAL_TITLE",
            "ERSD_OPERATING_SYSTEMS", "ERSD_PDF_READER", "ERSD_PLEASE_FILL", "ERSD_RECORD_AND", "ERSD_REQUIRED",
            "ERSD_RESOLUTION", "ERSD_START_BUTTON", "ERSD_SUBTITLE", "ERSD_THESE_MIN", "ERSD_TITLE", "ERSD_TO_CONFIRM",
            "ERSD_UNTIL_OR_UNLESS", "ERSD_VALID_AND_CURRENT", "ERSD_WE_WILL", "ERSD_WINDOWS", "ERSD_WITHDRAWING",
            "ERSD_YOUR_CURRENT"};

    private static JsonArray array(JsonObject element) {
        JsonArray a = new JsonArray();
        a.add(element);
        return a;
    }

    /**
     * Send to sign: the permission checks, a document's details, a scheme (documents, the signer's role and
     * task) and a flow (the request to its recipients, its start, reminders and password), the request found
     * by its document's system id, its status, resending it, and the avatars of recipients.
     */
    private static void sendToSign(ApiServerStandIn server, Store store, State state) {
        server.route("GET", "/api_v3/projects/permission/(\\w+)(/[\\w-]*)?", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("locked", false);
            o.addProperty("needPremiumSubscription", false);
            o.addProperty("message", "");
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/projects/getMultiInfo", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject projects = new JsonObject();
            for (com.google.gson.JsonElement id : c.json.getAsJsonArray("ids")) {
                Store.Document d = store.documents.get(id.getAsLong());
                if (d == null || !d.ownerId.equals(user.id)) return ApiServerStandIn.error(404, "No such document");
                JsonObject project = new JsonObject();
                project.addProperty("filename", d.name);
                project.addProperty("file_type", d.name.contains(".") ? d.name.substring(d.name.lastIndexOf('.') + 1) : "pdf");
                project.addProperty("modified", String.valueOf(d.created));
                project.addProperty("folderid", d.folderId == user.rootFolderId ? 0 : d.folderId);
                project.addProperty("is_template", 0);
                project.addProperty("status", 3);
                JsonObject info = new JsonObject();
                info.addProperty("is_fillable", true);
                info.addProperty("pdf_url", "https://" + c.headers.get("host") + "/files/" + d.id + ".pdf");
                info.add("project", project);
                projects.add(String.valueOf(d.id), info);
            }
            JsonObject o = Routes.status(true);
            o.add("projects", projects);
            return ApiServerStandIn.ok(o.toString());
        });
        // the send to sign this server runs: the document flow below ("s2o", the app's own send-to-sign screens)
        server.route("GET", "/api_v3/documentflow/version", c -> {
            if (store.userOf(Routes.token(c)) == null) return new Reply(401, "{}");
            JsonObject data = new JsonObject();
            data.addProperty("version", "s2o");
            return withData(data);
        });
        server.route("POST", "/api_v3/documentflow/addScheme", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject scheme = c.json.deepCopy();
            synchronized (state) {
                long id = state.ids.incrementAndGet();
                scheme.addProperty("id", id);
                for (String part : new String[]{"documents", "roles", "tasks"}) {
                    for (com.google.gson.JsonElement e : scheme.getAsJsonArray(part)) {
                        e.getAsJsonObject().addProperty("id", state.ids.incrementAndGet());
                        if (!"documents".equals(part)) e.getAsJsonObject().addProperty("scheme_id", id);
                    }
                }
                JsonArray roles = scheme.getAsJsonArray("roles");
                for (com.google.gson.JsonElement task : scheme.getAsJsonArray("tasks")) {
                    task.getAsJsonObject().add("role_id", roles.get(0).getAsJsonObject().get("id"));
                }
                state.schemes.put(id, scheme);
            }
            return withData(scheme);
        });
        server.route("POST", "/api_v3/documentflow/addFlow", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow;
            synchronized (state) {
                JsonObject scheme = state.schemes.get(c.json.get("scheme_id").getAsLong());
                if (scheme == null) return ApiServerStandIn.error(404, "No such scheme");
                flow = new Flow(state.ids.incrementAndGet(), scheme);
                for (com.google.gson.JsonElement d : scheme.getAsJsonArray("documents")) {
                    flow.documentIds.add(d.getAsJsonObject().get("document_id").getAsLong());
                }
                flow.title = string(c.json, "title");
                flow.flowStart = c.json.has("flow_start") ? string(c.json, "flow_start") : null;
                flow.password = c.json.has("password") ? string(c.json, "password") : null;
                JsonObject reminder = c.json.getAsJsonObject("reminder");
                flow.remind = reminder.get("remind").getAsInt();
                flow.repeat = reminder.get("repeat").getAsInt();
                for (com.google.gson.JsonElement r : c.json.getAsJsonArray("recipients")) {
                    JsonObject recipient = r.getAsJsonObject().deepCopy();
                    recipient.addProperty("id", state.ids.incrementAndGet());
                    flow.recipients.add(recipient);
                    flow.history.add(event(state, flow, "Sent to " + string(recipient, "email"), 4, string(recipient, "name")));
                }
                state.flows.put(flow.id, flow);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", flow.id);
            return withData(data);
        });
        server.route("GET", "/api_v3/documentflow/getOptions/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<Flow> flows = state.flowsOf(bySystemId(store, c.match.group(1)));
            if (flows.isEmpty()) return ApiServerStandIn.error(404, "The document was not sent to sign");
            JsonObject recipient = new JsonObject();
            recipient.addProperty("flow_id", flows.get(flows.size() - 1).id);
            JsonObject data = new JsonObject();
            data.add("recipient", recipient);
            return withData(data);
        });
        server.route("GET", "/api_v3/documentflow/getFlow/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Flow flow = state.flows.get(Long.parseLong(c.match.group(1)));
            if (flow == null) return ApiServerStandIn.error(404, "No such sign request");
            JsonObject data = new JsonObject();
            synchronized (state) {
                data.addProperty("id", flow.id);
                data.addProperty("title", flow.title);
                data.addProperty("flow_start", flow.flowStart);
                data.addProperty("flow_name", flow.title);
                data.add("recipients", flow.recipients.deepCopy());
                JsonObject scheme = new JsonObject();
                scheme.add("id", flow.scheme.get("id"));
                scheme.add("roles", flow.scheme.get("roles"));
                scheme.add("tasks", flow.scheme.get("tasks"));
                data.add("scheme", scheme);
                data.addProperty("password", flow.password);
                data.addProperty("status", flow.status);
                data.addProperty("scheduled_status", 0);
                data.addProperty("iteration", 1);
                JsonArray tasksAssigned = new JsonArray();
                for (com.google.gson.JsonElement r : flow.recipients) {
                    JsonObject task = new JsonObject();
                    task.add("id", flow.scheme.getAsJsonArray("tasks").get(0).getAsJsonObject().get("id"));
                    task.add("recipient_id", r.getAsJsonObject().get("id"));
                    task.add("attachments", new JsonArray());
                    tasksAssigned.add(task);
                }
                data.add("tasksAssigned", tasksAssigned);
                data.add("documents", flow.scheme.get("documents"));
                data.add("history", flow.history.deepCopy());
            }
            return withData(data);
        });
        server.route("GET", "/api_v3/sendtosign/resend", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            List<Flow> flows = state.flowsOf(bySystemId(store, c.param("systemId")));
            if (flows.isEmpty()) return ApiServerStandIn.error(404, "The document was not sent to sign");
            Flow flow = flows.get(flows.size() - 1);
            synchronized (state) {
                for (com.google.gson.JsonElement r : flow.recipients) {
                    String name = string(r.getAsJsonObject(), "name");
                    flow.history.add(event(state, flow, "Resent to " + string(r.getAsJsonObject(), "email"), 4, name));
                }
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("POST", "/api_v3/addressbook/getAvatar", c -> {
            JsonObject data = new JsonObject();
            data.add("url", com.google.gson.JsonNull.INSTANCE); // no picture is known for anyone
            return withData(data);
        });
    }

    /**
     * The id of the document that has the system id (a row's system_id, which the send-to-sign status, resend and the
     * signer's screens send), or -1.
     */
    private static long bySystemId(Store store, String systemId) {
        Store.Document document = store.documentBySystemId(Long.parseLong(systemId));
        return document == null ? -1 : document.id;
    }

    private static JsonObject event(State state, Flow flow, String message, int status, String recipientName) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject h = new JsonObject();
        h.addProperty("id", state.ids.incrementAndGet());
        h.addProperty("message", message);
        h.addProperty("status", status);
        h.addProperty("created_at", now);
        h.addProperty("updated_at", now);
        h.addProperty("flow_id", flow.id);
        h.addProperty("recipient_name", recipientName);
        h.addProperty("document_name", flow.title);
        return h;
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
            return withData(data);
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
            return withData(data);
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

    /** A refusal as the app's client reads one (MainOkHttpClient: result false, the message shown). */
    private static Reply refusal(String message) {
        JsonObject o = Routes.status(false);
        o.addProperty("message", message);
        return ApiServerStandIn.ok(o.toString());
    }

    /** A success (result and code, Routes.status) that carries the data. */
    static Reply withData(JsonElement data) {
        JsonObject o = Routes.status(true);
        o.add("data", data);
        return ApiServerStandIn.ok(o.toString());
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
