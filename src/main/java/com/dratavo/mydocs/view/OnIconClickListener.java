package com.dratavo.mydocs.view;

import android.view.View;

public interface OnIconClickListener {

    /**
     * Called by an itemView for notification the icon view has been clicked.
     *
     * @param view the itemView view that has been clicked.
     */
    void onIconClick(View view);
}
