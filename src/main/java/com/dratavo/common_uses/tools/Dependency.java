/*
 * Group dependency node that combines child nodes, leaf or nested, under an Operations operator;
 * isDependency reports true.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Dependency extends AbsDependency{
    @Expose
    public Operations operator;
    @Expose
    public List<AbsDependency> clauses;
    @Override
    public boolean isDependency() {
        return true;
    }
}
