package pages;

import java.util.List;

import r0.j_2;

import internal.Intrinsics;

/**
 * Pages previews by index; both loads render synchronously on the calling thread.
 */
public final class PagesDataSource extends j_2<PagePreview> {
    private final SelectedPagesDocument document;

    public PagesDataSource(SelectedPagesDocument selectedPagesDocument) {
        Intrinsics.checkNotNullParameter(selectedPagesDocument, "selectedPagesDocument");
        this.document = selectedPagesDocument;
    }

    @Override
    public void e(j_2.d_2 params, j_2.b_2<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The range is clipped to the page count, so fewer items than requested may come back.
        List pages = document.renderPages(params.a, params.b);
        callback.a(pages, 0);
    }

    @Override
    public void f(j_2.g_2 params, j_2.e_2<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        List pages = document.renderPages(params.a, params.b);
        callback.a(pages);
    }
}
