/*
 * Gson response holder for one string that is read from the JSON key "filledName" and returned by
 * getFieldName.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppendIdContainer {
    @SerializedName("filledName")
    @Expose
    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }
}
