/*
 * Assembles a ready PagesAdapter: builds a PagedList config from the stored sizes, wraps the
 * MvpView in a PageDataSource, builds a PagedList on the chosen executors and submits it to a new
 * adapter. A provider should be set before build, since the data source forwards every load to it.
 */
package app.editor.pages;

import com.dratavo.editor.activity.EditorToolsView;
import app.ui3.AppExecutors;

import java.util.concurrent.Executor;

import editor.tools.PdfPage;

import androidx.paging.PagedList;

public final class PagesAdapterBuilder {
    private MvpView projectProvider;
    private Executor fetchExecutor;
    private Executor notifyExecutor;

    private boolean placeholdersEnabled;
    /**
     * Only placeholders, executors, host and provider have setters; these sizes and initialKey
     * keep their defaults.
     */
    private int pageSize = 10;
    private int prefetchDistance = 20;
    private int initialLoadSize = 5;
    private int initialKey;
    private EditorToolsView documentActivityHost;

    public final PagesAdapter build() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(placeholdersEnabled)
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(prefetchDistance)
                .setPrefetchDistance(initialLoadSize)
                .build();


        PageDataSource dataSource = new PageDataSource(projectProvider);

        // Missing executors fall back to the app's background executor for loading and its
        // main-thread executor for results; the defaults are written back into the fields, so a
        // later build reuses them.
        if (fetchExecutor == null) {
            fetchExecutor = AppExecutors.backgroundExecutor();
        }
        if (notifyExecutor == null) {
            notifyExecutor = AppExecutors.mainThreadExecutor();
        }

        // initialKey defaults to 0, so the first load starts at the first page position.
        PagedList<PdfPage> pagedList = new PagedList.Builder<>(dataSource, config).setFetchExecutor(fetchExecutor)
                .setInitialKey(initialKey)
                .setNotifyExecutor(notifyExecutor)
                .build();


        PagesAdapter adapter = new PagesAdapter(documentActivityHost);
        adapter.submitList(pagedList);
        return adapter;
    }

    public final PagesAdapterBuilder setFetchExecutor(Executor executor) {
        fetchExecutor = executor;
        return this;
    }

    public final PagesAdapterBuilder setDocumentActivityHost(EditorToolsView documentActivityHost) {
        this.documentActivityHost = documentActivityHost;
        return this;
    }

    public final PagesAdapterBuilder setPlaceholdersEnabled(boolean placeholdersEnabled) {
        this.placeholdersEnabled = placeholdersEnabled;
        return this;
    }

    public final PagesAdapterBuilder setNotifyExecutor(Executor executor) {
        notifyExecutor = executor;
        return this;
    }

    public final PagesAdapterBuilder setProjectProvider(MvpView projectProvider) {
        this.projectProvider = projectProvider;
        return this;
    }
}
