/*
 * Builds a paged thumbnail adapter for a project's pages. Settings are collected through the
 * chained setters, and then build turns them into a PagedList.Config and a ProjectDataSource over
 * the project provider. It then builds a PagedList whose loads run on the fetch executor and whose
 * results are delivered on the notify executor. Both setters must be called before build, which
 * throws if the provider or the select listener is missing.
 */
package app.zalvofen;

import app.editor.pages.MvpView;

import java.util.concurrent.Executor;

import androidx.paging.PagedList;

import kotlin.jvm.internal.Intrinsics;

import app.zalvofen.PageThumbAdapter.OnPageSelectListener;
import app.ui3.AppExecutors;

import editor.tools.PdfPage;

public final class PageAdapterBuilder {

    /**
     * With these defaults, 20 items load first, later pages hold 10, and more are fetched once the
     * view is within 5 items of a loaded edge. Nothing here turns placeholders on, so the list
     * holds only loaded pages.
     */
    private int initialSize = 20;
    private int pageSize = 10;
    private int prefetchDistance = 5;
    private boolean enablePlaceholders;
    private int initialPage;
    private int initialKey;

    private MvpView projectProvider;
    private Executor executor;
    private Executor notifyExecutor;
    private OnPageSelectListener pageSelectListener;

    // Builds the paged list of project pages and wraps it in a thumbnail adapter.
    public final PageThumbAdapter build() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(enablePlaceholders)
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(initialSize)
                .setPrefetchDistance(prefetchDistance).build();
        Intrinsics.checkNotNullExpressionValue(config, "Builder()\n              \u2026\n                .build()");

        MvpView projectProvider = this.projectProvider;
        if (projectProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectProvider");
        }
        ProjectDataSource dataSource = new ProjectDataSource(projectProvider);

        // Executors left null fall back to the app's background and main-thread executors, so the
        // null checks after the list builder is created cannot fail.
        if (executor == null) {
            executor = AppExecutors.backgroundExecutor();
        }
        if (notifyExecutor == null) {
            notifyExecutor = AppExecutors.mainThreadExecutor();
        }

        PagedList.Builder<Integer, PdfPage> builder = new PagedList.Builder<>(dataSource, config);
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("executor");
        }
        if (notifyExecutor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notifyExecutor");
        }
        // initialKey is never set in this class, so it stays 0.
        PagedList<PdfPage> pages = builder.setFetchExecutor(executor).setInitialKey(initialKey).setNotifyExecutor(notifyExecutor).build();
        Intrinsics.checkNotNullExpressionValue(pages, "Builder(dataSource, conf\u2026\n                .build()");

        OnPageSelectListener selectListener = pageSelectListener;
        if (selectListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageSelectListener");
        }

        // No setter here changes initialPage, so the adapter starts with position 0 highlighted.
        PageThumbAdapter adapter = new PageThumbAdapter(selectListener, initialPage);
        adapter.submitList(pages);

        return adapter;
    }

    public final PageAdapterBuilder setPageSelectListener(OnPageSelectListener pageSelectListener) {
        Intrinsics.checkNotNullParameter(pageSelectListener, "pageSelectListener");
        this.pageSelectListener = pageSelectListener;
        return this;
    }

    public final PageAdapterBuilder setProjectProvider(MvpView projectProvider) {
        Intrinsics.checkNotNullParameter(projectProvider, "projectProvider");
        this.projectProvider = projectProvider;
        return this;
    }
}
