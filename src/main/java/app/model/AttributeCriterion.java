/*
 * Leaf criterion carrying a Gson-exposed name and value pair; its evaluate returns false.
 */
package app.model;

public class AttributeCriterion extends Criterion {
    @com.google.gson.annotations.Expose public String name;
    @com.google.gson.annotations.Expose public String value;

    @Override
    public boolean evaluate() {
        return false;
    }
}
