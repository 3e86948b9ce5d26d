/*
 * An immutable value for one rendered page: its index, the bitmap and the size at which it should
 * be shown. The constructor rejects a null bitmap or size before storing anything.
 */
package pages;

import android.graphics.Bitmap;
import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class PagePreview {
    private final Bitmap bitmap;
    private final int pageIndex;
    /**
     * This is the display size that SelectedPagesDocument computes from its configured width, and
     * it can differ from the bitmap's own pixel size.
     */
    private final Point previewSize;

    public PagePreview(int pageIndex, Bitmap pageBitmap, Point previewSize) {
        Intrinsics.checkNotNullParameter(pageBitmap, "pageBitmap");
        Intrinsics.checkNotNullParameter(previewSize, "previewSize");
        this.pageIndex = pageIndex;
        this.bitmap = pageBitmap;
        this.previewSize = previewSize;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final Point getPreviewSize() {
        return this.previewSize;
    }
}
