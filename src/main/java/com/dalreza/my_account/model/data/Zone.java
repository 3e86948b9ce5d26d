/*
 * Time zone entry whose snake-case JSON keys, such as time_offset and utc_offset, map onto
 * camel-case fields. It can also be built from the shared entity Zone.
 */
package com.dalreza.my_account.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zone {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("time_offset")
    public String timeOffset;

    @Expose
    @SerializedName("utc_offset")
    public String utcOffset;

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
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("identifier")
    public String identifier;

    /**
     * Copies the name, both offsets, the daylight value, the abbreviation, the description and the
     * identifier from the shared entity. id is left null.
     */
    public Zone(com.dratavo.common_uses.data.entity.UserSettings.Zone zone) {
        this.name = zone.name;
        this.timeOffset = zone.timeOffset;
        this.utcOffset = zone.utcOffset;
        this.useDaylightTime = zone.useDaylightTime;
        this.abbr = zone.abbr;
        this.description = zone.description;
        this.identifier = zone.identifier;
    }

    /**
     * No-argument constructor that lets Gson create instances without a source entity.
     */
    public Zone() {}
}
