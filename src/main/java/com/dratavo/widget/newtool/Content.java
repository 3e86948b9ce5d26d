/*
 * Base exposed state for a placed element: its id and link id, type and subtype, owner, a
 * visibility flag that starts true, and a box given by x, y, width and height.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class Content {
    /**
     * element id {@link Properties#element}
     */
    @Expose
    public String id;

    @Expose
    public String linkId;

    /**
     * field/drawing/signature ...
     */
    @Expose
    public String type;
    @Expose
    public String subType;

    @Expose
    public String owner;

    /**
     * initially 'true'
     */
    @Expose
    public boolean visible = true;

    /**
     * coordinates and size of element
     */
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public float width;
    @Expose
    public float height;
}
