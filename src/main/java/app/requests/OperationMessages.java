/*
 * Builds the payloads for document operations: NewMessage wrappers around an Operation for delete
 * and list, JSON strings for destroy and decline, and a Gson-serialized access request. Each
 * builder is static, shares no state, and creates fresh objects on every call. In the three
 * builders that take a fieldId, it is wrapped in a LocalIdentity.
 */
package app.requests;

import com.google.gson.Gson;
import com.dratavo.common_uses.Auth;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.requestaccess.AccessProperties;
import com.dratavo.protocol.requestaccess.DocumentRequestAccessMessage;

import app.model.FieldMeta;
import app.model.LocalIdentity;
import app.model.VersionedFieldMeta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class describes all type of messages which can be used
 */
public class OperationMessages {

    /**
     * Unlike the list message, this sets meta.id to typeId; the field id itself goes into
     * operation.id.
     */
    public static NewMessage buildDeleteMessage(long fieldId, String group, String typeId) {
        Operation operation = new Operation();
        VersionedFieldMeta meta = new VersionedFieldMeta();
        operation.id = new LocalIdentity(fieldId);
        meta.group = group;
        meta.type = "delete";
        meta.id = typeId;
        operation.properties = meta;
        return new NewMessage(operation);
    }

    public static String buildDestroyMessage(boolean isFinalize) {
        JSONObject json = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // Example: isFinalize true yields
            // {"destroy":true,"params":{"destroyType":"finalize"}}, and false yields destroyType
            // "save".
            params.put("destroyType", (isFinalize) ? "finalize" : "save");

            json.put("destroy", true);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Always throws and catches, so each call prints a stack trace tagged DESTROY MESSAGE; the
        // returned JSON is unchanged.
        try {
            throw new Exception("DESTROY MESSAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildDeclineMessage(String message, boolean clearData) {
        JSONObject json = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("destroyType", "decline");
            params.put("clearDataFlag", clearData);
            params.put("message", message);

            json.put("destroy", true);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            throw new Exception("DESTROY MESSAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String buildRequestAccessBody(long fieldId, Auth.Properties authProps) {
        DocumentRequestAccessMessage request = new DocumentRequestAccessMessage();
        request.id = new LocalIdentity(fieldId);
        AccessProperties properties = new AccessProperties();
        request.properties = properties;
        properties.group = "document";
        properties.type = "access";
        properties.subType = "request";
        properties.authProps = authProps;
        // authProps must be non-null. sessionHash is copied from api_hash on the caller's own
        // Auth.Properties object, so the caller sees this change.
        properties.authProps.sessionHash = properties.authProps.api_hash;

        // A default Gson, unlike ClientModule's converter, serializes every non-transient field
        // whether or not it carries @Expose.
        Gson gson = new Gson();

        // Wraps the single serialized request in an operations array, so an object {...} becomes
        // {"operations":[{...}]}.
        return String.format("{\"operations\":[%s]}", gson.toJson(request));
    }

    public static NewMessage buildListMessage(long fieldId, String group) {
        Operation operation = new Operation();
        // Declared as FieldMeta but built as VersionedFieldMeta; only group and type are set, and
        // no id is assigned.
        FieldMeta meta = new VersionedFieldMeta();
        operation.id = new LocalIdentity(fieldId);
        meta.group = group;
        meta.type = "list";
        operation.properties = meta;
        return new NewMessage(operation);
    }
}
