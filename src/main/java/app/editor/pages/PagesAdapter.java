/*
 * Paged RecyclerView adapter that inflates a page layout for each PdfPage and draws it through
 * PageOverlayBuilder together with the editor host. It can also run a one-shot callback the first
 * time the view at position 0 is attached to the window.
 */
package app.editor.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FirstAttachCallback;
import com.dratavo.editor.activity.EditorToolsView;
import com.dratavo.editor.widget.pagelayout.PageLayout;
import app.editor.overlay.PageToolLayout;
import app.pagerender.PageOverlayBuilder;
import androidx.paging.PagedListAdapter;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import editor.tools.PdfPage;

public final class PagesAdapter extends PagedListAdapter<PdfPage, PagesAdapter.PageViewHolder> {

    private final EditorToolsView host;
    /**
     * Set through setFirstAttachCallback and cleared once it has fired.
     */
    private FirstAttachCallback firstAttachCallback;

    public PagesAdapter(EditorToolsView documentActivityHost) {
        super(new PageDiffCallback());
        this.host = documentActivityHost;
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        PdfPage item = getItem(position);
        // getItem gives null for a placeholder slot when placeholders are enabled, so that holder
        // stays unbound until its page loads.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(LayoutRes.page_layout, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(PageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only a holder at layout position 0 triggers the callback; the field is then nulled, so
        // later attaches of the first page do nothing until a new callback is set.
        if (firstAttachCallback != null && holder.getLayoutPosition() == 0) {
            FirstAttachCallback firstAttachCallback = this.firstAttachCallback;
            firstAttachCallback.onFirstAttached();
            this.firstAttachCallback = null;
        }
    }

    public final class PageViewHolder extends RecyclerView.ViewHolder {

        private final PageLayout pageView;

        public PageViewHolder(View itemView) {
            super(itemView);
            // The page layout must contain a PageLayout under the page_view id, or the cast
            // throws.
            View findViewById = itemView.findViewById(ViewIds.page_view);
            pageView = (PageLayout) findViewById;
        }

        public final void bind(PdfPage page) {
            // A fresh builder renders on each bind, so a recycled holder is redrawn for its new
            // page.
            new PageOverlayBuilder().setContainer(pageView).setActivityHost(host).setPage(page).render();
        }

        public final PageToolLayout getOverlay() {
            return pageView.getPageToolLayout();
        }

        public final PageLayout getPageView() {
            return pageView;
        }

    }

    public final void setFirstAttachCallback(FirstAttachCallback firstAttachCallback) {
        this.firstAttachCallback = firstAttachCallback;
    }
}
