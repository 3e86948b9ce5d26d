/*
 * Form element that carries its own exposed box and owner alongside the placement content
 * inherited from FormElement.
 */
package app.model;

public abstract class PositionedElement<T extends FormField, C extends Placement> extends FormElement<T, C> {
    @com.google.gson.annotations.Expose public float x;
    @com.google.gson.annotations.Expose public float y;
    @com.google.gson.annotations.Expose public float width;
    @com.google.gson.annotations.Expose public float height;
    @com.google.gson.annotations.Expose public String owner;
}
