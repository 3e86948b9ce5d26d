/*
 * Builds outgoing protocol messages for the editor session. Most methods fill a fresh operation
 * with a LocalIdentity made from the given id and a properties object whose group and type strings
 * select the action, then wrap it in a NewMessage. Two methods return ready-to-send JSON text
 * instead: the access request, serialized with Gson inside an operations array, and the destroy
 * message, built with org.json. No state is kept between calls, so the methods may be called in
 * any order.
 */
package com.dratavo.service.messages;

import com.google.gson.Gson;
import com.dratavo.common_uses.Auth;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.common_uses.tools.UserTrackingProperties;
import com.dratavo.protocol.requestaccess.AccessProperties;
import com.dratavo.protocol.requestaccess.DocumentRequestAccessMessage;

import app.model.LocalIdentity;
import app.model.VersionedFieldMeta;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesFactory {

    /**
     * The item to remove goes in properties.id, separate from the operation id, and type "delete"
     * selects the removal.
     */
    public static NewMessage getDeleteGalleryItemMessage(long id, String group, String itemId) {
        Operation operation = new Operation();
        VersionedFieldMeta properties = new VersionedFieldMeta();

        operation.id = new LocalIdentity(id);

        properties.group = group;
        properties.type = "delete";
        properties.id = itemId;

        operation.properties = properties;

        return new NewMessage(operation);
    }

    /**
     * itemType becomes the group and type "list" asks for its items; DefaultController handles
     * incoming list operations for the "versions", "images" and "signatures" groups.
     */
    public static NewMessage getRequestItemListMessage(long id, String itemType) {
        Operation operation = new Operation();
        VersionedFieldMeta properties = new VersionedFieldMeta();

        operation.id = new LocalIdentity(id);

        properties.group = itemType;
        properties.type = "list";

        operation.properties = properties;

        return new NewMessage(operation);
    }

    /**
     * No versionId is set here, so it keeps the default of VersionedFieldMeta; only the reset
     * message names a version.
     */
    public static NewMessage getChooseVersionMessage(long id) {
        Operation operation = new Operation();
        VersionedFieldMeta properties = new VersionedFieldMeta();

        operation.id = new LocalIdentity(id);

        properties.group = "versions";
        properties.type = "apply";

        operation.properties = properties;

        return new NewMessage(operation);
    }

    public static NewMessage getResetVersionMessage(long id, int versionId) {
        Operation operation = new Operation();
        VersionedFieldMeta properties = new VersionedFieldMeta();

        operation.id = new LocalIdentity(id);

        properties.group = "versions";
        properties.type = "reset";
        properties.versionId = versionId;

        operation.properties = properties;

        return new NewMessage(operation);
    }

    /**
     * Returns raw JSON rather than a NewMessage: Gson serializes the message, which becomes the
     * single element of an operations array, giving {"operations":[{...}]}.
     */
    public static String getReceiveAccessMessage(long id, Auth.Properties authProperties) {
        DocumentRequestAccessMessage message = new DocumentRequestAccessMessage();
        message.id = new LocalIdentity(id);
        AccessProperties properties = new AccessProperties();
        message.properties = properties;

        properties.group = "document";
        properties.type = "access";
        properties.subType = "request";
        properties.authProps = authProperties;
        // authProps is the caller's object, not a copy, so the caller's Auth.Properties itself
        // gets sessionHash set to its api_hash; a null authProperties throws NullPointerException
        // on this line.
        properties.authProps.sessionHash = authProperties.api_hash;
        return String.format("{\"operations\":[%s]}", new Gson().toJson(message));
    }

    public static NewMessage getUserActedTrackPointMessage() {
        Operation operation = new Operation();
        // The operation id is fixed at 0, and the timestamp is the wall-clock time in milliseconds
        // when the message is built, not when it is sent.
        operation.id = new LocalIdentity(0L);
        UserTrackingProperties properties = new UserTrackingProperties();
        properties.group = "editor";
        properties.type = "track";
        properties.subType = "point";
        properties.point = "USER_ACTED";
        properties.timestamp = System.currentTimeMillis();
        operation.properties = properties;
        return new NewMessage(operation);
    }

    public static String getDestroyMessage(boolean finishDocumentSession) {
        JSONObject destroyMessage = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // finishDocumentSession true gives destroyType "finalize" and false gives "save"; the
            // result holds destroy set to true alongside these params.
            params.put("destroyType", finishDocumentSession ? "finalize" : "save");
            destroyMessage.put("destroy", true);
            destroyMessage.put("params", params);
        } catch (JSONException e) {
            // If a put fails, the object is still returned with whatever was added before the
            // failure.
            e.printStackTrace();
        }
        try {
            throw new Exception("DESTROY MESSAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destroyMessage.toString();
    }
}
