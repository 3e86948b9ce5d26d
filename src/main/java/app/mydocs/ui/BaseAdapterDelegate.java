/*
 * Base class for My Docs list delegates, holding the row click listener and the folder mode that
 * subclasses read when binding rows; both are set from outside and are not used in this class.
 */
package app.mydocs.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.my_docs.my_docs_structure.FolderMode;
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.ixvizo.my_docs.my_docs_structure.adapters.MultiselectBaseAdapterDelegate;

/**
 * A My Docs list delegate whose rows report clicks to the listener the list hands it.
 */
public abstract class BaseAdapterDelegate<VH extends RecyclerView.ViewHolder> extends MultiselectBaseAdapterDelegate {

    /**
     * Null until setItemClickListener is called, so row code must check it before calling it.
     */
    private MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener;
    private FolderMode mode = FolderMode.DEFAULT;

    public MyDocsRecyclerViewNewDesign.ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public FolderMode getMode() {
        return mode;
    }

    public void setMode(FolderMode mode) {
        this.mode = mode;
    }
}
