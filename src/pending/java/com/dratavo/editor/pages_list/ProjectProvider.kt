package com.dratavo.editor.pages_list

import androidx.paging.PositionalDataSource
import com.dratavo.editor.model.PdfPage

/**
 * Serves the pages of the open project to the page lists, which page through it with a
 * positional data source.
 */
interface ProjectProvider {
    val isSignOnly: Boolean

    fun loadInitials(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<PdfPage>
    )

    fun loadPages(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<PdfPage>
    )
}
