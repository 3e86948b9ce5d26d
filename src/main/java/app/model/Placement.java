/*
 * Gson model of where and how an element sits on a page: a box, a visibility flag, type and
 * subtype labels, an owner, and an optional hyperlink target. toString gives a one-line debug
 * summary.
 */
package app.model;

public class Placement {
    @com.google.gson.annotations.Expose public float x;
    @com.google.gson.annotations.Expose public float y;
    @com.google.gson.annotations.Expose public float width;
    @com.google.gson.annotations.Expose public float height;
    /**
     * Defaults to visible; Gson keeps this initializer when the key is absent because it builds
     * the object through the implicit no-arg constructor.
     */
    @com.google.gson.annotations.Expose public boolean visible = true;
    @com.google.gson.annotations.Expose public String type;
    @com.google.gson.annotations.Expose public String id;
    @com.google.gson.annotations.Expose public String owner;
    @com.google.gson.annotations.Expose public String subType;
    @com.google.gson.annotations.Expose public String hyperlink;
    @com.google.gson.annotations.Expose public String linkId;

    @Override
    public String toString() {
        // Leaves out id, owner and linkId, so two different placements can print identically.
        return "x=" + x +
            ", y=" + y +
            ", width=" + width +
            ", height=" + height +
            ", visible=" + visible +
            ", hyperlink=" + hyperlink +
            ", type='" + type + '\'' +
            ", subType='" + subType + '\'';
    }
}
