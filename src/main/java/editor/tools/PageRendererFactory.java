/*
 * Returns the renderer from PdfPageRenderer.Companion.getInstance() each time it is invoked, which
 * makes it the no-argument initializer for a lazily resolved page renderer.
 */
package editor.tools;

import pdfrender.PdfPageRenderer;

final class PageRendererFactory extends kotlin.jvm.internal.Lambda<PdfPageRenderer> implements kotlin.jvm.functions.Function0<PdfPageRenderer> {
    public static final PageRendererFactory INSTANCE = new PageRendererFactory();

    PageRendererFactory() {
        super(0);
    }

    @Override
    public final PdfPageRenderer invoke() {
        return PdfPageRenderer.Companion.getInstance();
    }
}
