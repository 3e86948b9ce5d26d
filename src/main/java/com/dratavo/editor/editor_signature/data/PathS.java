package com.dratavo.editor.editor_signature.data;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialized Path
 * Need to put path into bundle.
 * Used an additional class to avoid writing
 * the erasing method directly into the class Path
 */
public class PathS extends Path implements Serializable {

    /**
     * Keeps saved instances readable after edits to this class; change it only when old saved data
     * should be rejected.
     */
    private static final long serialVersionUID = -5974912367682897467L;
    /**
     * Both lists must keep equal length, since callers index them in parallel; these lists, not
     * the Path itself, carry the points that are serialized.
     */
    public List<Float> xCoordinates = new ArrayList<>();
    public List<Float> yCoordinates = new ArrayList<>();

}
