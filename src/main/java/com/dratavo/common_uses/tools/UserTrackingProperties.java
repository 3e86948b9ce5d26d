/*
 * Field metadata extended with a Gson-exposed timestamp, point string and subtype.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

import app.model.FieldMeta;

public class UserTrackingProperties extends FieldMeta {
    @Expose
    public long timestamp;
    @Expose
    public String point;
    @Expose
    public String subType;

}
