package app.model;

/**
 * Page placement of an element, with visibility on by default.
 */
public class Placement {
    @pa.a_2 public float x;
    @pa.a_2 public float y;
    @pa.a_2 public float width;
    @pa.a_2 public float height;
    @pa.a_2 public boolean visible = true;
    @pa.a_2 public String type;
    @pa.a_2 public String id;
    @pa.a_2 public String owner;
    @pa.a_2 public String subType;
    @pa.a_2 public String hyperlink;
    @pa.a_2 public String linkId;

    /**
     * Omits id, owner and linkId, so two placements can print identically.
     */
    @Override
    public String toString() {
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
