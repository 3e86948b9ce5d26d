/*
 * Opens a file through the SolvaLin renderer and turns its pages into previews scaled to a fixed
 * thumbnail width. Rendered bitmaps are cached by page index, so a repeated request for a page
 * reuses the first render. openDocument must run before any page query, and closeDocument closes
 * the renderer.
 */
package com.dratavo.editor.export

import android.graphics.Bitmap
import android.graphics.Point

import com.dratavo.editor.pdf_core.SolvaLin
import com.dratavo.editor.pdf_core.cache.PdfMemoryCache
import com.dratavo.editor.pdf_core.cache.PdfMemoryCacheImpl

import java.io.File

class SelectedPagesDocument(val maxThumbWidth: Int) {

    private val core by lazy { SolvaLin.getInstance() }

    private val cache: PdfMemoryCache<Bitmap, Int> by lazy { PdfMemoryCacheImpl() }

    fun openDocument(file: File) {
        core.openRender(file)
    }

    fun getPagesCount() =
        core.pageCount

    /**
     * The exclusive upper bound is start + end, capped at the page count: with start 10, end 20
     * and 25 pages, pages 10 to 24 are returned, and the list is empty when start reaches that
     * bound.
     */
    fun getPages(start: Int = 0, end: Int) =
        (start + end).let { preEnd ->
            if (preEnd > getPagesCount()) getPagesCount() else preEnd
        }.let { realEnd ->
            mutableListOf<SelectedPagePreview>()
                .apply {
                if (start < realEnd) {
                    for (pageIndex in start until realEnd) {
                        add(getPage(pageIndex))
                    }
                }
            }
        }

    fun getPage(position: Int): SelectedPagePreview {
        val pageBitmap = cache.getItem(position)
            ?: core.renderPage(position).also { cache.storeItem(position, it) }

        pageBitmap.let { bitmap ->

            val pageSize = maxThumbWidth.toFloat().let { maxThumbWidth ->
                val pageAspectRatio = maxThumbWidth / bitmap.width
                Point(maxThumbWidth.toInt(), (bitmap.height * pageAspectRatio).toInt())
            }
            return SelectedPagePreview(position, bitmap, pageSize)
        }
    }

    fun closeDocument() {
        core.closeRenderer()
    }
}
