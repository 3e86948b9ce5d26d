// Part of the API server stand-in: a user's audit trail (its events by date, a page at a time) and
// notifications feed, answering from the Store's "feed" block; and a document's details as the feed's
// open asks them (projects/detailedInfo).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.ApiServerStandIn.Reply;

final class FeedRoutes {
    /** The audit events of one page. */
    static final int AUDIT_PAGE = 10;

    private FeedRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // the audit trail from one day to another (MM/dd/yyyy, both included), newest first, grouped by day; a next
        // page starts after the event named by lastEvaluatedKey
        server.route("POST", "/api_v3/audittrail/getList", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            long from;
            long to;
            try {
                from = day().parse(c.param("from")).getTime();
                to = day().parse(c.param("to")).getTime() + TimeUnit.DAYS.toMillis(1) - 1;
            } catch (ParseException | NullPointerException e) {
                return Routes.failure(400, "INVALID_DATE");
            }
            List<Store.AuditEvent> events = store.auditEventsOf(user, from, to);
            String after = c.param("lastEvaluatedKey");
            int start = 0;
            for (int i = 0; after != null && !after.isEmpty() && i < events.size(); i++) {
                if (String.valueOf(events.get(i).id).equals(after)) start = i + 1;
            }
            List<Store.AuditEvent> page = events.subList(start, Math.min(events.size(), start + AUDIT_PAGE));
            JsonArray rows = new JsonArray();
            JsonObject row = null;
            for (Store.AuditEvent e : page) {
                String date = day().format(new Date(e.time));
                if (row == null || !row.get("date").getAsString().equals(date)) {
                    row = new JsonObject();
                    row.addProperty("date", date);
                    row.add("list", new JsonArray());
                    rows.add(row);
                }
                row.getAsJsonArray("list").add(auditData(e));
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            Store.AuditEvent last = page.isEmpty() ? null : page.get(page.size() - 1);
            data.addProperty("lastEvaluatedKey", last == null ? "" : String.valueOf(last.id));
            data.addProperty("last_view_date", last == null ? "" : day().format(new Date(last.time)));
            data.addProperty("is_end", start + page.size() >= events.size());
            return ShareRoutes.withData(data);
        });

        // the notifications feed, newest first, and how many are unread
        server.route("GET", "/api_v3/feed/getList", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            JsonArray feeds = new JsonArray();
            int unread = 0;
            for (Store.Notification n : store.notificationsOf(user)) {
                JsonObject feed = new JsonObject();
                feed.addProperty("id", n.id);
                feed.addProperty("type", n.type);
                feed.addProperty("msg", n.message);
                feed.addProperty("status", n.read ? "read" : "unread");
                feed.addProperty("date", new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date(n.time)));
                feed.addProperty("action", n.type.equals("SHARE") ? "share" : "star");
                feed.addProperty("ava", "");
                feed.addProperty("key", n.documentId == 0 ? "" : String.valueOf(n.documentId));
                feed.addProperty("ut_event", String.valueOf(n.id));
                feeds.add(feed);
                if (!n.read) unread++;
            }
            JsonObject data = new JsonObject();
            data.add("feeds", feeds);
            data.addProperty("unreadCount", unread);
            return ShareRoutes.withData(data);
        });

        // a document of the user as a list row has it
        server.route("GET", "/api_v3/projects/detailedInfo", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = AddRoutes.documentOf(store, user, c.param("projectId"));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            JsonObject o = Routes.status(true);
            o.add("project", Routes.project(store, user, document));
            return ApiServerStandIn.ok(o.toString());
        });
    }

    private static JsonObject auditData(Store.AuditEvent e) {
        JsonObject environment = new JsonObject();
        environment.addProperty("OS", e.os);
        environment.addProperty("BROWSER", e.browser);
        JsonObject location = new JsonObject();
        location.addProperty("COUNTRY", e.country);
        location.addProperty("CITY", e.city);
        location.addProperty("LATITUDE", e.latitude);
        location.addProperty("LONGITUDE", e.longitude);
        JsonObject a = new JsonObject();
        a.addProperty("type", e.type);
        a.addProperty("iconClass", e.type);
        a.addProperty("msg", e.message);
        a.addProperty("time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(e.time)));
        a.addProperty("ip", e.ip);
        a.add("environment", environment);
        a.add("location", location);
        return a;
    }

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    }
}
