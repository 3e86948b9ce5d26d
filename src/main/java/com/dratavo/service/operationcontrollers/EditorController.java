/*
 * Turns editor operations into settings: onOperation passes features operations to the callback as
 * a Features object, and getSettings pulls one tool type's default settings out of an operation's
 * content. Its Gson instance reads and writes only fields marked with @Expose.
 */
package com.dratavo.service.operationcontrollers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.dratavo.common_uses.tools.DefaultsSetting;
import com.dratavo.editor.session.Features;
import com.dratavo.editor.widget.widget.newtool.DefaultsSettingsHelper;
import com.dratavo.editor.widget.widget.newtool.TypeBinding;
import com.dratavo.protocol.Operation;

import java.util.Map;

public class EditorController {
    private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private EditorCallback callback;

    public interface EditorCallback {
        void initEditorSettings(Features features);
    }

    public EditorController(EditorCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the first tool type, in the iteration order of DefaultsSettingsHelper's map, that
     * appears as a key in the content, deserialized into that type's bound class; returns null if
     * none match.
     */
    public DefaultsSetting getSettings(Operation operation) {
        for (Map.Entry<String, TypeBinding> in : DefaultsSettingsHelper.settingsContainerMap.entrySet()) {
            String toolType = in.getKey();
            Class settingsClass = in.getValue().getTargetType();
            JsonElement result = gson.toJsonTree(operation.properties.content).getAsJsonObject().get(toolType);

            if (result != null) {
                return (DefaultsSetting) gson.fromJson(result, settingsClass);
            }
        }
        return null;
    }

    public void onOperation(Operation operation) {
        if ("features".equals(operation.properties.type)) {
            // With a null callback, features operations are dropped.
            if (callback != null) {
                callback.initEditorSettings(new Features(operation));
            }
        }
    }
}
