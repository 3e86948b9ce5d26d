/*
 * Gson-exposed position, size, visibility, link, type and ownership data for a placed element.
 * Visible defaults to true, so a JSON that omits the field yields a shown element.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public class Content {
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public float width;
    @Expose
    public float height;
    @Expose
    public boolean visible = true;
    @Expose
    public String hyperlink;
    @Expose
    public String type;
    @Expose
    public String subType;
    @Expose
    public String id;
    @Expose
    public String linkId;
    @Expose
    public String owner;

    @Override
    public String toString() {
        return "x=" + x + ", y=" + y + ", width=" + width + ", height=" + height +
                ", visible=" + visible + ", hyperlink=" + hyperlink + ", type='" + type + '\'' +
                ", subType='" + subType + '\'';
    }
}
