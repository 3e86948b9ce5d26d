/*
 * Assembles a thumbnail adapter whose items are paged in from a ProjectProvider. Each setter
 * stores one value and returns the builder, so calls can be chained. build() turns the stored
 * values into a PagedList.Config, wraps the provider in PagesPreviewPositionalDataSource and
 * builds a PagedList on the fetch and notify executors. It then passes that list to a new adapter.
 * The listener and provider must be set before build(), because their lateinit fields are read
 * without a check, while unset executors fall back to defaults. Each build() call creates a new
 * data source, list and adapter.
 */
package com.dratavo.editor.pages_preview

import androidx.paging.PagedList
import com.dratavo.editor.pages_list.ProjectProvider
import com.dratavo.editor.utils.getMainThreadExecutor
import com.dratavo.editor.utils.getSingleThreadExecutor
import java.util.concurrent.Executor

class PagesPreviewListBuilder {
    /**
     * If either of these is unset, build() throws UninitializedPropertyAccessException when it
     * reads it.
     */
    private lateinit var pageSelectListener: PagesPreviewAdapterPagination.PageSelectListener
    private lateinit var projectProvider: ProjectProvider
    /**
     * These are optional: build() fills them with a single-thread fetch executor and a main-thread
     * notify executor when they are unset.
     */
    private lateinit var executor: Executor
    private lateinit var notifyExecutor: Executor
    /**
     * The list position that the first load is centred on; it is passed to
     * PagedList.Builder.setInitialKey.
     */
    private var initialKey: Int = 0
    private var selectedPage: Int = 0
    private var enablePlaceHolders: Boolean = false
    /**
     * Defaults: each load brings 10 items, the first load is hinted at 20, and the next load
     * starts within 5 items of the loaded edge.
     */
    private var pagesSize: Int = 10
    private var initialPagesSize: Int = 20
    private var prefetchDistance: Int = 5

    fun setOnPageSelectListener(pageSelectListener: PagesPreviewAdapterPagination.PageSelectListener): PagesPreviewListBuilder {
        this.pageSelectListener = pageSelectListener
        return this
    }

    fun setBackgroundThreadExecutor(executor: Executor): PagesPreviewListBuilder {
        this.executor = executor
        return this
    }

    fun setProjectProvider(projectProvider: ProjectProvider): PagesPreviewListBuilder {
        this.projectProvider = projectProvider
        return this
    }

    fun setNotifyThreadExecutor(executor: Executor): PagesPreviewListBuilder {
        this.notifyExecutor = executor
        return this
    }

    fun setInitialKey(key: Int): PagesPreviewListBuilder {
        this.initialKey = key
        return this
    }

    fun setSelectedPage(page: Int): PagesPreviewListBuilder {
        this.selectedPage = page
        return this
    }

    fun setEnablePlaceholders(enablePlaceHolders: Boolean): PagesPreviewListBuilder {
        this.enablePlaceHolders = enablePlaceHolders
        return this
    }

    fun setPageSize(size: Int): PagesPreviewListBuilder {
        this.pagesSize = size
        return this
    }

    fun setInitialLoadSizeHint(size: Int): PagesPreviewListBuilder {
        this.initialPagesSize = size
        return this
    }

    fun setPrefetchDistance(distance: Int): PagesPreviewListBuilder {
        this.prefetchDistance = distance
        return this
    }

    fun build(): PagesPreviewAdapterPagination {
        // Config.Builder rejects a page size below 1, and it also rejects a prefetch distance of 0
        // when placeholders are off.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(enablePlaceHolders)
            .setPageSize(pagesSize)
            .setInitialLoadSizeHint(initialPagesSize)
            .setPrefetchDistance(prefetchDistance)
            .build()

        val dataSource = PagesPreviewPositionalDataSource(projectProvider)

        // ::executor.isInitialized checks the lateinit field without throwing.
        if (!::executor.isInitialized) {
            executor = getSingleThreadExecutor()
        }

        if (!::notifyExecutor.isInitialized) {
            notifyExecutor = getMainThreadExecutor()
        }

        val list = PagedList.Builder(dataSource, pagedListConfig)
            .setFetchExecutor(executor)
            .setInitialKey(initialKey)
            .setNotifyExecutor(notifyExecutor)
            .build()

        // After this, selection changes go through adapter.selectedPage; the builder's own copy is
        // never updated.
        val adapter = PagesPreviewAdapterPagination(
            pageSelectListener,
            selectedPage
        )

        // The returned adapter already holds the list, so callers only need to attach it to a
        // RecyclerView.
        adapter.submitList(list)

        return adapter
    }
}
