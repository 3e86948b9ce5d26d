/*
 * Represents one selectable time zone, mapping snake_case JSON keys such as time_offset and
 * use_daylight_time onto Java fields.
 */
package app.account.model;

import com.dratavo.common_uses.data.entity.UserSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZoneEntry {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("time_offset")
    public String timeOffset;
    @Expose
    @SerializedName("utc_offset")
    public String utcOffset;
    /**
     * Daylight-saving use is an Integer flag, as received.
     */
    @Expose
    @SerializedName("use_daylight_time")
    public Integer useDaylightTime;
    @Expose
    @SerializedName("abbr")
    public String abbr;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("identifier")
    public String identifier;

    public TimeZoneEntry() {
    }

    /**
     * Copies a settings zone's name, offsets, daylight flag, abbreviation, description and
     * identifier. AccountSettings.from passes this constructor as its zone converter.
     */
    public TimeZoneEntry(UserSettings.Zone zone) {
        name = zone.name;
        timeOffset = zone.timeOffset;
        utcOffset = zone.utcOffset;
        useDaylightTime = zone.useDaylightTime;
        abbr = zone.abbr;
        description = zone.description;
        identifier = zone.identifier;
    }
}
