/*
 * Criterion that groups child clauses under one operator for Gson; its evaluate returns true
 * without looking at the clauses.
 */
package app.model;

import com.dratavo.common_uses.tools.DependencyOperator;

import java.util.List;

public class CompoundCriterion extends Criterion {
    @com.google.gson.annotations.Expose public DependencyOperator operator;
    @com.google.gson.annotations.Expose public List<Criterion> clauses;

    @Override
    public boolean evaluate() {
        return true;
    }

}
