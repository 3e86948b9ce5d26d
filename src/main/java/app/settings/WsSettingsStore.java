/*
 * Persists one set of connection settings as a Gson JSON string in the default SharedPreferences
 * under a single key. The set is a WSSettings object plus a token, credentials, domain, port and
 * host. save overwrites the stored string and load parses it into a new WsSettingsHolder, so each
 * save replaces the previous one.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dratavo.network.WSSettings;

public class WsSettingsStore {

    private static String PREF_KEY = "TAG_WS_SETTINGS";

    public static WsSettingsHolder load(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // When nothing has been saved, the empty default string is what reaches Gson.
        String json = preferences.getString(PREF_KEY, "");
        return new Gson().fromJson(json, WsSettingsHolder.class);
    }

    public static void save(Context ctx, WsSettingsHolder settings) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String json = new Gson().toJson(settings);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load right after save sees the new value.
        preferences.edit().putString(PREF_KEY, json).apply();
    }

    public static class WsSettingsHolder {
        private WSSettings settings;
        private String token;
        private String username;
        private String password;
        private String domain;
        private int port;
        private final String host;

        public WsSettingsHolder(final WSSettings settings, final String token, final String username, final String password, final String domain, final int port, final String host) {
            this.settings = settings;
            this.token = token;
            this.username = username;
            this.password = password;
            this.domain = domain;
            this.port = port;
            this.host = host;
        }

        /**
         * The host is read from settings.data.host, so settings and its data must be non-null
         * here; the login argument becomes the username field.
         */
        public static WsSettingsHolder create(WSSettings settings, String token, String login, String password, String domain, int port) {
            return new WsSettingsHolder(settings, token, login, password, domain, port, settings.data.host);
        }

        public String getToken() {
            return token;
        }

        public int getPort() {
            return port;
        }

        public String getDomain() {
            return domain;
        }

        public String getPassword() {
            return password;
        }

        public String getHost() {
            return host;
        }

        public String getUsername() {
            return username;
        }

        public WSSettings getSettings() {
            return settings;
        }
    }

}
