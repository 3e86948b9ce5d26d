package app.sharing.mvp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dratavo.common_uses.PermissionHelper;

/**
 * Navigation calls used by the sharing flow: showing a share dialog gated on permissions, with
 * callbacks for grant and denial, dismissing dialogs, signalling that sharing finished or was
 * cancelled, and giving access to the activity and fragment manager.
 */
public interface ShareNavigator {
    void showShareDialog(PermissionHelper.ResultCallback onPermissionGranted,
                         PermissionHelper.ResultCallback onPermissionDenied,
                         String... permissions);

    void dismissDialogs();
    void onShareFinished();
    void onShareCancelled();

    AppCompatActivity getAppCompatDelegate();

    FragmentManager getFragmentManager();
}
