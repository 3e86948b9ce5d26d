package app.model;

/**
 * Element that keeps its own position and size in addition to the placement in content.
 */
public abstract class PositionedElement<T extends FormField, C extends Placement> extends FormElement<T, C> {
    @pa.a_2 public float x;
    @pa.a_2 public float y;
    @pa.a_2 public float width;
    @pa.a_2 public float height;
    @pa.a_2 public String owner;
}
