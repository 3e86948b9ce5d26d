/*
 * Persists web-service connection settings as one Gson JSON string under a single key in the app's
 * default SharedPreferences, and reads them back. Both saveSettings overloads overwrite the same
 * key, so the last call wins, and clearSettings removes it. SettingsContainer is the serialized
 * shape: the WSSettings object plus project, user, token, system id, request code and URL.
 */
package com.dratavo.editor.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dratavo.network.WSSettings;

public class WsSettingsManager {
    /**
     * The one preference key that every save, clear and read in this class uses.
     */
    private static String TAG_WS_SETTINGS = "TAG_WS_SETTINGS";

    /**
     * The host argument is stored in the container's url field, which getUrl later returns.
     */
    public static void saveSettings(Context context, WSSettings wsSettings, String projectId, String userId, String token, String systemId, int requestCode, String host) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        SettingsContainer container = new SettingsContainer(wsSettings, projectId, userId, token, systemId, requestCode, host);
        String json = gson.toJson(container);
        // apply() commits to memory at once and writes to disk in the background, so a getSettings
        // call straight after already sees the new JSON.
        sharedPref.edit().putString(TAG_WS_SETTINGS, json).apply();
    }

    public static void clearSettings(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().remove(TAG_WS_SETTINGS).apply();
    }

    public static void saveSettings(Context context, SettingsContainer settings) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        sharedPref.edit().putString(TAG_WS_SETTINGS, json).apply();
    }

    public static SettingsContainer getSettings(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing saved the default is an empty string, and Gson's fromJson returns null for
        // empty input, so callers must handle a null container.
        String json = sharedPref.getString(TAG_WS_SETTINGS, "");
        Gson gson = new Gson();
        return gson.fromJson(json, SettingsContainer.class);
    }

    public static class SettingsContainer {
        /**
         * Takes the URL from wsSettings.data.host, so wsSettings and its data must be non-null
         * here.
         */
        public static SettingsContainer fromWsSettings(WSSettings wsSettings, String projectId, String userId, String token, String systemId, int requestCode) {
            return new SettingsContainer(wsSettings, projectId, userId, token, systemId, requestCode, wsSettings.data.host);
        }

        public SettingsContainer(WSSettings wsSettings, String projectId, String userId, String token, String systemId, int requestCode, String url) {
            this.wsSettings = wsSettings;
            this.projectId = projectId;
            this.userId = userId;
            this.token = token;
            this.systemId = systemId;
            this.requestCode = requestCode;
            this.url = url;
        }


        private WSSettings wsSettings;
        private String projectId;
        private String userId;
        private String token;
        private String systemId;
        private int requestCode;
        /**
         * Final and set only by the constructor; Gson fills it by reflection when deserializing.
         */
        private final String url;

        public String getUrl() {
            return url;
        }

        public WSSettings getWsSettings() {
            return wsSettings;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getSystemId() {
            return systemId;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
