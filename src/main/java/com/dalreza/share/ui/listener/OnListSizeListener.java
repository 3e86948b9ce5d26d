/*
 * Callback that receives a list's new size each time the size changes.
 */
package com.dalreza.share.ui.listener;

public interface OnListSizeListener {
    void onSizeChanged(int size);
}
