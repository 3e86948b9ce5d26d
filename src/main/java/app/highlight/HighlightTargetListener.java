/*
 * Callback pair for a highlighted target becoming hidden or shown.
 */
package app.highlight;

public interface HighlightTargetListener {
    void onTargetHidden();
    void onTargetShown();
}
