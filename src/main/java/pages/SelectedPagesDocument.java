/*
 * Renders PDF pages as PagePreview objects at a fixed display width. open hands the file to a
 * renderer that is made lazily on first use. renderPages clamps a window to the page count and
 * calls renderPage for each index, which uses a lazily made bitmap cache and renders only on a
 * miss. release closes the renderer.
 */
package pages;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.cache.Store;

import kotlin.Lazy;
import kotlin.LazyKt;

import pdfrender.PdfPageRenderer;

import lombok.SneakyThrows;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SelectedPagesDocument {
    private final Lazy bitmapCacheLazy;
    private final Lazy rendererLazy;
    private final int pageWidth;

    private final Store<Bitmap, Integer> getBitmapCache() {
        return (Store)this.bitmapCacheLazy.getValue();
    }

    private final PdfPageRenderer getRenderer() {
        return (PdfPageRenderer)this.rendererLazy.getValue();
    }

    public final void release() {
        this.getRenderer().close();
    }

    @SneakyThrows
    public final PagePreview renderPage(int pageIndex) {
        // The cache is keyed by page index; on a miss the page is rendered and stored, so later
        // calls reuse the bitmap.
        Bitmap bitmap = this.getBitmapCache().get(pageIndex);
        if(bitmap == null) {
            bitmap = this.getRenderer().renderPage(pageIndex);
            this.getBitmapCache().put(pageIndex, bitmap);
        }

        // Height is scaled by pageWidth / bitmap width to keep the aspect ratio; for example,
        // pageWidth 300 and a 600x800 bitmap give 300x400, and the float result is truncated to
        // int.
        Point previewSize = new Point(this.pageWidth, (int)((float)bitmap.getHeight() * ((float)this.pageWidth / (float)bitmap.getWidth())));
        return new PagePreview(pageIndex, bitmap, previewSize);
    }

    public final List<PagePreview> renderPages(int index, int count) {
        int endIndex = index + count;
        // Clamping keeps the loop inside the document, and an index at or past the page count
        // yields an empty list.
        if(endIndex > this.getPageCount()) {
            endIndex = getPageCount();
        }

        List pages = new ArrayList();

        for(int i = index; i < endIndex; ++i) {
            pages.add(this.renderPage(i));
        }

        return pages;
    }

    @SneakyThrows
    public final int getPageCount() {
        return this.getRenderer().getPageCount();
    }

    @SneakyThrows
    public final void open(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.getRenderer().open(file);
    }

    public SelectedPagesDocument(int pageWidth) {
        this.pageWidth = pageWidth;
        this.rendererLazy = LazyKt.lazy(PdfRendererFactory.INSTANCE);
        this.bitmapCacheLazy = LazyKt.lazy(BitmapCacheFactory.INSTANCE);
    }

}
