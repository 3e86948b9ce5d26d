package app.model;

/**
 * The type parameters bound subclasses to a field template and placement type; the class itself
 * stores neither.
 */
public class FieldMeta<T extends FormField, C extends Placement> {
    @pa.a_2 public String type;
    @pa.a_2 public String group = "tools";
}
