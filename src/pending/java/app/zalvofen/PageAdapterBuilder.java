package app.zalvofen;

import app.pagedata.MvpView;

import java.util.concurrent.Executor;

import r0.f_2;

import rp.j_2;

import app.zalvofen.PageThumbAdapter.OnPageSelectListener;
import app.ui3.AppExecutors;

import editor.tools.PdfPage;

/**
 * Defaults: initial load 20, page size 10, prefetch distance 5, placeholders off, initial page 0.
 * The project provider and the select listener must be set before build.
 */
public final class PageAdapterBuilder {

    private int initialSize = 20;
    private int pageSize = 10;
    private int prefetchDistance = 5;
    private boolean enablePlaceholders;
    private int initialPage;
    private int threshold;

    private MvpView projectProvider;
    private Executor executor;
    private Executor notifyExecutor;
    private OnPageSelectListener pageSelectListener;

    // Builds the paged list of project pages and wraps it in a thumbnail adapter.
    public final PageThumbAdapter build() {
        // Paging configuration built from the fields above.
        f_2.e_2 config = new f_2.e_2.a_2()
                .b(enablePlaceholders)
                .d(pageSize)
                .c(initialSize)
                .e(prefetchDistance).a();
        j_2.e(config, "Builder()\n              \u2026\n                .build()");

        MvpView projectProvider = this.projectProvider;
        if (projectProvider == null) {
            j_2.t("projectProvider");
        }
        ProjectDataSource dataSource = new ProjectDataSource(projectProvider);

        // Missing executors default to the background executor for loading and the main thread
        // executor for delivery. The checks after this are therefore reached only if those
        // defaults return null.
        if (executor == null) {
            executor = AppExecutors.backgroundExecutor();
        }
        if (notifyExecutor == null) {
            notifyExecutor = AppExecutors.mainThreadExecutor();
        }

        f_2.c_2 builder = new f_2.c_2<>(dataSource, config);
        if (executor == null) {
            j_2.t("executor");
        }
        if (notifyExecutor == null) {
            j_2.t("notifyExecutor");
        }
        // threshold is never set in this class, so it stays 0.
        f_2<PdfPage> pages = builder.b(executor).c(threshold).d(notifyExecutor).a();
        j_2.e(pages, "Builder(dataSource, conf\u2026\n                .build()");

        OnPageSelectListener selectListener = pageSelectListener;
        if (selectListener == null) {
            j_2.t("pageSelectListener");
        }

        // initialPage marks which thumbnail starts selected.
        PageThumbAdapter adapter = new PageThumbAdapter(selectListener, initialPage);
        adapter.o(pages);

        return adapter;
    }

    public final PageAdapterBuilder setPageSelectListener(OnPageSelectListener pageSelectListener) {
        j_2.f(pageSelectListener, "pageSelectListener");
        this.pageSelectListener = pageSelectListener;
        return this;
    }

    public final PageAdapterBuilder setProjectProvider(MvpView projectProvider) {
        j_2.f(projectProvider, "projectProvider");
        this.projectProvider = projectProvider;
        return this;
    }
}
