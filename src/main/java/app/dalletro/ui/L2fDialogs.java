/*
 * Static entry points that each show one confirmation dialog, built through CustomDialog from a
 * header, title, positive and negative string resource, and shown through DialogManager under its
 * own tag. Each method returns without showing anything when the activity is finishing. The
 * methods differ in the numeric first argument, the strings, the tag and cancelability: the single
 * and multi creation dialogs are made non-cancelable, while the permission, publish, unpublish and
 * final dialogs can be closed by back press or an outside tap. The permission dialog passes no
 * header.
 */
package app.dalletro.ui;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dalreza.dalletro.L2fActivity;

import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;

public class L2fDialogs {
    /**
     * Takes an L2fActivity, though only isFinishing and getString are called on it.
     */
    public static void showMultiCreationDialog(FragmentManager fragmentManager, L2fActivity activity) {
        if (activity.isFinishing()) return;

        // The header, title and both button texts come from the multi-creation string resources.
        DialogFragment fragment = CustomDialog.newCancelableInstance(12148, activity.getString(R.string.l2f_multi_creation_dialog_header),
                activity.getString(R.string.l2f_multi_creation_dialog_title),
                activity.getString(R.string.l2f_multi_creation_dialog_positive),
                activity.getString(R.string.l2f_multi_creation_dialog_negative));
        // Back press and outside taps will not close this dialog.
        fragment.setCancelable(false);
        DialogManager.showDialog(fragmentManager, fragment, "multi");
    }

    public static void showPermissionDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;

        // A null header is passed here, unlike every other dialog in this class.
        DialogFragment dialog = CustomDialog.newCancelableInstance(12144, null,
                activity.getString(R.string.l2f_permission_dialog_title),
                activity.getString(R.string.l2f_permission_dialog_positive),
                activity.getString(R.string.l2f_permission_dialog_negative));
        // Back press and outside taps may close this dialog.
        dialog.setCancelable(true);
        // The tag names the fragment in the manager; each dialog here uses a different one.
        DialogManager.showDialog(fragmentManager, dialog, "permission_dialog");
    }


    public static void showPublishDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;

        DialogFragment dialog = CustomDialog.newCancelableInstance(12146, activity.getString(R.string.l2f_publish_dialog_header),
                activity.getString(R.string.l2f_publish_dialog_title),
                activity.getString(R.string.l2f_publish_dialog_positive),
                activity.getString(R.string.l2f_publish_dialog_negative));
        // Cancelable, like the unpublish and permission dialogs.
        dialog.setCancelable(true);
        DialogManager.showDialog(fragmentManager, dialog, "publish_dialog");
    }

    public static void showSingleCreationDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;

        // Same shape as the multi-creation dialog but with the single-creation strings and tag.
        DialogFragment fragment = CustomDialog.newCancelableInstance(12147, activity.getString(R.string.l2f_single_creation_dialog_header),
                activity.getString(R.string.l2f_single_creation_dialog_title),
                activity.getString(R.string.l2f_single_creation_dialog_positive),
                activity.getString(R.string.l2f_single_creation_dialog_negative));
        // Not cancelable, matching the multi-creation dialog.
        fragment.setCancelable(false);
        DialogManager.showDialog(fragmentManager, fragment, "single");
    }

    public static void showUnpublishDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;

        // Uses the unpublish string resources under the unpublish_dialog tag.
        DialogFragment dialog = CustomDialog.newCancelableInstance(12145, activity.getString(R.string.l2f_unpublish_dialog_header),
                activity.getString(R.string.l2f_unpublish_dialog_title),
                activity.getString(R.string.l2f_unpublish_dialog_positive),
                activity.getString(R.string.l2f_unpublish_dialog_negative));
        dialog.setCancelable(true);
        DialogManager.showDialog(fragmentManager, dialog, "unpublish_dialog");
    }

    public static void showFinalDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;

        // Texts come from the l2f_update_data_dialog resources.
        DialogFragment fragment = CustomDialog.newCancelableInstance(12143, activity.getString(R.string.l2f_update_data_dialog_header),
                activity.getString(R.string.l2f_update_data_dialog_title),
                activity.getString(R.string.l2f_update_data_dialog_positive),
                activity.getString(R.string.l2f_update_data_dialog_negative));
        // This dialog can be closed by back press or an outside tap.
        fragment.setCancelable(true);
        DialogManager.showDialog(fragmentManager, fragment, "final_dialog");
    }
}
