/*
 * Collects a page layout, a PDF page and a document activity host through chainable setters, then
 * build() clears the layout's overlay views and passes the page and host to the layout. All three
 * values must be set before build() is called.
 */
package com.dratavo.editor.widget

import com.dratavo.editor.activity.DocumentActivityHost
import com.dratavo.editor.model.PdfPage
import com.dratavo.editor.widget.pagelayout.PageLayout

import java.lang.ref.WeakReference

class EditorPageBuilder {

    private lateinit var page: PdfPage
    private lateinit var documentActivityHost: DocumentActivityHost
    /**
     * Held through a WeakReference, so the builder does not keep the layout alive; build()
     * dereferences it with !!.
     */
    private lateinit var pageLayout: WeakReference<PageLayout>

    fun setContainer(pageLayout: PageLayout): EditorPageBuilder {
        this.pageLayout = WeakReference(pageLayout)
        return this
    }

    fun setPage(page: PdfPage) = apply {
        this.page = page
    }

    fun setDocumentActivityHost(documentActivityHost: DocumentActivityHost) = apply {
        this.documentActivityHost = documentActivityHost
    }

    fun build() {
        if (!::pageLayout.isInitialized) throw IllegalArgumentException("set Container first!")
        if (!::page.isInitialized) throw IllegalArgumentException("pdf page is null!")
        // Overlay views are removed before setPage, so views on the overlay are cleared before the
        // new page is set.
        pageLayout.get()!!.overlayLayout!!.removeAllViews()
        pageLayout.get()!!.setPage(page, documentActivityHost)
    }
}
