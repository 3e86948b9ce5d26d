package app.model;

/**
 * Condition on a named attribute and value; evaluate always returns false regardless of name or
 * value.
 */
public class AttributeCriterion extends Criterion {
    @pa.a_2 public String name;
    @pa.a_2 public String value;

    @Override
    public boolean evaluate() {
        return false;
    }
}
