/*
 * Flattens an EnvelopeConfig into form fields keyed for a form post. Notification emails and
 * requested documents are written first as bracketed, indexed keys. They are then cleared on the
 * config along with the label, and the remaining serialized fields are added under their own
 * names. The result carries the project id as its title and the label as its message.
 */
package app.requestmapping;

import com.google.gson.Gson;
import com.google.gson.j_2;
import com.google.gson.o_2;
import com.dalreza.dalletro.data.api.EnvelopeConfig;
import com.dalreza.dalletro.data.api.Recipient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ko.i_2;

public class FormDataMapper implements i_2<EnvelopeConfig, FormData> {
    @Override
    public FormData apply(EnvelopeConfig envelopeConfig) {
        Gson gson = new Gson();
        HashMap<String, Object> result = new HashMap<>();

        List<Recipient> emails = envelopeConfig.getNotificationEmails();
        // Read before setLabel(null) below because it is still needed as the message.
        String label = envelopeConfig.getLabel();

        // Example: two recipients give notification_emails[0][email],
        // notification_emails[0][name], notification_emails[1][email] and
        // notification_emails[1][name]; a null name is sent as an empty string.
        for (int i = 0; i < emails.size(); i++) {
            result.put("notification_emails[" + i + "][email]", emails.get(i).getEmail());
            result.put("notification_emails[" + i + "][name]", emails.get(i).getName() != null ? emails.get(i).getName() : "");
        }

        // An absent or empty list still sends request_documents[] with an empty value; otherwise
        // item i goes under request_documents[i].
        if (envelopeConfig.getRequestDocuments() == null || envelopeConfig.getRequestDocuments().size() == 0) {
            result.put("request_documents[]", "");
        } else {
            List<String> labels = envelopeConfig.getRequestDocuments();
            for (int i = 0; i < labels.size(); i++) {
                result.put("request_documents[" + i + "]",  labels.get(i));
            }
        }
        result.put("showMessage", 1);
        // These changes are made on the caller's config and stay after apply returns.
        envelopeConfig.setRequestDocuments(null);
        envelopeConfig.setNotificationEmails(null);
        envelopeConfig.setLabel(null);

        // Remaining fields are flattened from the serialized config; non-primitive values are skipped
        Set<Map.Entry<String, j_2>> entries = new o_2().a(gson.u(envelopeConfig)).m().A();
        for (Map.Entry<String, j_2> entry : entries) {
            try {
                // An entry whose value read throws is left out and the loop goes on; a key equal
                // to one set above replaces the earlier value.
                result.put(entry.getKey(), entry.getValue().q());
            } catch (Exception e) {
                continue;
            }
        }

        return FormData.of(result, envelopeConfig.getProjectId(), label);
    }
}
