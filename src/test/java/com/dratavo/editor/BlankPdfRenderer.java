// Stand-in for the device's native PDF renderer (android.graphics.pdf.PdfRenderer needs pdfium, which
// Robolectric does not have): the document's pages are counted and measured with pdfbox, and a drawn page
// is left blank (the app fills its bitmap white before drawing).
package com.dratavo.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfRenderer.class)
public class BlankPdfRenderer {
    /**
     * The PdfRenderer this shadow is attached to; openPage passes it to the Page constructor.
     */
    @RealObject
    private PdfRenderer realRenderer;
    /**
     * One {width, height} pair per page, in document order, filled once in the constructor; the
     * page count and each page's size are answered from here.
     */
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor stays open (the app closes it with the renderer); pdfbox reads a copy of its bytes.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        // readAllBytes reads from the descriptor's current position to its end. The PDDocument is
        // closed as soon as the sizes are taken.
        try (PDDocument document = PDDocument.load(in.readAllBytes())) {
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                PDRectangle box = document.getPage(i).getMediaBox();
                // Media box sizes are float PDF points and are truncated to int: 612.5 × 792
                // becomes 612 × 792.
                sizes.add(new int[]{(int) box.getWidth(), (int) box.getHeight()});
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Indexes outside 0 to count − 1 are rejected before any page is built.
        if (index < 0 || index >= sizes.size()) throw new IllegalArgumentException("Invalid page index");
        // The Page constructor is not public, so it is called by reflection; Robolectric routes it
        // to BlankPage's empty constructor, and the page's size and index are set on its shadow
        // right after.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        BlankPage shadow = Shadow.extract(page);
        shadow.size = sizes.get(index);
        shadow.index = index;
        return page;
    }

    /**
     * Nothing to release: the sizes are already in memory and the descriptor is left to its owner.
     */
    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class BlankPage {
        /**
         * Set only by openPage; until then it is null and index is 0.
         */
        int[] size;
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        /**
         * Draws nothing, so the destination bitmap keeps whatever pixels it already held.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
