/*
 * Restores and saves per-tool default settings through the private "settingsDefaults"
 * SharedPreferences. Each map key is both a preference key and a snapshot source, and its binding
 * names a class and one of its public static fields. initDefaults fills each such field with the
 * stored JSON parsed by Gson, or with a fresh instance when nothing is stored. saveDefaults writes
 * a snapshot's JSON under its source, which is reloaded only when that source matches a map key.
 * initDefaults should run before tools read their static defaults, since it replaces those
 * objects.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.model.Snapshotable;

public class DefaultsSettingsHelper {
    private static final String SETTINGS_DEFAULTS = "settingsDefaults";

    /**
     * "tools.text.*" is used as a literal key; nothing here expands the asterisk. The map is
     * public and mutable, so entries added to it are also restored.
     */
    public static final Map<String, TypeBinding> settingsContainerMap;

    static {
        settingsContainerMap = new HashMap<>();

        settingsContainerMap.put("tools.text.*", new TypeBinding(TextTool.class, TextToolSetting.class, "defaultContent"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_X, new TypeBinding(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentX"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_O, new TypeBinding(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentO"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_V, new TypeBinding(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentV"));
        settingsContainerMap.put("tools.curve.signature", new TypeBinding(SignatureCurveTool.class, SignatureCurveToolSetting.class, "defaultContent"));
        settingsContainerMap.put("tools.erase.none", new TypeBinding(HighlightTool.class, HighlightToolSetting.class, "defaultEraseContent"));
        settingsContainerMap.put("tools.highlight.none", new TypeBinding(HighlightTool.class, HighlightToolSetting.class, "defaultHighlightContent"));
        settingsContainerMap.put("tools.blackout.none", new TypeBinding(HighlightTool.class, HighlightToolSetting.class, "defaultBlackoutContent"));
        settingsContainerMap.put("tools.pen.none", new TypeBinding(HighlightTool.class, PenToolSetting.class, "defaultPenContent"));
        settingsContainerMap.put("tools.arrow.none", new TypeBinding(ArrowTool.class, ArrowToolSetting.class, "defaultContent"));
        settingsContainerMap.put("tools.line.none", new TypeBinding(LineTool.class, LineToolSetting.class, "defaultContent"));

        settingsContainerMap.put("tools.textbox.none", new TypeBinding(TextboxTool.class, TextboxToolSetting.class, "textBoxDefaultContent"));
        settingsContainerMap.put("tools.sticky.none", new TypeBinding(StickyTool.class, StickyToolSetting.class, "stickyToolsDefaultContent"));
    }

    /**
     * Resets every bound field on each call: a missing or empty stored value yields a new default
     * instance, overwriting whatever the field held. A reflection or construction failure is
     * printed and the loop moves on to the next key.
     */
    public static void initDefaults(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_DEFAULTS, Context.MODE_PRIVATE);
        if (preferences == null) return;

        Gson gson = new Gson();

        for (Map.Entry<String, TypeBinding> entry : settingsContainerMap.entrySet()) {
            String settingsKey = entry.getKey();
            String settingsFile = preferences.getString(settingsKey, null);

            TypeBinding typeBinding = entry.getValue();
            String fieldName = typeBinding.getName();
            try {
                Class<?> settingsType = typeBinding.getTargetType();
                Class clazz = typeBinding.getSourceType();

                // getField finds public fields only, so every bound field must be public;
                // set(null, ...) further needs it to be static.
                Field field = clazz.getField(fieldName);
                field.setAccessible(true);

                Object settings;
                if (!TextUtils.isEmpty(settingsFile)) {
                    settings = (Snapshotable) gson.fromJson(settingsFile, settingsType);
                } else {
                    // Needs an accessible no-argument constructor; failures land in the catch
                    // below.
                    settings = settingsType.newInstance();
                }
                field.set(null, settings);
            } catch (NoSuchFieldException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so a
     * later initDefaults in the same process sees the new value.
     */
    public static void saveDefaults(Context context, Snapshotable.Snapshot snapshot) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_DEFAULTS, Context.MODE_PRIVATE);
        preferences.
                edit().
                putString(snapshot.getSource(), snapshot.getJson()).
                apply();
    }
}
