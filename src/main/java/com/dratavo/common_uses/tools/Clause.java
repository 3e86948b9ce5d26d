/*
 * Leaf dependency node holding a name and a value; isDependency reports false.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public class Clause extends AbsDependency {
    @Expose
    public String name;
    @Expose
    public String value;
    @Override
    public boolean isDependency() {
        return false;
    }
}
