/*
 * Callback that receives a clicked action, identified by a string.
 */
package com.dratavo.mydocs.dialog;

public interface ActionClickListener {

    void onActionClicked(String action);
}
