/*
 * Logs a throwable, then shows its message in an error dialog on the given activity's fragment
 * manager.
 */
package app.api;

import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;

import app.dialog3.DialogManager;

public class ErrorDialogHelper {

  public static void showErrorDialog(Throwable throwable, FragmentActivity activity) {
    DrataVoApplication.logError("PhoneEncrFragment", throwable);
    // The error is logged even when there is no activity to show a dialog on.
    if (activity == null) {
      return;
    }
    DialogManager.showErrorMessage(activity.getSupportFragmentManager(), activity, throwable.getMessage());
  }
}
