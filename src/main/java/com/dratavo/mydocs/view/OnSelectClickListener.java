package com.dratavo.mydocs.view;

import android.view.View;

public interface OnSelectClickListener {

    /**
     * Called by a itemView for notification the itemView has been selected or deselected.
     *
     * @param view  the itemView view that has been selected or deselected.
     * @param state the itemView selection state
     */
    void onSelectClick(View view, boolean state);
}
