/*
 * Holds the root view of one row built by the adapter.
 */
package com.utils;

import android.view.View;

public abstract class BaseLinearLayoutListViewHolder {

    public View itemView;

    public BaseLinearLayoutListViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
