/*
 * Gson-exposed base for dependency tree nodes, with a negation flag and a leaf-or-group check.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public abstract class AbsDependency {
    @Expose
    public boolean negated;

    public abstract boolean isDependency();

    public boolean isNegated() {
        return negated;
    }
}
