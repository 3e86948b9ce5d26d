/*
 * Base metadata for form elements: an exposed type and a group that defaults to "tools".
 */
package app.model;

public class FieldMeta<T extends FormField, C extends Placement> {
    @com.google.gson.annotations.Expose public String type;
    @com.google.gson.annotations.Expose public String group = "tools";
}
