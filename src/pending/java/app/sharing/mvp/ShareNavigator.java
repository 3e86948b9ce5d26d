package app.sharing.mvp;

import androidx.appcompat.app.d_2;
import androidx.fragment.app.n_2;

import com.dratavo.common_uses.PermissionHelper;

/**
 * Screen-side operations the sharing flow calls on its host: permission dialogs, closing outcomes,
 * delegate and fragment manager access.
 */
public interface ShareNavigator {
    void showShareDialog(PermissionHelper.ResultCallback onPermissionGranted,
                         PermissionHelper.ResultCallback onPermissionDenied,
                         String... permissions);

    void dismissDialogs();
    void onShareFinished();
    void onShareCancelled();

    d_2 getAppCompatDelegate();

    n_2 getFragmentManager();
}
