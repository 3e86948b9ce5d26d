package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lowest app version the server still accepts, and whether updating to it is required.
 */
public class CheckMinVersionResponse {

    @Expose
    private int version;

    @Expose
    @SerializedName("critical_update")
    private int criticalUpdate;

    public int getVersion() {
        return version;
    }

    public int getCriticalUpdate() {
        return criticalUpdate;
    }
}
