package app.mydocs.ui;

import android.view.View;

/**
 * Passes no items provider and no selection provider, the base constructor's defaults.
 */
public final class ItemViewHolder extends BaseViewHolderNewDesign {
    public ItemViewHolder(View itemView) {
        super(itemView, null, null);
    }
}
