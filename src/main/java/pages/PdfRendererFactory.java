/*
 * A Kotlin zero-argument function object that yields the renderer from PdfPageRenderer's companion
 * getInstance. SelectedPagesDocument hands INSTANCE to a lazy delegate, so the call happens on the
 * first renderer use.
 */
package pages;

import pdfrender.PdfPageRenderer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PdfRendererFactory extends Lambda<PdfPageRenderer> implements Function0<PdfPageRenderer> {
    public static final pages.PdfRendererFactory INSTANCE = new PdfRendererFactory();

    PdfRendererFactory() {
        super(0);
    }

    @Override
    public final PdfPageRenderer invoke() {
        return PdfPageRenderer.Companion.getInstance();
    }
}
