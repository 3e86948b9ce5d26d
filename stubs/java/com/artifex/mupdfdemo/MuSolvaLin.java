// Stand-in for com.artifex.mupdfdemo.MuSolvaLin, the MuPDF document core (MuPDF fitz, not served): counts pages, renders blank pages.
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.artifex.mupdf.fitz.Cookie;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * A PDF opened for display. Its pages are counted from the file; there is no MuPDF rendering
 * engine here, so a drawn page is blank white.
 */
public class MuSolvaLin {

    private final int pageCount;

    public MuSolvaLin(String filename) throws IOException {
        try (PDDocument document = PDDocument.load(new File(filename))) {
            pageCount = document.getNumberOfPages();
        }
    }

    public int countPages() {
        return pageCount;
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into the
     * bitmap's top-left corner: blank white.
     */
    public void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH,
                         Cookie cookie) {
        if (page < 0 || page >= pageCount) {
            throw new IndexOutOfBoundsException("No page " + page + " of " + pageCount);
        }
        Canvas canvas = new Canvas(bm);
        canvas.clipRect(new Rect(0, 0, Math.min(patchW, bm.getWidth()), Math.min(patchH, bm.getHeight())));
        canvas.drawColor(Color.WHITE);
    }
}
