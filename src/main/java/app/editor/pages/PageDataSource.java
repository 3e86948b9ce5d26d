/*
 * Positional paging source for PdfPage items that loads nothing itself: each initial and range
 * request is passed, with its callback, to the MvpView given at construction, which must invoke
 * that callback to finish the load.
 */
package app.editor.pages;

import androidx.paging.PositionalDataSource;

import editor.tools.PdfPage;

public final class PageDataSource extends PositionalDataSource<PdfPage> {

    private final MvpView projectProvider;

    public PageDataSource(MvpView projectProvider) {
        super();
        this.projectProvider = projectProvider;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<PdfPage> callback) {
        this.projectProvider.initProject(params, callback);
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<PdfPage> callback) {
        this.projectProvider.loadPages(params, callback);
    }
}
