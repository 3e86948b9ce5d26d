/*
 * Abstract holder of a public label and value string, set directly or through the constructor.
 */
package app.validation;

public abstract class LabeledValue {
    public String label;
    public String value;

    public LabeledValue() {
    }

    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
