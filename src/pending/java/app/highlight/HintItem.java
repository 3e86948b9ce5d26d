/*
 * Immutable description of one highlight: where it points, which shape and animation style to
 * draw, an optional overlay view and an optional listener. The nested builder starts from a
 * default anchor at the origin, a default circle shape and a default animation style. Callers
 * replace each through chained setters, and build() copies the builder's current fields into a new
 * HintItem. The defaults are assigned in the builder's static initializer.
 */
package app.highlight;

import android.graphics.PointF;
import android.view.View;

import app.animation.AnimationStyle;
import app.animation.DefaultAnimationStyle;
import app.highlight.style.CircleShape;
import app.highlight.style.HighlightStyle;

import rp.e_2;
import rp.j_2;

public final class HintItem {
    private final PointF anchor;
    private final HighlightStyle shape;
    private final AnimationStyle effect;
    private final HighlightTargetListener listener;
    private final View overlay;

    public final PointF getAnchor() {
        return this.anchor;
    }

    public final HighlightStyle getShape() {
        return this.shape;
    }

    public final AnimationStyle getEffect() {
        return this.effect;
    }

    public final View getOverlay() {
        return this.overlay;
    }

    public final HighlightTargetListener getListener() {
        return this.listener;
    }

    /**
     * Overlay and listener get no call like the other three arguments, so both may be null, as
     * they are when the builder never sets them.
     */
    public HintItem(PointF anchor, HighlightStyle shape,
                    AnimationStyle effect, View overlay, HighlightTargetListener listener) {
        j_2.g(anchor, "anchor");
        j_2.g(shape, "shape");
        j_2.g(effect, "effect");
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static final class HighlightOptionsBuilder {
        /**
         * These initializers read static fields assigned in the static block below. Class
         * initialization finishes before any builder is constructed, so the defaults are already
         * set. Items built without an anchor all share the single DEFAULT_ANCHOR PointF object.
         */
        private PointF anchor = DEFAULT_ANCHOR;
        private HighlightStyle shape = DEFAULT_SHAPE;
        private AnimationStyle effect = DEFAULT_EFFECT;
        private View overlay;
        private HighlightTargetListener listener;
        private static final DefaultAnimationStyle DEFAULT_EFFECT;
        private static final CircleShape DEFAULT_SHAPE;
        private static final PointF DEFAULT_ANCHOR;

        /**
         * Copies the builder's current references, so the builder can be reused and later setter
         * calls do not change items already built.
         */
        public final HintItem build() {
            return new HintItem(this.anchor, this.shape, this.effect, this.overlay, this.listener);
        }

        public final HintItem.HighlightOptionsBuilder setAnchorXY(float x, float y) {
            this.setAnchor(new PointF(x, y));
            return this;
        }

        public final HintItem.HighlightOptionsBuilder setAnchor(PointF anchor) {
            j_2.g(anchor, "anchor");
            this.anchor = anchor;
            return this;
        }

        public static final class ConstructorHelper {
            private ConstructorHelper() {
            }

            public ConstructorHelper(e_2 marker) {
                this();
            }
        }

        // Anchors to the center of the view in window coordinates
        public final HintItem.HighlightOptionsBuilder anchorToView(View view) {
            j_2.g(view, "view");
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Window location is the top-left corner, so half the size is added. A view at (40,
            // 100) that is 200 by 50 anchors at (140, 125). Before layout, width and height are 0,
            // so the anchor falls on the corner.
            this.setAnchorXY((float) location[0] + (float) view.getWidth() / 2.0F, (float) location[1] + (float) view.getHeight() / 2.0F);
            return this;
        }

        public final HintItem.HighlightOptionsBuilder setEffect(AnimationStyle effect) {
            j_2.g(effect, "effect");
            this.effect = effect;
            return this;
        }

        public final HintItem.HighlightOptionsBuilder setListener(HighlightTargetListener listener) {
            j_2.g(listener, "listener");
            this.listener = listener;
            return this;
        }

        public final HintItem.HighlightOptionsBuilder setOverlay(View overlay) {
            j_2.g(overlay, "overlay");
            this.overlay = overlay;
            return this;
        }

        public final HintItem.HighlightOptionsBuilder setShape(HighlightStyle shape) {
            j_2.g(shape, "shape");
            this.shape = shape;
            return this;
        }

        static {
            new HintItem.HighlightOptionsBuilder.ConstructorHelper(null);
            DEFAULT_ANCHOR = new PointF(0.0F, 0.0F);
            DEFAULT_SHAPE = new CircleShape(100.0F, 0L, null, 6, null);
            DEFAULT_EFFECT = new DefaultAnimationStyle(0L, null, 0, 7, null);
        }
    }
}
