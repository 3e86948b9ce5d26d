/*
 * Nine crop-frame handles: four edges, four corners and a whole-frame move.
 */
package editor2;

public enum CropHandle {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    MOVE
}
