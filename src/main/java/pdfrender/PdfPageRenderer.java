/*
 * Renders the pages of one open PDF file to bitmaps through Android's PdfRenderer. Callers reach a
 * single shared instance through Companion.getInstance, which creates it on first use. A file must
 * be opened first; until then getPageCount and renderPage throw CoreNotInitializedException.
 * renderPage is synchronized.
 */
package pdfrender;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import solvalin.CoreInitException;
import solvalin.CoreNotInitializedException;
import kotlin.math.MathKt;

public final class PdfPageRenderer {

    private static PdfPageRenderer instance;

    private PdfRenderer pdfRenderer;

    private PdfPageRenderer() {
    }

    public static final Companion Companion = new Companion(null);

    /** @noinspection unused*/
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates the shared instance on first use and returns the same one afterwards.
         */
        public final PdfPageRenderer getInstance(){
            if(PdfPageRenderer.getInstance() == null){
                PdfPageRenderer.setInstance(new PdfPageRenderer(null));
            }
            return PdfPageRenderer.getInstance();
        }
    }

    public final int getPageCount() throws CoreNotInitializedException {
        if(pdfRenderer != null) {
            return pdfRenderer.getPageCount();
        } else throw new CoreNotInitializedException();
    }

    /**
     * Does nothing when no file has been opened.
     */
    public final void close() {
        if(pdfRenderer == null) return;
        pdfRenderer.close();
    }

    /**
     * A failure to open the descriptor or the renderer is printed and rethrown as
     * CoreInitException, and any previous renderer stays in place.
     */
    public final void open(final File file) throws CoreInitException{
        try {
        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        } catch (final Exception e)  {
            e.printStackTrace();
            throw new CoreInitException();
        }
    }

    public final synchronized Bitmap renderPage(final int page) throws CoreNotInitializedException {
        if(pdfRenderer == null) throw new CoreNotInitializedException();
        // page is a zero-based index.
        PdfRenderer.Page rendererPage = pdfRenderer.openPage(page);
        int widthBitmap = rendererPage.getWidth();
        int heightBitmap = rendererPage.getHeight();
        float ratio = (float)  widthBitmap / heightBitmap;

        int width = 1400;

        // A page with either side over 1400 is scaled so its longer side becomes 1400 and its
        // aspect ratio is kept. A 2000×1000 page, with ratio 2, becomes 1400×700.
        if(widthBitmap > width || heightBitmap > width){
            if (widthBitmap > heightBitmap) {
               heightBitmap = MathKt.roundToInt(width / ratio);
               widthBitmap = width;
            } else {
                widthBitmap = MathKt.roundToInt(width * ratio);
                heightBitmap= width;
            }
        }

        // Each dimension is doubled, so 1400×700 gives a 2800×1400 bitmap. It is filled white so
        // that unpainted areas are not transparent. With no transform, the page is scaled to fill
        // the bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(widthBitmap * 2, heightBitmap * 2, Bitmap.Config.ARGB_8888);
         bitmap.eraseColor(Color.WHITE);
        rendererPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        rendererPage.close();
        return bitmap;
    }

    public PdfPageRenderer(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static PdfPageRenderer getInstance() {
        return instance;
    }

    public static void setInstance(PdfPageRenderer pdfPageRenderer) {
        instance = pdfPageRenderer;
    }
}
