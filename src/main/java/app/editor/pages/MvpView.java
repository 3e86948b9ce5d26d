/*
 * Supplies pages to the paging data source. initProject and loadPages serve PageDataSource's
 * initial and range loads and report results through the given callbacks, and getDocument exposes
 * the ToolManager.
 */
package app.editor.pages;

import androidx.paging.PositionalDataSource;

import editor.tools.PdfPage;
import editor.tools.ToolManager;

public interface MvpView {
    void initProject(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<PdfPage> callback);

    void loadPages(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<PdfPage> callback);

    ToolManager getDocument();

    void loadInitials(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<PdfPage> callback);
}
