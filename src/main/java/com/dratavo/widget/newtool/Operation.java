/*
 * Pairs an element id with an arbitrary properties object for Gson.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.protocol.Id;

public class Operation {

    @Expose
    public Id id;

    @Expose
    public Object properties;
}
