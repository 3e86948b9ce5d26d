package com.utils.containers;

/**
 * An action button of the multi-selection footer: its label and icon resources.
 */
public class MultiSelectAction {

    public final int labelResId;
    public final int drawableResId;

    public MultiSelectAction(int labelResId, int drawableResId) {
        this.labelResId = labelResId;
        this.drawableResId = drawableResId;
    }
}
