package highlight;

import com.takusemba.spotlight.shape.Shape;

/**
 * The shape cut around a tour step's anchor: how long it opens, its interpolator and how it is
 * drawn at each moment.
 */
public interface HighlightStyle extends Shape {
}
