/*
 * Callback that receives a selected status as a string.
 */
package com.dratavo.mydocs.dialog;

public interface SelectionListener {
    void onSelected(final String status);
}
