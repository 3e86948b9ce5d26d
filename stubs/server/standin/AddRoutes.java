// Part of the API server stand-in: adding documents (upload, link, popular forms) and sending them out
// (e-mail, fax, print, save as), read from the app's ApiServerInterface and their callers. What is
// received is kept in the Store: uploaded documents join the user's list, mails and faxes are recorded.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
            Store.Document document = documentOf(store, user, c.match.group(2));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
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

        // adding a document: from a link, from a file sent up (multipart), the popular forms
        server.route("GET", "/api_v3/upload/link", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String url = c.param("url");
            if (url == null || url.isEmpty()) return Routes.failure(400, "EMPTY_URL");
            String path = java.net.URI.create(url).getPath();
            String name = path == null || path.replaceAll("/+$", "").isEmpty() ? java.net.URI.create(url).getHost()
                    : path.replaceAll("/+$", "").substring(path.replaceAll("/+$", "").lastIndexOf('/') + 1);
            long folderId = store.folderOf(user, c.param("folderId") == null ? 0 : Long.parseLong(c.param("folderId")));
            Store.Document document = store.addDocument(name, folderId, user.id);
            return ApiServerStandIn.ok(uploaded(user, document).toString());
        });
        server.route("POST", "/api_v3/(upload/multipart|uploader/file)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Map<String, String[]> parts = multipart(c);
            String[] file = parts.get("file");
            if (file == null) return Routes.failure(400, "NO_FILE");
            String name = parts.containsKey("name") ? parts.get("name")[1] : file[0];
            String folder = c.param("folderId") != null ? c.param("folderId") : parts.containsKey("folderId") ? parts.get("folderId")[1] : "0";
            Store.Document document = store.addDocument(name, store.folderOf(user, Long.parseLong(folder)), user.id);
            synchronized (store) {
                store.documentFiles.put(document.id, file[1].getBytes(StandardCharsets.ISO_8859_1));
            }
            if (c.match.group(1).equals("upload/multipart")) return ApiServerStandIn.ok(uploaded(user, document).toString());
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(document.id));
            data.addProperty("name", document.name);
            JsonObject o = new JsonObject();
            o.add("data", data);
            if (store.suggestsTemplate(user, document)) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("id", String.valueOf(document.id));
                suggestion.addProperty("baseName", document.name);
                suggestion.addProperty("name", document.name);
                o.add("templateSuggestion", suggestion);
            }
            return ApiServerStandIn.ok(o.toString());
        });

        // template suggestion: "submit" makes the document a template; the choice to see no more suggestions is kept
        server.route("GET", "/api_v3/my_forms/templateSuggestion", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOf(store, user, c.param("projectId"));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            synchronized (store) {
                if ("1".equals(c.param("dontShowAgain"))) store.noTemplateSuggestions.add(user.id);
                if ("submit".equals(c.param("action"))) store.templates.add(document.id);
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        server.route("GET", "/api_v3/forms_directory/top", c -> {
            if (store.userOf(Routes.token(c)) == null) return new Reply(401, "{}");
            JsonArray data = new JsonArray();
            synchronized (store) {
                store.popularForms.forEach((id, name) -> {
                    JsonObject form = new JsonObject();
                    form.addProperty("id", id);
                    form.addProperty("name", name);
                    data.add(form);
                });
            }
            return resultWithData(data);
        });

        // a form of the directory chosen by its id (popular forms, library search): its copy becomes the user's
        // document in My Box, and the answer's location is that document's id, which the list opens
        server.route("GET", "/api_v3/app/getLink", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String link = String.valueOf(c.param("link"));
            String form = link.matches("\\d+") ? store.popularForms.get(Long.parseLong(link)) : null;
            if (form == null) return Routes.failure(404, "FORM_NOT_FOUND");
            Store.Document document = store.addDocument(form, user.rootFolderId, user.id);
            JsonObject o = new JsonObject();
            o.addProperty("location", String.valueOf(document.id));
            return ApiServerStandIn.ok(o.toString());
        });

        // a document's details (the print screen names its file after them; the list polls an upload's status until
        // it is ready (3), then opens the document in its folder)
        server.route("GET", "/api_v3/projects/info/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOf(store, user, c.match.group(1));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            String name = document.name.contains(".") ? document.name.substring(0, document.name.lastIndexOf('.')) : document.name;
            JsonObject project = new JsonObject();
            project.addProperty("id", String.valueOf(document.id));
            project.addProperty("userid", user.id);
            project.addProperty("basename", name);
            project.addProperty("pages", 1);
            project.addProperty("actual_pages", 1);
            project.addProperty("folderid", String.valueOf(document.folderId == user.rootFolderId ? 0 : document.folderId));
            project.addProperty("filename", document.name);
            project.addProperty("file_type", document.name.contains(".")
                    ? document.name.substring(document.name.lastIndexOf('.') + 1).toLowerCase() : "pdf");
            project.addProperty("status", "3"); // a file is converted as it lands here: ready (ProjectStatus.STATE_FINISHED)
            project.addProperty("clone_state", "0"); // made here, not cloned by an older send to sign (3)
            project.addProperty("is_fillable", 1);
            project.addProperty("pdf_url", "https://" + server.hostAndPort() + "/api_v3/files/" + document.id);
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(document.created * 1000));
            project.addProperty("create_date", date);
            project.addProperty("modified", date);
            JsonObject o = new JsonObject();
            o.add("project", project);
            return ApiServerStandIn.ok(o.toString());
        });

        // print from a computer: the link with the document's code, and the link sent by e-mail
        server.route("GET", "/api_v3/app/getMagicLink", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOf(store, user, c.param("project_id"));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("url", "https://" + server.hostAndPort() + "/print/" + store.printCodeOf(document));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/app/sendMagicLinkViaEmail", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Map<String, List<String>> fields = new LinkedHashMap<>();
            fields.put("to", List.of(user.email));
            fields.put("link", List.of(String.valueOf(c.param("link"))));
            store.sent.add(new Store.Sent("link", 0, fields));
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });

        // print: an export of the document, its process, and its file
        server.route("POST", "/api_v3/export/print/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOf(store, user, c.match.group(1));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            Store.Export export = store.addExport(document, "pdf");
            JsonObject data = new JsonObject();
            data.addProperty("processId", export.processId);
            return resultWithData(data);
        });
        server.route("POST", "/api_v3/export/process/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Export export = store.exports.get(c.param("exportId"));
            if (export == null || export.documentId != Long.parseLong(c.match.group(1))) {
                return Routes.failure(404, "EXPORT_NOT_FOUND");
            }
            JsonObject o = new JsonObject();
            o.addProperty("processId", export.processId);
            o.addProperty("projectId", String.valueOf(export.documentId));
            o.addProperty("type", export.type);
            o.addProperty("status", "COMPLETED");
            o.addProperty("progress", 100);
            o.addProperty("pdfUrl", fileUrl(server, export));
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/export/file/(\\w+)", c -> {
            Store.Export export = store.exports.get(c.match.group(1));
            if (export == null) return Routes.failure(404, "EXPORT_NOT_FOUND");
            Store.Document document = store.documents.get(export.documentId);
            return export.type.equals("pdf") ? new Reply(200, Store.pdfOf(document), "application/pdf")
                    : new Reply(200, Store.textOf(document, export.type), "application/octet-stream");
        });

        // save as: the document exported in the chosen file type, ready at once
        server.route("POST", "/api_v3/export/saveAs/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOf(store, user, c.match.group(1));
            if (document == null) return Routes.failure(404, "PROJECT_NOT_FOUND");
            String type = c.param("type") == null ? "pdf" : c.param("type").toLowerCase();
            Store.Export export = store.addExport(document, type);
            JsonObject data = new JsonObject();
            data.addProperty("processId", export.processId);
            data.addProperty("type", type);
            data.addProperty("status", "COMPLETED");
            data.addProperty("progress", 100);
            data.addProperty("url", fileUrl(server, export));
            return resultWithData(data);
        });
    }

    /** A result that carries the data (no code, as the add screens' and the editor's calls are answered). */
    static Reply resultWithData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.add("data", data);
        return ApiServerStandIn.ok(o.toString());
    }

    /** The answer to an added document: its id, folder and owner. */
    static JsonObject uploaded(Store.User user, Store.Document document) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(document.id));
        o.addProperty("folderId", String.valueOf(document.folderId == user.rootFolderId ? 0 : document.folderId));
        o.addProperty("userId", user.id);
        return o;
    }

    /** The parts of a multipart body by name: each the part's file name (or null) and its content. */
    static Map<String, String[]> multipart(Call c) {
        Map<String, String[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(c.headers.get("content-type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so the contents come back unchanged
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new String[]{fileName.find() ? fileName.group(1) : null, content});
        }
        return parts;
    }

    /** Where an export's file is fetched from (the server's own address). */
    static String fileUrl(ApiServerStandIn server, Store.Export export) {
        return "https://" + server.hostAndPort() + "/api_v3/export/file/" + export.processId;
    }

    /** The signed-in user's own document of the path's group, or null. */
    static Store.Document documentOf(Store store, Store.User user, String id) {
        Store.Document document = store.documents.get(Long.parseLong(id));
        return document != null && document.ownerId.equals(user.id) ? document : null;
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
