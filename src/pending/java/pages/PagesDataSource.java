package pages;

import java.util.List;

import androidx.paging.PositionalDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pages previews by index; both loads render synchronously on the calling thread.
 */
public final class PagesDataSource extends PositionalDataSource<PagePreview> {
    private final SelectedPagesDocument document;

    public PagesDataSource(SelectedPagesDocument selectedPagesDocument) {
        Intrinsics.checkNotNullParameter(selectedPagesDocument, "selectedPagesDocument");
        this.document = selectedPagesDocument;
    }

    @Override
    public void e(PositionalDataSource.d_2 params, PositionalDataSource.b_2<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The range is clipped to the page count, so fewer items than requested may come back.
        List pages = document.renderPages(params.a, params.b);
        callback.a(pages, 0);
    }

    @Override
    public void f(PositionalDataSource.g_2 params, PositionalDataSource.e_2<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        List pages = document.renderPages(params.a, params.b);
        callback.a(pages);
    }
}
