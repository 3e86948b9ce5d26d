/*
 * Shows app dialogs as fragments, each added in a `FragmentManager` transaction under a fixed tag.
 * Every public method builds its dialog and passes it to `showDialog`. That method drops the
 * request when the activity is null or finishing, and otherwise adds the fragment and commits.
 */
package login;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog3.AlertDialogFragment;
import app.forgotpassword.ForgotPasswordDialog;

import com.dratavo.R;

import fingerprint.FingerprintDialog;

public class DialogHelper {
    /**
     * Nothing checks for an existing fragment with the same tag, so each repeated call adds
     * another dialog.
     */
    private static void showDialog(Activity activity, FragmentManager fragmentManager,
                                   androidx.fragment.app.DialogFragment dialog, String tag) {
        // Callers must invoke this before the activity's state is saved. `commit()` throws
        // `IllegalStateException` after that point, and the finishing check does not cover the
        // case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        fragmentManager
                .beginTransaction()
                .add(dialog, tag)
                .commit();
    }

    /**
     * Shows a `FingerprintDialog` under `FingerprintDialog.TAG`.
     */
    public static void showRegisterDialog(Activity activity, FragmentManager fragmentManager){
        showDialog(activity, fragmentManager, new FingerprintDialog(), FingerprintDialog.TAG);
    }
    /**
     * Shows a `ForgotPasswordDialog` under `ForgotPasswordDialog.TAG`.
     */
    public static void showTermsDialog(Activity activity, FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager, new ForgotPasswordDialog(), ForgotPasswordDialog.TAG);
    }

    /**
     * Shares its title with `showUpdateDialog` but uses the new-version message and the
     * later/update strings, with leading int 21.
     */
    public static void showNewVersionDialog(Activity activity, FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager,
                AlertDialogFragment.newInstance(
                        21,
                        R.string.dialog_update_title,
                        R.string.new_version_available,
                        R.string.dialog_update_app_later,
                        R.string.dialog_update_app),"TAG_NEW_VERSION_DIALOG");
    }

    /**
     * Takes an `AppCompatActivity` where the others take an `Activity`. It passes null as the last
     * text argument, where every other dialog here passes a string resource.
     */
    public static void showNoInternetDialog(AppCompatActivity activity, FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager,
                AlertDialogFragment.newInstance(
                        23,
                        R.string.header_no_internet_splash,
                        R.string.message_no_internet_splash,
                        R.string.positive_button_no_internet_splash,
                        null),"TAG_NO_INTERNET");
    }

    /**
     * Uses the same title as the new-version dialog, but with the update message, the close string
     * and leading int 20.
     */
    public static void showUpdateDialog(Activity activity, FragmentManager fragmentManager) {
        showDialog(activity, fragmentManager,
                AlertDialogFragment.newInstance(
                        20,
                        R.string.dialog_update_title,
                        R.string.dialog_update_message,
                        R.string.dialog_factory_close,
                        R.string.dialog_update_app),"TAG_UPDATE_DIALOG");
    }

    /**
     * Takes its parameters as `FragmentManager` then `Activity`, the reverse of the other helpers,
     * so callers must match that order.
     */
    public static void showContinueFlowDialog(FragmentManager fragmentManager, Activity activity) {
        showDialog(activity, fragmentManager,
                AlertDialogFragment.newInstance(
                        24,
                        R.string.working_flow_continue_dialog_title,
                        R.string.working_flow_continue_dialog_message,
                        R.string.working_flow_continue_dialog_positive,
                        R.string.working_flow_continue_dialog_negative),
                "wf_continue");
    }
}
