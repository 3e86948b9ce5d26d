/*
 * Supplies PdfPage items to a PagedList by position. It forwards the initial load and each later
 * range load, with their params and callbacks, to the ProjectProvider unchanged.
 */
package com.dratavo.editor.pages_preview

import androidx.paging.PositionalDataSource
import com.dratavo.editor.model.PdfPage
import com.dratavo.editor.pages_list.ProjectProvider

class PagesPreviewPositionalDataSource(private val projectProvider: ProjectProvider) : PositionalDataSource<PdfPage>() {

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PdfPage>) {
        projectProvider.loadPages(params, callback)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PdfPage>) {
        projectProvider.loadInitials(params, callback)
    }

}
