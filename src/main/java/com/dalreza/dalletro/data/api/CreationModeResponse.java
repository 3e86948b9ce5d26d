/*
 * Gson response holding a mode string and a childProjectIds array; both getters return null when
 * the JSON lacks the key.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreationModeResponse {

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("childProjectIds")
    @Expose
    private long[] ids;

    public String getMode() {
        return mode;
    }

    public long[] getIds() {
        return ids;
    }
}
