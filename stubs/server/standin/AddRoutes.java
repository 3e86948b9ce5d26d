// Part of the API server stand-in: adding documents (upload, link, popular forms) and sending them out
// (e-mail, fax, print, save as), read from the app's ApiServerInterface and their callers. What is
// received is kept in the Store: uploaded documents join the user's list, mails and faxes are recorded.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

final class AddRoutes {
    private AddRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // e-mail and fax of a document: the mail or fax is recorded as sent
        server.route("POST", "/api_v3/export/(email|fax)/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = store.documents.get(Long.parseLong(c.match.group(2)));
            if (document == null || !document.ownerId.equals(user.id)) return Routes.failure(404, "PROJECT_NOT_FOUND");
            Map<String, List<String>> fields = formFields(c);
            boolean email = c.match.group(1).equals("email");
            if (email && fields.getOrDefault("to[]", fields.getOrDefault("to", List.of(""))).stream().allMatch(String::isEmpty)) {
                return Routes.failure(400, "EMPTY_RECIPIENT");
            }
            if (!email && fields.getOrDefault("fax", List.of("")).get(0).isEmpty()) {
                return Routes.failure(400, "EMPTY_FAX_NUMBER");
            }
            store.recordSent(c.match.group(1), document, fields);
            if (email) return ApiServerStandIn.ok(Routes.status(true).toString());
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("description", "The fax is sent to " + fields.get("fax").get(0));
            return ApiServerStandIn.ok(o.toString());
        });
    }

    /** The form fields of a call, each with every value it was sent with (repeated fields such as to[]). */
    static Map<String, List<String>> formFields(Call c) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        String raw = new String(c.body, StandardCharsets.UTF_8);
        if (raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
