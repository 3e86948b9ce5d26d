/*
 * Gson model of the properties block in a request-access message. Each field maps to the JSON key
 * of the same name. Absent numbers read as 0, an absent allowCustomText as false, and authProps
 * nests an Auth.Properties object.
 */
package com.dratavo.protocol.requestaccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dratavo.common_uses.Auth;

public class AccessProperties {

    @SerializedName("alpha")
    @Expose
    public int alpha;

    @SerializedName("linkId")
    @Expose
    public int linkId;

    @SerializedName("versionId")
    @Expose
    public int versionId;

    @SerializedName("owner")
    @Expose
    public int owner;

    @SerializedName("group")
    @Expose
    public String group;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("subType")
    @Expose
    public String subType;

    @SerializedName("maxLines")
    @Expose
    public int maxLines;

    /**
     * maxLines, allowCustomText and maxChars are plain values; nothing here enforces them.
     */
    @SerializedName("allowCustomText")
    @Expose
    public boolean allowCustomText;

    @SerializedName("maxChars")
    @Expose
    public int maxChars;

    @SerializedName("authProps")
    @Expose
    public Auth.Properties authProps;
}
