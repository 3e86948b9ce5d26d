/*
 * Callback pair for a step becoming hidden or shown, without arguments.
 */
package app.highlight;

public interface HintListener {
    void onStepHidden();
    void onStepShown();
}
