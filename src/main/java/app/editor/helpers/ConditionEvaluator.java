/*
 * Evaluates a tree of criteria against form fields and lists the field names the tree refers to. A
 * criterion whose evaluate() returns true is cast to CompoundCriterion, and its clauses are folded
 * with its operator. Any other criterion is cast to AttributeCriterion and checked against the
 * field with the same name. Both public walks recurse through the clauses depth first.
 */
package app.editor.helpers;

import android.text.TextUtils;

import com.dratavo.common_uses.tools.DependencyOperator;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import app.model.AttributeCriterion;
import app.model.CompoundCriterion;
import app.model.Criterion;

import java.util.ArrayList;
import java.util.List;

public class ConditionEvaluator {

    public static boolean evaluate(Criterion condition, List<BaseTool> fields) {
        if (condition.evaluate()) {
            CompoundCriterion compoundCriterion = ((CompoundCriterion) condition);
            final DependencyOperator operator = compoundCriterion.operator;
            // The fold starts from the operator's short-circuit value and combines each clause's
            // recursive result into it; every clause is evaluated.
            boolean evaluation = operator.getOperator().shortCircuitValue();
            for (Criterion criterion : compoundCriterion.clauses) {
                evaluation = operator.getOperator().combine(evaluate(criterion, fields), evaluation);
            }
            return evaluation;
        }
        AttributeCriterion attributeCriterion = (AttributeCriterion) condition;
        for (BaseTool field : fields) {
            // The first field whose name equals the criterion name decides the result; an empty or
            // null name matches no field.
            if (!TextUtils.isEmpty(attributeCriterion.name) && field.getName().equals(attributeCriterion.name)) {
                if (attributeCriterion.negated) {
                    return !field.getCondition(attributeCriterion.value);
                }
                return field.getCondition(attributeCriterion.value);
            }
        }
        // no matching field: fall back to the preset value of the criterion
        return Boolean.parseBoolean(attributeCriterion.value);
    }

    public static List<String> getDependencies(BaseTool tool) {
        if (tool.hasDependencies()) {
            return collectFieldNames(tool.getProperties().getTemplate().dependency);
        }

        // Null, not an empty list, when the tool has no dependencies.
        return null;
    }

    public static List<String> collectFieldNames(Criterion criterion) {
        if (criterion != null) {
            ArrayList<String> names = new ArrayList<>();
            if (criterion.evaluate()) {
                // Names come out in depth-first order and duplicates are kept.
                for (Criterion i : ((CompoundCriterion) criterion).clauses) {
                    names.addAll(collectFieldNames(i));
                }
            } else {
                names.add(((app.model.AttributeCriterion) criterion).name);
            }

            return names;
        }

        return null;
    }
}
