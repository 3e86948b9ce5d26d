/*
 * Supplies PdfPage items to a PagedList by position and forwards each load to the MvpView
 * provider. The first load goes to loadInitials and each later range goes to loadPages, along with
 * the paging library's params and callback. The provider must deliver its results through that
 * callback.
 */
package app.zalvofen;

import app.editor.pages.MvpView;

import editor.tools.PdfPage;

import androidx.paging.PositionalDataSource;

public final class ProjectDataSource extends PositionalDataSource<PdfPage> {

    private final MvpView provider;

    public ProjectDataSource(MvpView projectProvider) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projectProvider, "projectProvider");
        provider = projectProvider;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<PdfPage> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Null params or a null callback are rejected before the provider is called.
        provider.loadInitials(params, callback);
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<PdfPage> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        provider.loadPages(params, callback);
    }
}
