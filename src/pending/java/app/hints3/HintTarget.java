package app.hints3;

import highlight.HighlightStyle;
import app.highlight.HintItem;

/**
 * A tour step that can build its item and be ordered by position.
 */
public interface HintTarget extends Comparable {
  HintItem buildTour();

  String getTargetId();

  HighlightStyle createHighlight();

  int getPosition();
}
