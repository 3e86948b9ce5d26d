/*
 * The contract every tour step meets: a tour target, an id, a highlight and an ordering position.
 */
package app.hints3;

import highlight.HighlightStyle;
import com.takusemba.spotlight.Target;

public interface HintTarget extends Comparable {
  Target buildTour();

  String getTargetId();

  HighlightStyle createHighlight();

  int getPosition();
}
