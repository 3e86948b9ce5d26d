package com.dratavo.editor.editor_signature.data;

/**
 * Type of touch on crop screen.
 */
public enum TouchType {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    /**
     * Drag of the whole crop area rather than of an edge or corner.
     */
    MOVE
}
