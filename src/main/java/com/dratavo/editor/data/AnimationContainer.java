/*
 * Wraps a single View, which setTo can change, so that containers can be compared by the view they
 * hold.
 */
package com.dratavo.editor.data;

import android.view.View;

public class AnimationContainer {

    private View to;

    public AnimationContainer(View to) {
        this.to = to;
    }

    public View getTo() {
        return to;
    }

    public void setTo(View to) {
        this.to = to;
    }

    /**
     * Two containers are equal only when they hold the very same View instance, compared by
     * reference and not by View.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        AnimationContainer other = (obj instanceof AnimationContainer) ? (AnimationContainer) obj
                : null;
        if (other == null) {
            return false;
        }
        return other.getTo() == to;
    }
}
