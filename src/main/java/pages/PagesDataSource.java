/*
 * A positional paging source that fills each requested window by rendering pages synchronously
 * through SelectedPagesDocument.renderPages, on whatever thread the paging library calls it.
 */
package pages;

import java.util.List;

import androidx.paging.PositionalDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class PagesDataSource extends PositionalDataSource<PagePreview> {
    private final SelectedPagesDocument document;

    public PagesDataSource(SelectedPagesDocument selectedPagesDocument) {
        Intrinsics.checkNotNullParameter(selectedPagesDocument, "selectedPagesDocument");
        this.document = selectedPagesDocument;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // renderPages clamps to the page count, so the list can be shorter than requestedLoadSize;
        // for example, start 8 and size 5 on a 10-page file give pages 8 and 9.
        List pages = document.renderPages(params.requestedStartPosition, params.requestedLoadSize);
        // Only the start position is reported, with no total count, so the loaded list is placed
        // at requestedStartPosition.
        callback.onResult(pages, params.requestedStartPosition);
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<PagePreview> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // This uses the same clamped rendering as the initial load, and the callback takes only
        // the list because the request already fixed the position.
        List pages = document.renderPages(params.startPosition, params.loadSize);
        callback.onResult(pages);
    }
}
