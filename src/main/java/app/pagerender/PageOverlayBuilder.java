/*
 * Collects a page layout, a PDF page and an editor host through chained setters, then render
 * clears the layout's overlay and shows the page. Each setter rejects null through Kotlin's
 * parameter check. render throws IllegalArgumentException unless the container and page are set,
 * and UninitializedPropertyAccessException unless the host is set.
 */
package app.pagerender;

import com.dratavo.editor.activity.EditorToolsView;
import com.dratavo.editor.widget.pagelayout.PageLayout;

import editor.tools.PdfPage;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class PageOverlayBuilder {
    /**
     * Held weakly so the builder does not keep the layout alive; get returns null once the layout
     * has been collected.
     */
    private WeakReference<PageLayout> pageLayout;
    private PdfPage page;
    private EditorToolsView activityHost;

    public final void render() {
        if (pageLayout == null) {
            throw new IllegalArgumentException("set Container first!");
        }
        if (page == null) {
            throw new IllegalArgumentException("pdf page is null!");
        }
        // Each render starts from an empty overlay.
        pageLayout.get().getOverlayLayout().removeAllViews();
        // The host must have been set before rendering
        if (activityHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("documentActivityHost");
        }
        pageLayout.get().showPage(page, activityHost);
    }

    public final PageOverlayBuilder setContainer(PageLayout pageLayout) {
        Intrinsics.checkNotNullParameter(pageLayout, "pageLayout");
        this.pageLayout = new WeakReference<>(pageLayout);
        return this;
    }

    public final PageOverlayBuilder setActivityHost(EditorToolsView documentActivityHost) {
        Intrinsics.checkNotNullParameter(documentActivityHost, "documentActivityHost");
        this.activityHost = documentActivityHost;
        return this;
    }

    public final PageOverlayBuilder setPage(PdfPage page) {
        Intrinsics.checkNotNullParameter(page, "page");
        this.page = page;
        return this;
    }
}
