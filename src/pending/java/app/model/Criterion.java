package app.model;

/**
 * Base for dependency conditions; the negated flag is stored here, but no evaluate override shown
 * reads it.
 */
public abstract class Criterion {
    @pa.a_2 public boolean negated;

    public abstract boolean evaluate();
}
