/*
 * Base for settings objects that snapshot themselves as a JSON string under a settings id.
 * saveContent wraps the current state in a container.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public abstract class DefaultsSetting {

    public DefaultsContainer saveContent(String settingsId) {
        return new DefaultsContainer(settingsId, this);
    }

    public class DefaultsContainer {

        private String settingsId;
        private String defaults;

        public DefaultsContainer(String settingId, DefaultsSetting defaultSettings) {
            settingsId = settingId;
            // Serializes the whole subclass with a default Gson, then reparses and restringifies
            // it. The string is fixed at construction, so later field changes don't appear in it.
            defaults =  new JsonParser().parse(new Gson().toJson(defaultSettings)).toString();
        }

        public String getSettingsId() {
            return settingsId;
        }

        public String getDefaults() {
            return defaults;
        }
    }

}
