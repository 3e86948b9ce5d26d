package com.dalreza.data.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Remembers, per install, which actions ("editor", "export" ...) were already reported to the
 * server, so each is sent once.
 */
public class TrackedActionsStore {

    private static final String PREFERENCES_NAME = "tracked_actions";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the actions the server reports as already tracked for this device: every member of
     * the JSON object whose value is true.
     */
    public static void save(Context context, String data) {
        JsonElement element = JsonParser.parseString(data);
        if (!element.isJsonObject()) return;
        JsonObject object = element.getAsJsonObject();
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean()) {
                editor.putBoolean(entry.getKey(), true);
            }
        }
        editor.apply();
    }

    public static boolean isTracked(Context context, String event) {
        return preferences(context).getBoolean(event, false);
    }

    public static void storeTrackedEvent(String event, Context context) {
        preferences(context).edit().putBoolean(event, true).apply();
    }
}
