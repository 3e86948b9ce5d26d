/*
 * Gson-exposed group and type tags for property objects; group defaults to tools.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public class BaseProperties<T extends Template, C extends Content> {
    @Expose
    public String group = "tools";
    @Expose
    public String type;
}
