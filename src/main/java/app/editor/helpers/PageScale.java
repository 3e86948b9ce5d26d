/*
 * Holds one shared pair of ratios whose product is the page scale. get() and Companion.getShared()
 * create the shared instance on first use. Set both ratios before calling getScale(): each starts
 * at 0, and an unset ratio makes the scale 0.
 */
package app.editor.helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageScale {

    private static PageScale instance;

    public static final Companion companion = new Companion(null);

    private float ratioX;
    private float ratioY;

    public static final PageScale getInstance() {
        return instance;
    }

    public static final void setInstance(PageScale pageScale) {
        instance = pageScale;
    }

    public final void setRatio(float width, float pageWidth) {
        // Example: width 540 over pageWidth 1080 gives ratioX 0.5.
        this.ratioX = width / pageWidth;
    }

    public final void setSizeRatio(int bgSize, int size) {
        float pageSize = bgSize / 2.0f;
        // Example: bgSize 400 gives pageSize 200, so size 100 gives ratioY 0.5; with ratioX 0.5,
        // getScale() returns 0.25.
        ratioY = size / pageSize;
    }

    public final float getScale() {
        return this.ratioX * ratioY;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PageScale getShared() {
            if (PageScale.getInstance() == null) {
                PageScale.setInstance(new PageScale());
            }
            PageScale instance = PageScale.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    public static final PageScale get() {
        return companion.getShared();
    }
}
