package app.zalvofen;

import app.pagedata.MvpView;

import editor.tools.PdfPage;

import r0.j_2;

/**
 * Data source that passes both the initial and the subsequent page loads straight to the provider.
 * The provider is responsible for invoking each callback.
 */
public final class ProjectDataSource extends j_2<PdfPage> {

    private final MvpView provider;

    public ProjectDataSource(MvpView projectProvider) {
        super();
        rp.j_2.f(projectProvider, "projectProvider");
        provider = projectProvider;
    }

    @Override
    public void e(j_2.d_2 params, j_2.b_2<PdfPage> callback) {
        rp.j_2.f(params, "params");
        rp.j_2.f(callback, "callback");
        // Initial load; the params carry the requested size.
        provider.loadInitials(params, callback);
    }

    @Override
    public void f(j_2.g_2 params, j_2.e_2<PdfPage> callback) {
        rp.j_2.f(params, "params");
        rp.j_2.f(callback, "callback");
        // Loads each later range of pages.
        provider.loadPages(params, callback);
    }
}
