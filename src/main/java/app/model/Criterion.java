/*
 * Base of the criterion tree: a Gson-exposed negation flag plus abstract evaluation.
 */
package app.model;

public abstract class Criterion {
    @com.google.gson.annotations.Expose public boolean negated;

    public abstract boolean evaluate();
}
