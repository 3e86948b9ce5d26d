/*
 * Builds and shows the confirmation dialogs for the update, permission, publish, unpublish and
 * creation flows, each as a CustomDialog. Every show method takes the same path: it returns early
 * if the activity is finishing, loads the header, title and button labels from string resources,
 * sets whether the dialog can be cancelled, then hands the dialog and a fixed tag to
 * DialogFactory.showDialog. The numeric ids are public while the fragment tags stay private to
 * this class.
 */
package com.dalreza.dalletro.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dalreza.dalletro.L2fActivity;

public class L2fDialogFactory {

    /**
     * Each dialog gets its own id in the 12143 to 12148 range; the single creation id (12147) is
     * one below the multi creation id (12148), although it is declared after it.
     */
    public static final int UPDATE_L2D_DIALOG_ID = 12143;
    public static final int PERMISSION_L2F_DIALOG_ID = 12144;
    public static final int UNPUBLISH_L2F_DIALOG_ID = 12145;
    public static final int PUBLISH_L2F_DIALOG_ID = 12146;
    public static final int MULTI_CREATION_DIALOG_ID = 12148;
    public static final int SINGLE_CREATION_DIALOG_ID = 12147;
    /**
     * Used by the update dialog, so that dialog is registered under "final_dialog" rather than
     * under a tag named after updating.
     */
    private static final String FINAL_DIALOG_TAG = "final_dialog";
    private static final String PERMISSION_DIALOG_TAG = "permission_dialog";
    private static final String UNPUBLISH_DIALOG_TAG = "unpublish_dialog";
    private static final String PUBLISH_DIALOG_TAG = "publish_dialog";
    private static final String MULTI_CREATION_TAG = "multi";
    private static final String SINGLE_CREATION_TAG = "single";

    public static void showUpdateL2fDialog(FragmentManager fragmentManager, Activity activity) {
        // Skips the dialog when the activity is already finishing, so no fragment is added for an
        // activity that is going away; the same guard opens every show method here.
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(
                UPDATE_L2D_DIALOG_ID,
                activity.getString(R.string.l2f_update_data_dialog_header),
                activity.getString(R.string.l2f_update_data_dialog_title),
                activity.getString(R.string.l2f_update_data_dialog_positive),
                activity.getString(R.string.l2f_update_data_dialog_negative)
        );
        // A cancelable dialog can be dismissed with back or an outside touch without choosing
        // either button.
        dialog.setCancelable(true);
        DialogFactory.showDialog(fragmentManager, dialog, FINAL_DIALOG_TAG);
    }

    public static void showPermissionDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(
                L2fDialogFactory.PERMISSION_L2F_DIALOG_ID, null,
                activity.getString(R.string.l2f_permission_dialog_title),
                activity.getString(R.string.l2f_permission_dialog_positive),
                activity.getString(R.string.l2f_permission_dialog_negative));
        dialog.setCancelable(true);
        DialogFactory.showDialog(fragmentManager, dialog, PERMISSION_DIALOG_TAG);
    }

    /**
     * Same flow as the update dialog, with the unpublish id, strings and tag.
     */
    public static void showUnpublishDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(
                UNPUBLISH_L2F_DIALOG_ID,
                activity.getString(R.string.l2f_unpublish_dialog_header),
                activity.getString(R.string.l2f_unpublish_dialog_title),
                activity.getString(R.string.l2f_unpublish_dialog_positive),
                activity.getString(R.string.l2f_unpublish_dialog_negative));
        dialog.setCancelable(true);
        DialogFactory.showDialog(fragmentManager, dialog, UNPUBLISH_DIALOG_TAG);

    }

    /**
     * Same flow as the unpublish dialog, with the publish id, strings and tag.
     */
    public static void showPublishDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(
                PUBLISH_L2F_DIALOG_ID,
                activity.getString(R.string.l2f_publish_dialog_header),
                activity.getString(R.string.l2f_publish_dialog_title),
                activity.getString(R.string.l2f_publish_dialog_positive),
                activity.getString(R.string.l2f_publish_dialog_negative));
        dialog.setCancelable(true);
        DialogFactory.showDialog(fragmentManager, dialog, PUBLISH_DIALOG_TAG);

    }

    /**
     * Takes an L2fActivity rather than a plain Activity, yet calls only isFinishing and getString
     * on it.
     */
    public static void showMultiCreationDialog(FragmentManager fragmentManager, L2fActivity activity) {
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(
                MULTI_CREATION_DIALOG_ID,
                activity.getString(R.string.l2f_multi_creation_dialog_header),
                activity.getString(R.string.l2f_multi_creation_dialog_title),
                activity.getString(R.string.l2f_multi_creation_dialog_positive),
                activity.getString(R.string.l2f_multi_creation_dialog_negative));
        // Not cancelable, unlike the update, permission, publish and unpublish dialogs, so back
        // and outside touches leave it open.
        dialog.setCancelable(false);
        DialogFactory.showDialog(fragmentManager, dialog, MULTI_CREATION_TAG);
    }

    public static void showSingleCreationDialog(FragmentManager fragmentManager, Activity activity) {
        if (activity.isFinishing()) return;
        CustomDialog dialog = CustomDialog.newInstance(SINGLE_CREATION_DIALOG_ID,
                activity.getString(R.string.l2f_single_creation_dialog_header),
                activity.getString(R.string.l2f_single_creation_dialog_title),
                activity.getString(R.string.l2f_single_creation_dialog_positive),
                activity.getString(R.string.l2f_single_creation_dialog_negative)
        );
        // Like the multi creation dialog, this one cannot be cancelled with back or an outside
        // touch.
        dialog.setCancelable(false);
        DialogFactory.showDialog(fragmentManager, dialog, SINGLE_CREATION_TAG);
    }
}
