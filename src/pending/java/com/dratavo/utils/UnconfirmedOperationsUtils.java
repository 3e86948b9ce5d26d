/*
 * Rebuilds a JSON request payload as a NewMessage3 that holds only the "tools" operations
 * ToolsController can turn into a Tool. Each kept operation gets the tool's properties and the
 * original id, in the original order. The payload's auth and destroy flags are copied onto the
 * result.
 */
package com.dratavo.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.DefaultsSettingsHelper;
import com.dratavo.editor.widget.widget.newtool.NewMessage3;
import com.dratavo.editor.widget.widget.newtool.RequestPayload;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.editor.widget.widget.newtool.TypeBinding;
import com.dratavo.service.operationcontrollers.EditorController;
import com.dratavo.service.operationcontrollers.ToolsController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnconfirmedOperationsUtils {

    public UnconfirmedOperationsUtils() {
    }

    public NewMessage3 parseOperationsIntoNewMessage3(String content,
                                                      String userId) {
        ToolsController toolsController = new ToolsController();
        EditorController editorController = new EditorController(null);

        Tool tool;
        NewMessage3 newMessage3;

        RequestPayload editorMessage = RequestPayload.fromJson(content);
        List<Operation> newOperations = new ArrayList<>();
        Gson gson = new Gson();

        for (com.dratavo.protocol.Operation oldOperation : editorMessage.operations) {
            // Null entries are skipped; any other entry needs non-null properties and group, since
            // equals is called on the group.
            if (oldOperation == null) {
                continue;
            }

            if (!oldOperation.properties.group.equals("tools")) {
                continue;
            }

            tool = null;

            // A failure in ToolsController is logged and only that operation is dropped, so the
            // rest of the payload is still converted.
            try {
                tool = toolsController.onOperation(oldOperation);
            } catch (Exception e) {
                Log.e("Error", "parse message", e);
            }

            if (null != tool) {
                Operation newOperation = new Operation();
                newOperation.properties = tool.getProperties();
                newOperation.id = oldOperation.id;
                newOperations.add(newOperation);
            }
        }

        newMessage3 = new NewMessage3(newOperations);
        newMessage3.auth = editorMessage.auth;
        newMessage3.destroy = editorMessage.destroy;
        return newMessage3;
    }

    /**
     * Returns the first settings key present in the operation content's JSON object. If none
     * matches it returns the last key visited, or null for an empty map. The content must
     * serialize to a JSON object, or getAsJsonObject throws.
     */
    private String getSettingsId(com.dratavo.protocol.Operation oldOperation, Gson gson) {
        String settingsId = null;
        for (Map.Entry<String, TypeBinding> entry : DefaultsSettingsHelper.settingsContainerMap.entrySet()) {
            settingsId = entry.getKey();
            if (gson.toJsonTree(oldOperation.properties.content).
                    getAsJsonObject().get(settingsId) != null) {
                break;
            }
        }
        return settingsId;
    }
}
