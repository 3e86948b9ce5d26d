/*
 * Collects account settings and the time-zone and date-format choice lists from an
 * AccountSettingsResponse into one flat object that UserInfo can hold. create copies the user
 * block field by field and assigns the time block's lists by reference. getDateFormatByValue and
 * getZoneById then search those lists, returning the first entry when nothing matches.
 */
package com.dratavo.common_uses.data.entity;

import java.util.List;

import com.google.gson.annotations.Expose;

public class UserSettings {

    public String email;
    public String phone;
    public String passModified;
    public Integer emailVerified;
    public Integer phoneVerified;
    public Integer withoutPasswd;
    public Integer hipaa;
    public Integer timeZone;
    public Integer timeFormat;
    public Integer dateFormat;
    public String currentTime;

    public List<Zone> zones = null;
    public List<String> formats = null;
    public List<DateFormat> dateFormats = null;

    /**
     * Reads both response.user and response.time, so both must be present; the three lists are the
     * response's own list objects, not copies.
     */
    public static UserSettings create(AccountSettingsResponse response) {
        UserSettings userSettings = new UserSettings();

        userSettings.email = response.user.email;
        userSettings.emailVerified = response.user.emailVerified;
        userSettings.phoneVerified = response.user.phoneVerified;
        userSettings.phone = response.user.phone;
        userSettings.passModified = response.user.passModified;
        userSettings.withoutPasswd = response.user.withoutPasswd;
        userSettings.hipaa = response.user.hipaa;
        userSettings.timeZone = response.user.timeZone;
        userSettings.timeFormat = response.user.timeFormat;
        userSettings.dateFormat = response.user.dateFormat;

        userSettings.currentTime = response.time.current;
        userSettings.zones = response.time.zones;
        userSettings.dateFormats = response.time.dateFormats;
        userSettings.formats = response.time.formats;
        return userSettings;
    }

    /**
     * Returns the first entry whose value matches, or the list's first entry when none does, so
     * the list must be non-empty. Example: values 1, 2, 3 with value 5 gives the entry with value
     * 1.
     */
    public DateFormat getDateFormatByValue(int value) {
        DateFormat dateFormat = dateFormats.get(0);
        for (int i = 0; i < dateFormats.size(); i++) {
            if (dateFormats.get(i).value == value) {
                dateFormat = dateFormats.get(i);
                break;
            }
        }

        return dateFormat;
    }

    /**
     * Same first-match-or-first-entry rule as getDateFormatByValue, keyed on zone id.
     */
    public Zone getZoneById(int id) {
        Zone zone = zones.get(0);
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).id == id) {
                zone = zones.get(i);
                break;
            }
        }
        return zone;
    }

    public static class Zone {
        @Expose
        public int id;
        @Expose
        public String name;
        @Expose
        public String description;
        @Expose
        public String country;
        @Expose
        public String abbr;
        @Expose
        public Integer useDaylightTime;
        @Expose
        public String utcOffset;
        @Expose
        public String identifier;
        @Expose
        public String timeOffset;
    }

    public static class DateFormat {
        @Expose
        public Integer value;
        @Expose
        public String name;
    }
}
