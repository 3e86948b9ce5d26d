/*
 * Contract for a hint step: its Spotlight Target, highlight shape, overlay view, shown-flag name
 * and sequence position.
 */
package com.dalreza.hint.target;

import android.view.View;

import androidx.annotation.NonNull;

import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.Shape;

public interface IHintTarget extends Comparable {
    @NonNull
    Target buildTarget();

    Shape getHighlightShape();

    View overlayLayout();

    String getPreferenceName();

    int getPosition();
}
