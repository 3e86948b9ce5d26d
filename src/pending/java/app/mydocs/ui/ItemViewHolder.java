package app.mydocs.ui;

import android.view.View;

/**
 * Passes 6 and nulls as the base constructor expects; the meaning of 6 is defined by
 * BaseViewHolderNewDesign.
 */
public final class ItemViewHolder extends BaseViewHolderNewDesign {
    public ItemViewHolder(View itemView) {
        super(itemView, null, null, 6, null);
    }
}
