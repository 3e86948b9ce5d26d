package app.editor.pages;

import r0.j_2;

import editor.tools.PdfPage;
import editor.tools.ToolManager;

public interface MvpView {
    void initProject(j_2.d_2 params, j_2.b_2<PdfPage> callback);

    void loadPages(r0.j_2.g_2 params, r0.j_2.e_2<PdfPage> callback);

    ToolManager getDocument();

    /**
     * Same parameter types as initProject, but PageDataSource never calls it.
     */
    void loadInitials(r0.j_2.d_2 params, r0.j_2.b_2<PdfPage> callback);
}
