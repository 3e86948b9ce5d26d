/*
 * Gson model of a request-access message: a LocalIdentity id, the integers actionTime and
 * confirmed, and a nested AccessProperties under "properties".
 */
package com.dratavo.protocol.requestaccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.LocalIdentity;

public class DocumentRequestAccessMessage {

    @SerializedName("id")
    @Expose
    public LocalIdentity id;

    @SerializedName("actionTime")
    @Expose
    public int actionTime;

    @SerializedName("confirmed")
    @Expose
    public int confirmed;

    @SerializedName("properties")
    @Expose
    public AccessProperties properties;
}
