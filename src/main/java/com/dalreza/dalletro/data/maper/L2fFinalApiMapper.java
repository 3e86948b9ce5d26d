/*
 * Flattens an L2fData into a form-style key/value body and returns it in a TempContainer together
 * with the project id and the append-to-file-name value. The list fields are written by hand as
 * indexed keys and then set to null on the input, so the Gson pass adds only the remaining scalar
 * fields as strings. The L2fData passed in is changed by this call.
 */
package com.dalreza.dalletro.data.maper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalreza.dalletro.data.api.L2fData;
import com.dalreza.dalletro.data.api.NotificationEmail;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class L2fFinalApiMapper implements Function<L2fData, TempContainer> {

    @Override
    public TempContainer apply(L2fData l2fData) throws Exception {
        Gson gson = new Gson();
        HashMap<String, Object> body = new HashMap<>();

        List<NotificationEmail> notificationEmailsAPI = l2fData.getNotificationEmails();
        // Read before the field is cleared further down, because the container still needs it.
        String append = l2fData.getAppendToFileName();

        // Keys look like notification_emails[0][email]; a null name is sent as an empty string.
        for (int i = 0; i < notificationEmailsAPI.size(); i++) {
            body.put("notification_emails[" + i + "][email]", notificationEmailsAPI.get(i).getEmail());
            body.put("notification_emails[" + i + "][name]", notificationEmailsAPI.get(i).getName() != null ? notificationEmailsAPI.get(i).getName() : "");
        }

        String key = "request_documents[";
        // With a null or empty list a single request_documents[] entry with an empty value is
        // still sent; otherwise the keys run request_documents[0], request_documents[1], and so
        // on.
        if (l2fData.getRequestDocuments() != null && l2fData.getRequestDocuments().size() != 0) {
            List<String> requestDocuments = l2fData.getRequestDocuments();
            for (int i = 0; i < requestDocuments.size(); ++i) {
                body.put(key + i + "]", requestDocuments.get(i));
            }
        } else {
            body.put(key + "]", "");
        }

        body.put("showMessage", 1);
        // Gson leaves out null fields by default, so clearing these keeps the lists and the append
        // value out of the serialised object.
        l2fData.setRequestDocuments(null);
        l2fData.setNotificationEmails(null);
        l2fData.setAppendToFileName(null);

        JsonObject jsonObject = new JsonParser().parse(gson.toJson(l2fData)).getAsJsonObject();

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            try {
                // A serialised field with the same key as an earlier entry replaces it.
                body.put(entry.getKey(), entry.getValue().getAsString());
            } catch (Exception e) {
                // Values that are not primitives are skipped.
            }
        }

        return TempContainer.create(body, l2fData.getProjectId(), append);
    }
}
