package app.editor.pages;

import com.dratavo.editor.activity.EditorToolsView;
import app.ui3.AppExecutors;

import java.util.concurrent.Executor;

import r0.f_2;

public final class PagesAdapterBuilder {
    private MvpView projectProvider;
    private Executor fetchExecutor;
    private Executor notifyExecutor;

    private boolean placeholdersEnabled;
    /**
     * Defaults fed into the paging config in build(). The sizes have no setters, so they stay
     * fixed.
     */
    private int pageSize = 10;
    private int prefetchDistance = 20;
    private int initialLoadSize = 5;
    /**
     * No setter exists, so loading always starts from key 0.
     */
    private int initialKey;
    private EditorToolsView documentActivityHost;

    /**
     * Each call creates a new data source and list around the same provider.
     */
    public final PagesAdapter build() {
        f_2.e_2 config = new f_2.e_2.a_2()
                .b(placeholdersEnabled)
                .d(pageSize)
                .c(prefetchDistance)
                .e(initialLoadSize)
                .a();


        // projectProvider is passed on unchecked; it must be set before build() or later loads
        // have no provider.
        PageDataSource dataSource = new PageDataSource(projectProvider);

        // Defaults are written back into the fields, so later build() calls reuse them.
        if (fetchExecutor == null) {
            fetchExecutor = AppExecutors.backgroundExecutor();
        }
        if (notifyExecutor == null) {
            notifyExecutor = AppExecutors.mainThreadExecutor();
        }

        f_2 pagedList = new f_2.c_2(dataSource, config).b(fetchExecutor)
                .c(initialKey)
                .d(notifyExecutor)
                .a();


        // The host is null unless setDocumentActivityHost() was called.
        PagesAdapter adapter = new PagesAdapter(documentActivityHost);
        adapter.o(pagedList);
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
