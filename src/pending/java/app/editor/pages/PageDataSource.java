package app.editor.pages;

import r0.j_2;

import editor.tools.PdfPage;

/**
 * Holds no state of its own; both loads go straight to the provider.
 */
public final class PageDataSource extends j_2<PdfPage> {

    private final MvpView projectProvider;

    public PageDataSource(MvpView projectProvider) {
        super();
        this.projectProvider = projectProvider;
    }

    @Override
    public void e(j_2.d_2 params, j_2.b_2<PdfPage> callback) {
        // The initial load goes to initProject, not loadInitials.
        this.projectProvider.initProject(params, callback);
    }

    @Override
    public void f(j_2.g_2 params, j_2.e_2<PdfPage> callback) {
        this.projectProvider.loadPages(params, callback);
    }
}
