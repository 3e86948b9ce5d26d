package com.dratavo.mydocs.view;

import android.view.View;

public interface OnCloseClickListener {

    /**
     * Called by a itemView for notification the close button has been clicked.
     *
     * @param view the itemView view that has been clicked.
     */
    void onCloseClick(View view);
}
