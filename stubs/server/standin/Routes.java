// Part of the API server stand-in: the endpoints the app's jobs call (read from the app's
// ApiServerInterface), answering from and writing to the Store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

final class Routes {
    private Routes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // start: version check and visit tracking
        server.route("GET", "/api_v3/version/get", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", store.minVersion);
            o.addProperty("critical_update", store.criticalUpdate ? 1 : 0);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/app/trackMobileVisit", c -> ApiServerStandIn.ok("{}"));
        server.route("POST", "/api_v3/mobile/appsflyer/add", c -> ApiServerStandIn.ok(status(true)));
        server.route("POST", "/api_v3/marketing", c -> ApiServerStandIn.ok(status(true)));
        server.route("POST", "/api_v3/(editor|export)/mobileStats", c -> ApiServerStandIn.ok(status(true)));

        // sign-in, sign-up, guest, password reset
        server.route("POST", "/api_v3/users/(login|register)", c -> {
            String email = c.param("email");
            String password = c.param("password");
            boolean register = c.match.group(1).equals("register");
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return failure(400, "EMPTY_CREDENTIALS");
            }
            Store.User user;
            synchronized (store) {
                user = store.usersByEmail.get(email.toLowerCase());
                if (register) {
                    if (user != null) return failure(400, "EMAIL_EXISTS");
                    Store.User guest = store.userOf(c.param("token"));
                    user = store.addUser(email, password, false);
                    if (guest != null) store.usersById.remove(guest.id);
                } else if (user == null || !user.password.equals(password)) {
                    return failure(400, "USER_NOT_FOUND");
                }
            }
            return ApiServerStandIn.ok(login(store, user, register));
        });
        server.route("GET", "/api_v3/users/createGuestModeUser", c -> {
            Store.User guest = store.addUser(null, null, true);
            return ApiServerStandIn.ok(login(store, guest, true));
        });
        server.route("POST", "/api_v3/users/forgotPassword", c -> {
            Store.User user = store.usersByEmail.get(String.valueOf(c.param("email")).toLowerCase());
            JsonObject o = new JsonObject();
            if (user == null) {
                o.addProperty("result", false);
                o.addProperty("message", "USER_NOT_FOUND");
                return new Reply(400, o.toString());
            }
            user.resetCode = UUID.randomUUID().toString().substring(0, 8);
            o.addProperty("result", true);
            o.addProperty("message", "Password reset instructions are sent to " + user.email);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/users/validateResetPassword", c -> {
            Store.User user = store.usersById.get(c.param("userId"));
            boolean valid = user != null && user.resetCode != null && user.resetCode.equals(c.param("code"));
            JsonObject o = status(valid); // a wrong or used code is refused as the app's client reads a refusal
            if (!valid) o.addProperty("message", "This password reset link is invalid or has already been used");
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/users/resetPassword", c -> {
            Store.User user = store.usersById.get(c.param("userId"));
            if (user == null || user.resetCode == null || !user.resetCode.equals(c.param("code"))) {
                return failure(400, "INVALID_CODE");
            }
            if (c.param("password") == null || !c.param("password").equals(c.param("confirm"))) {
                return failure(400, "PASSWORDS_DO_NOT_MATCH");
            }
            user.password = c.param("password");
            user.resetCode = null;
            JsonObject o = status(true);
            o.addProperty("login", user.email);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/users/info", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            o.addProperty("id", user.id);
            o.addProperty("email", user.email);
            o.addProperty("firstName", user.firstName);
            o.addProperty("lastName", user.lastName);
            o.addProperty("isTrial", false);
            o.addProperty("isPaid", false);
            o.addProperty("isFamilyMaster", false);
            o.addProperty("isSignNow", false);
            o.addProperty("avatar", store.accountOf(user).avatar);
            o.addProperty("internalEmail", store.accountOf(user).internalEmail);
            o.addProperty("inboundFax", "");
            JsonObject subscription = new JsonObject(); // unpaid: a free plan with no trial days left
            subscription.addProperty("type", "free");
            subscription.addProperty("plan", "free");
            subscription.addProperty("trialDaysRemaining", 0);
            subscription.addProperty("trialDaysRemainingMobile", 0);
            o.add("subscribtion", subscription);
            JsonObject mobile = new JsonObject(); // whether the app's own (Play) trial is offered to this user
            mobile.addProperty("nativeTrial", store.accountOf(user).nativeTrial);
            o.add("mobile", mobile);
            o.add("tags", FolderRoutes.catalogue(store, user));
            JsonObject contacts = new JsonObject(); // the login phone number, and the user's time zone
            contacts.addProperty("smsNumber", store.accountOf(user).phone);
            o.add("contacts", contacts);
            String[] zone = store.zones.getOrDefault(store.accountOf(user).timeZone, store.retiredZones.get(store.accountOf(user).timeZone));
            JsonObject timeZone = new JsonObject();
            timeZone.addProperty("id", store.accountOf(user).timeZone);
            timeZone.addProperty("name", zone[0]);
            timeZone.addProperty("identifier", zone[0]);
            timeZone.addProperty("abbr", zone[1]);
            o.add("timeZone", timeZone);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/users/(setDeviceToken|removeDeviceToken)", c -> ApiServerStandIn.ok(status(true)));
        server.route("GET", "/api_v3/account/getSubscription", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            JsonObject subscription = new JsonObject();
            subscription.addProperty("plan", "free");
            subscription.addProperty("type", "free");
            subscription.addProperty("isPaid", false);
            subscription.addProperty("isTrial", false);
            subscription.addProperty("canceled", false);
            subscription.addProperty("isGooglePlay", false);
            JsonObject inboundFax = new JsonObject(); // no fax number bought
            inboundFax.addProperty("status", "none");
            subscription.add("inboundFax", inboundFax);
            o.add("subscription", subscription);
            JsonObject corporate = new JsonObject(); // no team: not invited, no invited users
            corporate.addProperty("isInvited", false);
            corporate.addProperty("isActiveCorporateMaster", false);
            corporate.addProperty("usersCanBeInvited", 0);
            corporate.addProperty("invitedUsers", 0);
            corporate.addProperty("additionalUsers", 0);
            o.add("corporate", corporate);
            return ApiServerStandIn.ok(o.toString());
        });

        // terms of service (GDPR consent)
        server.route("POST", "/api_v3/tos/(getAgreementStatus|acceptAgreement)", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            if (c.match.group(1).equals("acceptAgreement")) user.gdprAccepted = true;
            JsonObject meta = new JsonObject();
            meta.addProperty("status", user.gdprAccepted ? "accepted" : "not_accepted");
            JsonObject data = new JsonObject();
            data.addProperty("id", user.id);
            data.add("meta", meta);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/tos/getLastAgreement", c -> {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("version", "1");
            attributes.addProperty("url", "");
            attributes.addProperty("content", "Terms of service and privacy policy.");
            JsonObject data = new JsonObject();
            data.addProperty("id", "1");
            data.add("attributes", attributes);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });

        // the account screen: settings, profile, dashboard and support access (its folder structure is the documents list's)
        server.route("POST", "/api_v3/account/getSettings", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account account = store.accountOf(user);
            JsonObject u = new JsonObject();
            u.addProperty("id", Integer.parseInt(user.id));
            u.addProperty("email", user.email);
            u.addProperty("phone", account.phone);
            u.addProperty("timeZone", account.timeZone);
            u.addProperty("hipaa", account.hipaa);
            u.addProperty("dateFormat", account.dateFormat);
            u.addProperty("timeFormat", account.timeFormat);
            u.addProperty("passModified", String.valueOf(account.passModified));
            u.addProperty("emailVerified", account.emailVerified ? 1 : 0);
            u.addProperty("phoneVerified", account.phoneVerified ? 1 : 0);
            u.addProperty("withoutPasswd", user.password == null ? 1 : 0);
            u.addProperty("userVerified", 1);
            JsonArray zones = new JsonArray();
            store.zones.forEach((id, zone) -> {
                JsonObject z = new JsonObject();
                z.addProperty("id", id);
                z.addProperty("name", zone[0]);
                z.addProperty("identifier", zone[0]);
                z.addProperty("abbr", zone[1]);
                z.addProperty("description", zone[0]);
                z.addProperty("utcOffset", java.time.ZoneId.of(zone[0]).getRules().getOffset(java.time.Instant.now()).toString());
                zones.add(z);
            });
            JsonArray dateFormats = new JsonArray();
            store.dateFormats.forEach((value, name) -> {
                JsonObject f = new JsonObject();
                f.addProperty("name", name);
                f.addProperty("value", value);
                dateFormats.add(f);
            });
            JsonArray formats = new JsonArray();
            formats.add("12");
            formats.add("24");
            String[] zone = store.zones.getOrDefault(account.timeZone, store.zones.values().iterator().next());
            JsonObject time = new JsonObject();
            time.addProperty("current", java.time.ZonedDateTime.now(java.time.ZoneId.of(zone[0]))
                    .format(java.time.format.DateTimeFormatter.ofPattern(account.timeFormat == 1 ? "hh:mm a" : "HH:mm")));
            time.add("formats", formats);
            time.add("zones", zones);
            time.add("dateFormats", dateFormats);
            JsonObject o = new JsonObject();
            o.add("user", u);
            o.add("time", time);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/account/getProfile", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account account = store.accountOf(user);
            JsonObject u = new JsonObject();
            u.addProperty("firstName", user.firstName);
            u.addProperty("lastName", user.lastName);
            u.addProperty("fullName", (user.firstName + " " + user.lastName).trim());
            u.addProperty("phoneNumber", account.phone);
            u.addProperty("SMSPhoneNumber", account.smsPhone);
            u.addProperty("fax", account.fax);
            u.addProperty("photo", account.avatar);
            u.addProperty("company", account.company);
            u.addProperty("job", account.job);
            u.addProperty("addressLine1", account.addressLine1);
            u.addProperty("addressLine2", account.addressLine2);
            u.addProperty("addressLine3", account.addressLine3);
            u.addProperty("country", account.country);
            u.addProperty("state", account.state);
            u.addProperty("city", account.city);
            u.addProperty("zip", account.zip);
            JsonObject location = new JsonObject();
            location.add("countries", new com.google.gson.Gson().toJsonTree(store.countries));
            location.add("states", new com.google.gson.Gson().toJsonTree(store.states));
            JsonObject o = new JsonObject();
            o.add("user", u);
            o.add("location", location);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/account/getDashboard", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM/dd/yyyy");
            JsonObject subscription = new JsonObject();
            subscription.addProperty("type", "free");
            subscription.addProperty("term", "");
            subscription.addProperty("canUpgrade", 1);
            JsonObject lastLogin = new JsonObject(); // this session: the stand-in serves the loopback only
            lastLogin.addProperty("ip", "127.0.0.1");
            lastLogin.addProperty("date", day.format(new java.util.Date()));
            JsonObject u = new JsonObject();
            u.addProperty("id", Integer.parseInt(user.id));
            u.addProperty("created", day.format(new java.util.Date(store.accountOf(user).created * 1000)));
            u.add("lastLogin", lastLogin);
            JsonObject inbound = new JsonObject();
            inbound.addProperty("fax", "");
            inbound.addProperty("email", "");
            JsonObject o = new JsonObject();
            o.add("subscription", subscription);
            o.addProperty("isShared", false);
            o.add("user", u);
            o.add("inbound", inbound);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/account/getSupportAccess", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            o.addProperty("active", store.accountOf(user).supportAccess);
            o.add("types", new com.google.gson.Gson().toJsonTree(store.supportAccessTypes));
            return ApiServerStandIn.ok(o.toString());
        });

        documents(server, store);
        EditorRoutes.install(server);
        SignRoutes.install(server);
        LoginRoutes.install(server);
        DocsRoutes.install(server);
        AddRoutes.install(server);
        ShareRoutes.install(server);
        AccountRoutes.install(server);
        FolderRoutes.install(server);
        FeedRoutes.install(server);
    }

    /**
     * The documents list: the user's folder tree and the documents of a folder. The user's root folder is
     * My Box (-20, all documents); the documents right in it are Unsorted (0); its sub folders keep their ids.
     */
    private static void documents(ApiServerStandIn server, Store store) {
        server.route("GET", "/api_v3/folders/getStructure(/-?\\d+)?", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject folders = new JsonObject();
            JsonObject myBox = folder(-20, "myBox", "myBox", store.documentsUnder(user.rootFolderId, user.id).size(),
                    true);
            JsonObject unsorted = folder(0, "Unsorted", "myBox:id_0",
                    store.documentsIn(user.rootFolderId, user.id).size(), false);
            myBox.getAsJsonObject("subFolders").add("id_0", unsorted);
            addSubFolders(store, user, myBox, user.rootFolderId, "myBox");
            FolderRoutes.addEncryptedFolder(store, user, myBox);
            folders.add("myBox", myBox);
            folders.add("inBox", folder(-21, "inBox", "inBox", 0, false));
            folders.add("outbox", folder(-22, "outbox", "outbox", 0, false));
            folders.add("s2s_me", folder(-4, "s2s_me", "s2s_me", 0, false));
            folders.add("shared", folder(-2, "shared", "shared", 0, false));
            JsonObject trash = folder(-100, "trash", "trash", store.trashOf(user.id).size(), false);
            DocsRoutes.addTrashFolders(store, user, trash);
            folders.add("trash", trash);
            folders.add("template", folder(-60, "template", "template", templatesOf(store, user).size(), false));
            folders.add("suggested_documents", folder(-12, "suggested_documents", "suggested_documents", 0, false));
            JsonObject smart = folder(-38, "smart", "smart", 0, false);
            FolderRoutes.addSmartFolders(store, user, smart);
            folders.add("smart", smart);
            JsonObject rows = new JsonObject();
            rows.add("folders", folders);
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            o.add("mask", DocsRoutes.actionNames(DocsRoutes.FOLDER_ACTIONS, DocsRoutes.FOLDER_MANAGE));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/projects/getStructure/(-?\\d+)", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            long id = Long.parseLong(c.match.group(1));
            List<Store.Document> docs;
            if ("-100".equals(c.param("tabId")) || id == -100) docs = DocsRoutes.trashIn(store, user, id);
            else if (id == -20) docs = store.documentsUnder(user.rootFolderId, user.id);
            else if (id == 0) docs = store.documentsIn(user.rootFolderId, user.id);
            else if (id == -14) docs = FolderRoutes.encryptedFolderDocuments(store, user);
            else if (id == -60) docs = templatesOf(store, user);
            else if (FolderRoutes.smartFolderDocuments(store, user, id) != null) docs = FolderRoutes.smartFolderDocuments(store, user, id);
            else if (id > 0) docs = store.documentsIn(id, user.id);
            else docs = new ArrayList<>();
            Comparator<Store.Document> order = "filename".equals(c.param("nameSort"))
                    ? Comparator.comparing(d -> d.name.toLowerCase())
                    : Comparator.comparingLong(d -> d.id);
            docs.sort("desc".equals(c.param("typeSort")) ? order.reversed() : order);
            int limit = c.param("limit") == null || c.param("limit").equals("0") ? Math.max(docs.size(), 1)
                    : Integer.parseInt(c.param("limit"));
            // pages count from 1; the first page is also asked for as page 0
            int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
            JsonArray rows = new JsonArray();
            for (Store.Document d : docs.subList(Math.min((page - 1) * limit, docs.size()),
                    Math.min(page * limit, docs.size()))) {
                rows.add(project(store, user, d));
            }
            if ("-100".equals(c.param("tabId")) || id == -100) DocsRoutes.placeInTrashFolder(rows, id);
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            o.addProperty("count_projects", docs.size());
            o.addProperty("count_pages", (docs.size() + limit - 1) / limit);
            o.addProperty("page", page);
            o.add("encryptedInfo", DocsRoutes.encryptedInfo(store, user));
            o.add("mask", DocsRoutes.actionNames(DocsRoutes.PROJECT_ACTIONS, DocsRoutes.PROJECT_MANAGE));
            return ApiServerStandIn.ok(o.toString());
        });
    }

    /** The Templates folder (-60): the user's documents made templates, not in the trash. */
    private static List<Store.Document> templatesOf(Store store, Store.User user) {
        List<Store.Document> out = new ArrayList<>();
        for (long id : store.templates) {
            Store.Document d = store.documents.get(id);
            if (d != null && d.ownerId.equals(user.id) && !d.trashed) out.add(d);
        }
        return out;
    }

    static JsonObject folder(long id, String name, String location, int documents, boolean canAdd) {
        JsonObject count = new JsonObject();
        count.addProperty("totalProjects", documents);
        count.addProperty("projects", documents);
        count.addProperty("newProjects", 0);
        count.addProperty("subFolders", 0);
        JsonObject behavior = new JsonObject();
        behavior.addProperty("childAdd", canAdd && id > 0);
        behavior.addProperty("currentAdd", canAdd);
        behavior.addProperty("shared", false);
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("location", location);
        f.add("count", count);
        f.add("behavior", behavior);
        f.add("mask", DocsRoutes.folderMask(id));
        f.add("subFolders", new JsonObject());
        return f;
    }

    private static void addSubFolders(Store store, Store.User user, JsonObject parent, long parentId, String location) {
        JsonObject subFolders = parent.getAsJsonObject("subFolders");
        for (Store.Folder sub : store.foldersIn(parentId, user.id)) {
            String subLocation = location + ":id_" + sub.id;
            JsonObject f = folder(sub.id, sub.name, subLocation, store.documentsIn(sub.id, user.id).size(), true);
            addSubFolders(store, user, f, sub.id, subLocation);
            subFolders.add("id_" + sub.id, f);
        }
        parent.getAsJsonObject("count").addProperty("subFolders", subFolders.size());
    }

    static JsonObject project(Store store, Store.User user, Store.Document d) {
        String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date(d.created * 1000));
        // what happened to it here: sent to sign, shared (by e-mail or by link)
        JsonObject status = new JsonObject();
        status.addProperty("text", store.share.flowsOf(d.id).isEmpty() ? "NOT_SEND" : "SENT");
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(d.id));
        p.addProperty("project_id", String.valueOf(d.id));
        p.addProperty("system_id", d.systemId);
        p.addProperty("user_id", user.id);
        long folderId = d.folderId == user.rootFolderId ? 0 : d.folderId;
        p.addProperty("folder_id", folderId);
        p.addProperty("location", d.trashed ? "trash:id_" + folderId : folderId == 0 ? "myBox:id_0" : "myBox:id_" + folderId);
        // a document filled through its fill link: its row is a link-to-fill row, which opens the filled copies
        if (!d.trashed && !store.share.filledFormsOf(d.id).isEmpty()) p.addProperty("location", "outbox:dalletro");
        p.addProperty("filename", d.name);
        p.addProperty("date", date);
        p.addProperty("created", date);
        p.addProperty("modify", date);
        p.addProperty("modified", date);
        p.addProperty("fileType", d.name.contains(".") ? d.name.substring(d.name.lastIndexOf('.') + 1).toUpperCase() : "PDF");
        p.add("status", status);
        ShareRoutes.Share share = store.share.shareOf("project:" + d.id);
        if (!store.share.recipientsOf("project:" + d.id).isEmpty() || share.link != null) p.addProperty("projectType", "share");
        p.addProperty("share_via_link", share.link != null ? 1 : 0);
        p.add("tags", DocsRoutes.tags(store.tagsOn(d)));
        p.addProperty("attr_template", store.templates.contains(d.id) ? "1" : "0");
        p.add("mask", DocsRoutes.projectMask(store, d));
        return p;
    }

    static String token(Call c) {
        return c.headers.get("token");
    }

    static JsonObject status(boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("code", 200);
        return o;
    }

    /** An error the way the app's login error handler reads it: a status and a body of code and message. */
    static Reply failure(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        return new Reply(code, a.toString());
    }

    private static String login(Store store, Store.User user, boolean isNew) {
        String token = store.openSession(user);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("jwtToken", token);
        o.addProperty("userId", user.id);
        o.addProperty("email", user.email);
        o.addProperty("isNewUser", isNew);
        o.addProperty("firstLogin", isNew);
        o.addProperty("isGuest", user.guest);
        o.addProperty("isPaid", false);
        o.addProperty("isTrial", false);
        return o.toString();
    }
}
