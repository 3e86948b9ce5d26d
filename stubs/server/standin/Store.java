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
        /** The document's number in the server's system (a project's system_id), apart from its project id. */
        public final long systemId;

        Document(long id, String name, long folderId, String ownerId, long systemId) {
            this.id = id;
            this.systemId = systemId;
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
        Document d = new Document(id, name, folderId, ownerId, systemIds.incrementAndGet());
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
    /** Time zones an account may still hold that the zones list no longer offers. */
    public final Map<Integer, String[]> retiredZones = new java.util.TreeMap<>();
    public final Map<Integer, String> dateFormats = new java.util.TreeMap<>(Map.of(1, "MM/DD/YYYY"));
    /** Support access types, named in lower case: the phone screens show a name with its first letter capitalised
     *  and match the chosen one back in lower case. */
    public final Map<Integer, String> supportAccessTypes = new java.util.TreeMap<>(Map.of(0, "no access", 1, "grant access"));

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

    // ---- editor: each document's pages and tools, as the editor session's web socket keeps them ----

    /**
     * A document as the editor holds it: its pages (source page, rotation, shown), its page attributes
     * (numbering, date, watermark, Bates) and its tools by element.
     */
    public static final class EditorDocument {
        public final List<com.google.gson.JsonObject> pages = new ArrayList<>();
        public final List<com.google.gson.JsonObject> attributes = new ArrayList<>();
        public final Map<String, com.google.gson.JsonObject> tools = new LinkedHashMap<>();
        public int version = 1;
    }

    public final Map<Long, EditorDocument> editorDocuments = new LinkedHashMap<>();
    /** The system ids given to documents, a number series of their own. */
    private final AtomicLong systemIds = new AtomicLong(90000);

    /** The document with this system id, or null. */
    public synchronized Document documentBySystemId(long systemId) {
        for (Document d : documents.values()) if (d.systemId == systemId) return d;
        return null;
    }
    /** The address of the editor session's web socket ("ws://127.0.0.1:port/"), once the socket runs. */
    public volatile String editorSocketUrl;
    public volatile java.io.Closeable editorSocket;

    /**
     * The document's editor state, made on first use with as many pages as its kept file has (the given number
     * when it has no file, or the file is no readable PDF).
     */
    public synchronized EditorDocument editorDocumentOf(long documentId, int pageCount) {
        return editorDocuments.computeIfAbsent(documentId, id -> {
            EditorDocument d = new EditorDocument();
            for (int source = 0, pages = pagesOf(documentFiles.get(id), pageCount); source < pages; source++) {
                com.google.gson.JsonObject page = new com.google.gson.JsonObject();
                page.addProperty("source", source);
                page.addProperty("rotation", 0);
                page.addProperty("visible", true);
                d.pages.add(page);
            }
            return d;
        });
    }

    /** How many pages the PDF file has; otherwise when there is none or it cannot be read. */
    private static int pagesOf(byte[] file, int otherwise) {
        if (file == null) return otherwise;
        try (com.tom_roush.pdfbox.pdmodel.PDDocument pdf = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            return pdf.getNumberOfPages();
        } catch (java.io.IOException e) {
            return otherwise;
        }
    }

    /** Clears the document: its fields (tools made from a template) lose their filled values, other tools go. */
    public synchronized void clear(Document document) {
        EditorDocument d = editorDocumentOf(document.id, 1);
        d.tools.values().removeIf(tool -> !tool.getAsJsonObject("properties").has("template"));
        for (com.google.gson.JsonObject tool : d.tools.values()) tool.getAsJsonObject("properties").remove("content");
        d.version++;
    }

    /** Adds blank pages at the end of the document, each a source page of its own. */
    public synchronized void addBlankPages(Document document, int count) {
        EditorDocument d = editorDocumentOf(document.id, 1);
        for (int i = 0; i < count; i++) {
            com.google.gson.JsonObject page = new com.google.gson.JsonObject();
            page.addProperty("source", d.pages.size());
            page.addProperty("rotation", 0);
            page.addProperty("visible", true);
            d.pages.add(page);
        }
        d.version++;
    }

    // sign: each user's saved signatures and images (as the socket hands them out), and the pictures uploaded for them

    /** A user's saved signatures (text, curve or image), newest last. */
    public final Map<String, List<com.google.gson.JsonObject>> signatures = new LinkedHashMap<>();
    /** A user's saved images, newest last. */
    public final Map<String, List<com.google.gson.JsonObject>> images = new LinkedHashMap<>();
    /** Uploaded pictures by the id (sid) the upload answered. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    public synchronized String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // login: the experiment service's branches and the guests it tracked

    /** The branch an experiment gives whom it has not met yet; "original" for one not named here. */
    public final Map<String, String> defaultBranches = new LinkedHashMap<>(Map.of(
            "new-design-android", "new", // the app's design flag is on until a branch turns it off
            "social-buttons-top", "new")); // its only branch
    /** Branches given, by user (or guest) id and experiment. */
    public final Map<String, String> branches = new LinkedHashMap<>();
    /** Guests tracked on sign-in or sign-up: guest id to event and the account's user id. */
    public final Map<String, String[]> trackedGuests = new LinkedHashMap<>();

    public synchronized String branchOf(String userId, String experiment) {
        return branches.computeIfAbsent(userId + "/" + experiment, key -> defaultBranches.getOrDefault(experiment, "original"));
    }

    public synchronized void trackGuest(String guestId, String event, String userId) {
        trackedGuests.put(guestId, new String[]{event, userId});
    }

    // docs: what the documents list's jobs keep per user beyond folders and documents

    /** A user's tag: its name and colour (#rrggbb). */
    public static final class Tag {
        public final long id;
        public String name;
        public String color;

        Tag(long id, String name, String color) {
            this.id = id;
            this.name = name;
            this.color = color;
        }
    }

    /** Each user's tags, by user id. */
    public final Map<String, List<Tag>> tags = new LinkedHashMap<>();
    /** The tag ids each document carries, by document id. */
    public final Map<Long, List<Long>> documentTags = new LinkedHashMap<>();

    public synchronized Tag addTag(User user, String name, String color) {
        Tag tag = new Tag(ids.incrementAndGet(), name, color);
        tags.computeIfAbsent(user.id, id -> new ArrayList<>()).add(tag);
        return tag;
    }

    public synchronized List<Tag> tagsOf(String ownerId) {
        return tags.computeIfAbsent(ownerId, id -> new ArrayList<>());
    }

    public synchronized List<Tag> tagsOn(Document document) {
        List<Tag> out = new ArrayList<>();
        List<Long> on = documentTags.getOrDefault(document.id, new ArrayList<>());
        for (Tag tag : tagsOf(document.ownerId)) if (on.contains(tag.id)) out.add(tag);
        return out;
    }

    // add: documents sent out by e-mail or fax, as the server received them

    /** A mail or fax sent of a document: its kind ("email", "fax"), the document and the form fields sent. */
    public static final class Sent {
        public final String kind;
        public final long documentId;
        public final Map<String, List<String>> fields;

        Sent(String kind, long documentId, Map<String, List<String>> fields) {
            this.kind = kind;
            this.documentId = documentId;
            this.fields = fields;
        }

        /** The first value sent under the name, or null. */
        public String field(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    public final List<Sent> sent = new ArrayList<>();

    public synchronized void recordSent(String kind, Document document, Map<String, List<String>> fields) {
        sent.add(new Sent(kind, document.id, fields));
    }

    /** A document's file as the server keeps it: a small PDF of one page that names the document. */
    public static String pdfOf(Document document) {
        return pdfOf(document.name);
    }

    /** A one-page PDF that shows the line. */
    public static String pdfOf(String line) {
        String text = "BT /F1 12 Tf 72 720 Td (" + line + ") Tj ET";
        return "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R >> endobj\n"
                + "4 0 obj << /Length " + text.length() + " >> stream\n" + text + "\nendstream endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
    }

    /** A document exported as another file type: its name and the type, as text. */
    public static String textOf(Document document, String type) {
        return document.name + " exported as " + type.toUpperCase() + "\n";
    }

    /** An export the server makes of a document (print, save as): its process id, document and file type. */
    public static final class Export {
        public final String processId;
        public final long documentId;
        public final String type;

        Export(String processId, long documentId, String type) {
            this.processId = processId;
            this.documentId = documentId;
            this.type = type;
        }
    }

    public final Map<String, Export> exports = new LinkedHashMap<>();
    /** The print-from-a-computer code of each document, made when first asked for. */
    public final Map<Long, String> printCodes = new LinkedHashMap<>();

    public synchronized Export addExport(Document document, String type) {
        Export export = new Export(UUID.randomUUID().toString().replace("-", ""), document.id, type);
        exports.put(export.processId, export);
        return export;
    }

    public synchronized String printCodeOf(Document document) {
        return printCodes.computeIfAbsent(document.id, id -> String.valueOf(100000 + ids.incrementAndGet() % 900000));
    }

    // share: address book, invites and their recipients, sign requests, links (ShareRoutes)
    public final ShareRoutes.State share = new ShareRoutes.State();

    // account, settings, maintenance (the account part)

    /** While set, the server is under maintenance and answers every call with this (ApiServerStandIn.serve). */
    public volatile String maintenance;

    /** Puts the server under maintenance, answering as the app's HTTP clients read it (code 503, a maintenance message). */
    public void startMaintenance() {
        maintenance = "{\"result\":false,\"code\":503,\"message\":\"The service is under maintenance\"}";
    }

    /** The files received for uploaded documents, by document id. */
    public final Map<Long, byte[]> documentFiles = new LinkedHashMap<>();

    /** The forms directory's popular forms, by id: their names. */
    public final Map<Long, String> popularForms = new LinkedHashMap<>();

    public synchronized long addPopularForm(String name) {
        long id = ids.incrementAndGet();
        popularForms.put(id, name);
        return id;
    }

    /** The folder a folder id the app sends stands for: My Box (-20) and Unsorted (0) are the user's root. */
    public synchronized long folderOf(User user, long folderId) {
        Folder folder = folders.get(folderId);
        if (folderId == -14 && withEncryptedFolder.contains(user.id)) return folderId; // tablet17: the encrypted folder
        return folder != null && folder.ownerId.equals(user.id) ? folderId : user.rootFolderId;
    }

    /** Documents made templates (template suggestion), and users who asked for no more suggestions. */
    public final java.util.Set<Long> templates = new java.util.LinkedHashSet<>();
    public final java.util.Set<String> noTemplateSuggestions = new java.util.LinkedHashSet<>();

    /** A document of the same name added before (a form filled again) is suggested as a template, unless turned off. */
    public synchronized boolean suggestsTemplate(User user, Document added) {
        if (noTemplateSuggestions.contains(user.id)) return false;
        for (Document d : documents.values()) {
            if (d.id != added.id && d.ownerId.equals(user.id) && d.name.equals(added.name)) return true;
        }
        return false;
    }

    // docs17b: the tags a document carries, the smart folders, the encrypted folder (FolderRoutes)

    /** A smart folder: the documents that carry any ("1") or all ("2") of its tags. */
    public static final class SmartFolder {
        public final long id;
        public final String ownerId;
        public String name;
        public String condition;
        public final List<Long> tagIds = new ArrayList<>();

        SmartFolder(long id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    public final Map<Long, SmartFolder> smartFolders = new LinkedHashMap<>();

    /** Saves the user's smart folder with this id, or a new one when the id names none of theirs. */
    public synchronized SmartFolder saveSmartFolder(User user, String id, String name, String condition, List<Long> tagIds) {
        SmartFolder folder = id == null || !id.matches("\\d+") ? null : smartFolders.get(Long.parseLong(id));
        if (folder == null || !folder.ownerId.equals(user.id)) {
            folder = new SmartFolder(ids.incrementAndGet(), user.id);
            smartFolders.put(folder.id, folder);
        }
        folder.name = name;
        folder.condition = condition;
        folder.tagIds.clear();
        folder.tagIds.addAll(tagIds);
        return folder;
    }

    public synchronized List<SmartFolder> smartFoldersOf(String ownerId) {
        List<SmartFolder> out = new ArrayList<>();
        for (SmartFolder f : smartFolders.values()) if (f.ownerId.equals(ownerId)) out.add(f);
        return out;
    }

    /** The user's documents (not in the trash) that carry any, or with condition "2" all, of the folder's tags. */
    public synchronized List<Document> documentsIn(SmartFolder folder) {
        List<Document> out = new ArrayList<>();
        for (Document d : documents.values()) {
            if (!d.ownerId.equals(folder.ownerId) || d.trashed) continue;
            List<Long> on = documentTags.getOrDefault(d.id, new ArrayList<>());
            boolean matches = "2".equals(folder.condition) ? on.containsAll(folder.tagIds)
                    : folder.tagIds.stream().anyMatch(on::contains);
            if (matches) out.add(d);
        }
        return out;
    }

    /** Sets the tags a document carries to those of the ids that are the owner's tags. */
    public synchronized void setDocumentTags(Document document, List<Long> tagIds) {
        List<Long> on = new ArrayList<>();
        for (Tag tag : tagsOf(document.ownerId)) if (tagIds.contains(tag.id)) on.add(tag.id);
        documentTags.put(document.id, on);
    }

    /** A user's encrypted folder: its password (null until set) and whether it is open. */
    public static final class EncryptedFolder {
        public String password;
        public boolean open;
        /** The phone a reset code was sent to, the code, and whether it was checked. */
        public String resetPhone;
        public String resetCode;
        public boolean resetChecked;

        /** Its lock state as the folder's structure reports it. */
        public String state() {
            return password == null || resetChecked ? "SET" : open ? "OPEN" : "CLOSED";
        }
    }

    public final Map<String, EncryptedFolder> encryptedFolders = new LinkedHashMap<>();

    public synchronized EncryptedFolder encryptedFolderOf(User user) {
        return encryptedFolders.computeIfAbsent(user.id, id -> new EncryptedFolder());
    }

    // feed: each user's audit trail events and notifications (FeedRoutes)

    /**
     * An event of a user's audit trail: its type (the action's icon name: "share", "password-key"...) and message, the
     * document it names (0: none), when and from where.
     */
    public static final class AuditEvent {
        public final long id;
        public final String userId;
        public final long documentId;
        public final String type;
        public final String message;
        /** When it happened, in milliseconds since the epoch. */
        public final long time;
        public String ip = "";
        public String os = "";
        public String browser = "";
        public String country = "";
        public String city = "";
        public String latitude = "";
        public String longitude = "";

        AuditEvent(long id, String userId, long documentId, String type, String message, long time) {
            this.id = id;
            this.userId = userId;
            this.documentId = documentId;
            this.type = type;
            this.message = message;
            this.time = time;
        }
    }

    /** A notification of a user's feed: its type, message, the document it names (0: none), read or not, when. */
    public static final class Notification {
        public final long id;
        public final String userId;
        public final String type;
        public final String message;
        public final long documentId;
        public final long time;
        public boolean read;

        Notification(long id, String userId, String type, String message, long documentId, long time) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.message = message;
            this.documentId = documentId;
            this.time = time;
        }
    }

    public final List<AuditEvent> auditEvents = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();

    public synchronized AuditEvent addAuditEvent(User user, Document document, String type, String message, long time) {
        AuditEvent event = new AuditEvent(ids.incrementAndGet(), user.id, document == null ? 0 : document.id, type, message, time);
        auditEvents.add(event);
        return event;
    }

    /** The user's audit events from one time to another (both included), newest first. */
    public synchronized List<AuditEvent> auditEventsOf(User user, long from, long to) {
        List<AuditEvent> out = new ArrayList<>();
        for (AuditEvent e : auditEvents) if (e.userId.equals(user.id) && e.time >= from && e.time <= to) out.add(e);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    public synchronized Notification addNotification(User user, String type, String message, Document document, long time) {
        Notification n = new Notification(ids.incrementAndGet(), user.id, type, message, document == null ? 0 : document.id, time);
        notifications.add(n);
        return n;
    }

    /** The user's notifications, newest first. */
    public synchronized List<Notification> notificationsOf(User user) {
        List<Notification> out = new ArrayList<>();
        for (Notification n : notifications) if (n.userId.equals(user.id)) out.add(n);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    // move: a document's duplicate, folders in the trash bin (out of the folder tree until put back), erasing (DocsRoutes)

    /** The users' folders in the trash bin, by id. */
    public final Map<Long, Folder> trashedFolders = new LinkedHashMap<>();

    /** A name for a duplicate of the document that no document beside it has: "Name (1).pdf", "Name (2).pdf"... */
    public synchronized String freeNameBeside(Document document) {
        int dot = document.name.lastIndexOf('.');
        String base = dot < 0 ? document.name : document.name.substring(0, dot);
        String extension = dot < 0 ? "" : document.name.substring(dot);
        for (int n = 1; ; n++) {
            String name = base + " (" + n + ")" + extension;
            if (documentsIn(document.folderId, document.ownerId).stream().noneMatch(d -> d.name.equals(name))) return name;
        }
    }

    /** A name for a new folder in the parent that none of its folders has: the name asked for, else "Name (1)"... */
    public synchronized String freeFolderName(long parentId, String ownerId, String name) {
        for (int n = 0; ; n++) {
            String free = n == 0 ? name : name + " (" + n + ")";
            if (foldersIn(parentId, ownerId).stream().noneMatch(f -> f.name.equals(free))) return free;
        }
    }

    /**
     * Puts the user's folder in the trash bin with its documents, or takes it and them out of it. Unsorted (0) stands
     * for the documents right in the user's root, My Box (-20) for all of them.
     */
    public synchronized void trashFolder(User user, long folderId, boolean trashed) {
        Map<Long, Folder> from = trashed ? folders : trashedFolders;
        Folder folder = from.get(folderId);
        if (folder != null && folder.ownerId.equals(user.id) && folderId != user.rootFolderId) {
            (trashed ? trashedFolders : folders).put(folderId, from.remove(folderId));
        }
        for (Document d : documents.values()) if (inTrashFolder(user, d, folderId)) d.trashed = trashed;
    }

    /** Deletes for good the user's folder in the trash bin and its documents there. */
    public synchronized void eraseTrashFolder(User user, long folderId) {
        documents.values().removeIf(d -> d.trashed && inTrashFolder(user, d, folderId));
        Folder folder = trashedFolders.get(folderId);
        if (folder != null && folder.ownerId.equals(user.id)) trashedFolders.remove(folderId);
    }

    private boolean inTrashFolder(User user, Document d, long folderId) {
        return d.ownerId.equals(user.id) && (folderId == -20 || d.folderId == (folderId == 0 ? user.rootFolderId : folderId));
    }

    public synchronized void erase(Document document) {
        documents.remove(document.id);
    }

    public synchronized List<Folder> trashedFoldersOf(String ownerId) {
        List<Folder> out = new ArrayList<>();
        for (Folder f : trashedFolders.values()) if (f.ownerId.equals(ownerId)) out.add(f);
        return out;
    }

    // tablet17: whose My Box lists the encrypted folder (FolderRoutes.addEncryptedFolder)

    /** The users whose account has the encrypted folder: My Box lists it (-14) for them. */
    public final List<String> withEncryptedFolder = new ArrayList<>();
}
