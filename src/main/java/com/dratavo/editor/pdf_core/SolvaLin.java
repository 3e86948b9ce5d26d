package com.dratavo.editor.pdf_core;

import android.graphics.Bitmap;

import java.io.File;

import pdfrender.PdfPageRenderer;
import solvalin.CoreInitException;
import solvalin.CoreNotInitializedException;

/**
 * The editor's PDF core: one process-wide renderer that opens a document, counts and renders its
 * pages and closes it again.
 */
public final class SolvaLin {

    private static SolvaLin instance;

    private final PdfPageRenderer renderer = PdfPageRenderer.Companion.getInstance();

    private SolvaLin() {
    }

    public static synchronized SolvaLin getInstance() {
        if (instance == null) {
            instance = new SolvaLin();
        }
        return instance;
    }

    public void openRender(File file) throws CoreInitException {
        renderer.open(file);
    }

    public int getPageCount() throws CoreNotInitializedException {
        return renderer.getPageCount();
    }

    public Bitmap renderPage(int page) throws CoreNotInitializedException {
        return renderer.renderPage(page);
    }

    public void closeRenderer() {
        renderer.close();
    }
}
