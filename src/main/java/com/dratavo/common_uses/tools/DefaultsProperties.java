/*
 * Properties preset to group editor and type defaults, holding the defaults content as a raw Gson
 * JsonObject.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

public class DefaultsProperties extends BaseProperties {
    @Expose
    public JsonObject content;

    public DefaultsProperties() {
        group = "editor";
        type = "defaults";
    }
}
