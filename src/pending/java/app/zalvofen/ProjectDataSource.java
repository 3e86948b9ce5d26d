package app.zalvofen;

import app.editor.pages.MvpView;

import editor.tools.PdfPage;

import androidx.paging.PositionalDataSource;

/**
 * Data source that passes both the initial and the subsequent page loads straight to the provider.
 * The provider is responsible for invoking each callback.
 */
public final class ProjectDataSource extends PositionalDataSource<PdfPage> {

    private final MvpView provider;

    public ProjectDataSource(MvpView projectProvider) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projectProvider, "projectProvider");
        provider = projectProvider;
    }

    @Override
    public void e(PositionalDataSource.d_2 params, PositionalDataSource.b_2<PdfPage> callback) {
        kotlin.jvm.internal.Intrinsics.f(params, "params");
        kotlin.jvm.internal.Intrinsics.f(callback, "callback");
        // Initial load; the params carry the requested size.
        provider.loadInitials(params, callback);
    }

    @Override
    public void f(PositionalDataSource.g_2 params, PositionalDataSource.e_2<PdfPage> callback) {
        kotlin.jvm.internal.Intrinsics.f(params, "params");
        kotlin.jvm.internal.Intrinsics.f(callback, "callback");
        // Loads each later range of pages.
        provider.loadPages(params, callback);
    }
}
