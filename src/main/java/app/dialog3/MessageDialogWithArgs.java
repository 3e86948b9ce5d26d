/*
 * Builds a message dialog whose arguments carry a message, a header and an id. The object returned
 * is a plain MessageDialog.
 */
package app.dialog3;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MessageDialogWithArgs extends MessageDialog {

    public static DialogFragment newInstance(String message, String title, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        bundle.putString("HEADER", title);
        bundle.putInt("ID", id);
        // The bundle set next replaces the ID-only bundle this constructor stores.
        MessageDialog fragment = new MessageDialog(id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
