package app.project.entity;

/**
 * Mutable wrapper around one public String that callers may reassign.
 */
public class StringHolder {
    public String value;

    public StringHolder(String string) { this.value = string; }
}
