/*
 * Holds one top-forms entry read from JSON. The "id" key maps to formId and "name" maps to
 * formName, both exposed through read-only getters.
 */
package com.dratavo.mydocs.activity.top.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * item of the top forms list
 */
public class TopFormsItem {

    @Expose
    @SerializedName("id")
    private long formId;

    @Expose
    @SerializedName("name")
    private String formName;

    public String getFormName() {
        return formName;
    }

    public long getFormId() {
        return formId;
    }
}
