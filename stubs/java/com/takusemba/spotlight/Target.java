// Stand-in for com.takusemba.spotlight.Target (spotlight, not served).
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.effet.Effect;
import com.takusemba.spotlight.effet.EmptyEffect;
import com.takusemba.spotlight.shape.Shape;

/** One step of a spotlight: the view to highlight, the hole's shape and the view shown over it. */
public final class Target {

    final View anchor;
    final Shape shape;
    final Effect effect;
    final View overlay;
    final OnTargetListener listener;

    private Target(Builder builder) {
        this.anchor = builder.anchor;
        this.shape = builder.shape;
        this.effect = builder.effect;
        this.overlay = builder.overlay;
        this.listener = builder.listener;
    }

    public static final class Builder {

        private View anchor;
        private Shape shape;
        private Effect effect = new EmptyEffect();
        private View overlay;
        private OnTargetListener listener;

        public Builder() {
        }

        /** The hole is centred on this view, wherever it is on screen when the step is shown. */
        public Builder setAnchor(View view) {
            this.anchor = view;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setEffect(Effect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            if (anchor == null) {
                throw new IllegalStateException("A target needs an anchor view");
            }
            if (shape == null) {
                throw new IllegalStateException("A target needs a shape");
            }
            return new Target(this);
        }
    }
}
