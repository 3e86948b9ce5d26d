package com.dratavo.common_uses;

import android.os.Bundle;

import com.dratavo.common_uses.dialog.CustomDialog;

/**
 * Answers of the dialogs a screen opens: the buttons of its custom dialogs and the text typed into
 * an input dialog (with the dialog's arguments).
 */
public interface DialogCallbacks extends CustomDialog.ClickListener, app.dialog3.CustomDialog.ClickListener {

    void onEditorInput(Bundle args);
}
