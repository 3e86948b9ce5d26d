/*
 * A Path that also keeps its points as parallel x and y lists; only these lists are serialized,
 * because Path's own geometry is not.
 */
package editor2;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmoothPath extends Path implements Serializable {
    public List<Float> xPoints;
    public List<Float> yPoints;

    public SmoothPath(){
        super();

        xPoints = new ArrayList<>();
        yPoints = new ArrayList<>();
    }
}
