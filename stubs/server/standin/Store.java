// Part of the API server stand-in: the server's state, kept in memory for one run.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    public static final class User {
        public final String id;
        public String email;
        public String password;
        public String firstName = "";
        public String lastName = "";
        public boolean guest;
        public boolean gdprAccepted;
        public String resetCode;
        public final long rootFolderId;

        User(String id, String email, String password, boolean guest, long rootFolderId) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.guest = guest;
            this.rootFolderId = rootFolderId;
        }
    }

    public static final class Folder {
        public final long id;
        public String name;
        public final long parentId;
        public final String ownerId;

        Folder(long id, String name, long parentId, String ownerId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.ownerId = ownerId;
        }
    }

    public static final class Document {
        public final long id;
        public String name;
        public long folderId;
        public final String ownerId;
        public final long created = System.currentTimeMillis() / 1000;
        public boolean trashed;

        Document(long id, String name, long folderId, String ownerId) {
            this.id = id;
            this.name = name;
            this.folderId = folderId;
            this.ownerId = ownerId;
        }
    }

    private final AtomicLong ids = new AtomicLong(1000);
    public final Map<String, User> usersByEmail = new LinkedHashMap<>();
    public final Map<String, User> usersById = new LinkedHashMap<>();
    public final Map<String, String> sessions = new LinkedHashMap<>();
    public final Map<Long, Folder> folders = new LinkedHashMap<>();
    public final Map<Long, Document> documents = new LinkedHashMap<>();
    /** The lowest app version code the server accepts. */
    public volatile int minVersion = 0;
    public volatile boolean criticalUpdate;

    public synchronized User addUser(String email, String password, boolean guest) {
        String id = String.valueOf(ids.incrementAndGet());
        long root = ids.incrementAndGet();
        User u = new User(id, email, password, guest, root);
        folders.put(root, new Folder(root, "My Documents", 0, id));
        if (email != null) usersByEmail.put(email.toLowerCase(), u);
        usersById.put(id, u);
        return u;
    }

    public synchronized String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    public synchronized User userOf(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : usersById.get(id);
    }

    public synchronized Folder addFolder(String name, long parentId, String ownerId) {
        long id = ids.incrementAndGet();
        Folder f = new Folder(id, name, parentId, ownerId);
        folders.put(id, f);
        return f;
    }

    public synchronized Document addDocument(String name, long folderId, String ownerId) {
        long id = ids.incrementAndGet();
        Document d = new Document(id, name, folderId, ownerId);
        documents.put(id, d);
        return d;
    }

    public synchronized List<Folder> foldersIn(long parentId, String ownerId) {
        List<Folder> out = new ArrayList<>();
        for (Folder f : folders.values()) if (f.parentId == parentId && f.ownerId.equals(ownerId)) out.add(f);
        return out;
    }

    public synchronized List<Document> documentsIn(long folderId, String ownerId) {
        List<Document> out = new ArrayList<>();
        for (Document d : documents.values()) if (d.folderId == folderId && d.ownerId.equals(ownerId) && !d.trashed) out.add(d);
        return out;
    }

    /** A user's account settings and profile (the account screen), made on first use. */
    public static final class Account {
        public String phone = "";
        public String company = "";
        public String job = "";
        public String country = "US";
        public String state = "";
        public String city = "";
        public String zip = "";
        public String addressLine1 = "";
        public int timeZone = 1;
        public int dateFormat = 1;
        public int timeFormat;
        public int hipaa;
        public int supportAccess;
        public final long created = System.currentTimeMillis() / 1000;
        public long passModified = created;
        /** The profile picture's address (empty: none) and the address mail sent to the account arrives at. */
        public String avatar = "";
        public String internalEmail = "";
        public String fax = "";
        public String smsPhone = "";
        public String addressLine2 = "";
        public String addressLine3 = "";
        public boolean emailVerified = true;
        public boolean phoneVerified;
        /** An e-mail address or phone number waiting for the code the server sent to it. */
        public String pendingEmail;
        public String emailCode;
        public String phoneCode;
        /** The app's own (Play billing) trial is offered to the user. */
        public boolean nativeTrial;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> countries = new LinkedHashMap<>(Map.of("US", "United States"));
    public final Map<String, Map<String, String>> states = new LinkedHashMap<>(Map.of("US", Map.of("NY", "New York")));
    /** Time zones by id: identifier and abbreviation. */
    public final Map<Integer, String[]> zones = new java.util.TreeMap<>(Map.of(1, new String[]{"America/New_York", "EST"}));
    public final Map<Integer, String> dateFormats = new java.util.TreeMap<>(Map.of(1, "MM/DD/YYYY"));
    public final Map<Integer, String> supportAccessTypes = new java.util.TreeMap<>(Map.of(0, "No access", 1, "Grant access"));

    public synchronized Account accountOf(User u) {
        return accounts.computeIfAbsent(u.id, id -> new Account());
    }

    /** The documents of a folder and of every folder beneath it. */
    public synchronized List<Document> documentsUnder(long folderId, String ownerId) {
        List<Document> out = documentsIn(folderId, ownerId);
        for (Folder f : foldersIn(folderId, ownerId)) out.addAll(documentsUnder(f.id, ownerId));
        return out;
    }

    public synchronized List<Document> trashOf(String ownerId) {
        List<Document> out = new ArrayList<>();
        for (Document d : documents.values()) if (d.ownerId.equals(ownerId) && d.trashed) out.add(d);
        return out;
    }

    // account, settings, maintenance (the account part)

    /** While set, the server is under maintenance and answers every call with this (ApiServerStandIn.serve). */
    public volatile String maintenance;

    /** Puts the server under maintenance, answering as the app's HTTP clients read it (code 503, a maintenance message). */
    public void startMaintenance() {
        maintenance = "{\"result\":false,\"code\":503,\"message\":\"The service is under maintenance\"}";
    }
}
