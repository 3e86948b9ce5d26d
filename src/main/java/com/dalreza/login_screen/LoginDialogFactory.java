/*
 * Static helpers that show the login screen's dialogs as fragments. Every public method builds a
 * dialog fragment (fingerprint, forgot-password or DialogWithDefaultHeader) and passes it to
 * showDialog. showDialog adds it to the given FragmentManager under a tag. The ID constants are
 * the first argument to DialogWithDefaultHeader.newInstance, and the TAG constants name the
 * fragments in the manager.
 */
package com.dalreza.login_screen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogWithDefaultHeader;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment;
import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment;

public class LoginDialogFactory {
    /**
     * The ids 20 to 24 are distinct values; the working-flow dialog has an id but no TAG constant.
     */
    public static final int ID_UPDATE_DIALOG = 20;
    public static final int ID_NEW_VERSION_DIALOG = 21;
    public static final int ID_ADD_DOCUMENT = 22;
    public static final int ID_NO_INTERNET = 23;
    public static final int ID_WORKING_FLOW_CONTINUE = 24;

    public static final String TAG_UPDATE_DIALOG = "TAG_UPDATE_DIALOG";
    public static final String TAG_NEW_VERSION_DIALOG = "TAG_NEW_VERSION_DIALOG";
    public static final String TAG_ADD_DOCUMENT = "TAG_ADD_DOCUMENT";
    public static final String TAG_NO_INTERNET = "TAG_NO_INTERNET";

    /**
     * Uses the fragment class's own TAG constant.
     */
    public static void showFingerprintDialogFragment(final Activity activity, final FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager, new FingerprintDialogFragment(), FingerprintDialogFragment.TAG);
    }

    public static void showForgotPasswordDialogFragment(final Activity activity, final FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager, new ForgotPasswordDialogFragment(), ForgotPasswordDialogFragment.TAG);
    }

    public static void showUpdateDialog(final Activity activity, final FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager,
                DialogWithDefaultHeader.newInstance(ID_UPDATE_DIALOG,
                        R.string.dialog_update_title, R.string.dialog_update_message, R.string.dialog_factory_close,
                        R.string.dialog_update_app),
                TAG_UPDATE_DIALOG);
    }

    public static void showNewVersionDialog(final Activity activity, final FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager,
                DialogWithDefaultHeader.newInstance(ID_NEW_VERSION_DIALOG,
                        R.string.dialog_update_title, R.string.new_version_available,
                        R.string.dialog_update_app_later, R.string.dialog_update_app),
                TAG_NEW_VERSION_DIALOG);
    }

    /**
     * Takes the FragmentManager first and the activity second, unlike the other helpers.
     */
    public static void showWorkingFlowContinueDialog(final FragmentManager fragmentManager, Activity activity) {
        // The tag is the literal "wf_continue", since no constant exists for it.
        showDialog(activity, fragmentManager, DialogWithDefaultHeader.newInstance(ID_WORKING_FLOW_CONTINUE,
                R.string.working_flow_continue_dialog_title, R.string.working_flow_continue_dialog_message,
                R.string.working_flow_continue_dialog_positive, R.string.working_flow_continue_dialog_negative), "wf_continue");
    }

    /**
     * A null or finishing activity skips the dialog silently. commitAllowingStateLoss lets the add
     * run even after the activity's state was saved, where commit would throw, but the dialog may
     * then be absent after a state restore.
     */
    private static void showDialog(Activity activity, FragmentManager fragmentManager, DialogFragment fragment, String tag) {
        if (activity != null && !activity.isFinishing()) {
            fragmentManager
                    .beginTransaction()
                    .add(fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Passes null where the other dialogs pass a second button label.
     */
    public static void showAddDocumentDialog(final AppCompatActivity activity, final FragmentManager supportFragmentManager) {
        showDialog(activity, supportFragmentManager,
                DialogWithDefaultHeader.newInstance(ID_ADD_DOCUMENT,
                        R.string.header_add_document, R.string.message_add_document, R.string.positive_button_add_document,
                        null),
                TAG_NEW_VERSION_DIALOG);
    }

    public static void showNoInternetDialog(final AppCompatActivity activity, final FragmentManager supportFragmentManager) {
        showDialog(activity, supportFragmentManager,
                DialogWithDefaultHeader.newInstance(ID_NO_INTERNET,
                        R.string.header_no_internet_splash, R.string.message_no_internet_splash, R.string.positive_button_no_internet_splash,
                        null),
                TAG_NO_INTERNET);
    }
}
