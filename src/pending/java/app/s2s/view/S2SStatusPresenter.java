/*
 * Shared base for the status screen sections. It holds the host activity weakly, the view binding
 * and a typed data object, and gives each S2SSection lifecycle and state callback an empty
 * default, so subclasses override only what they use. Its helpers send dialogs and permission
 * requests through the activity, casting it to S2SStatusActivity where they need connection state
 * or permissions. Every helper dereferences the weak reference, so call them only while the
 * activity is alive.
 */
package app.s2s.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dratavo.mydocs.dialog.InfoDialogFragment;
import com.dalreza.s2s.activity.status.S2SStatusActivity;
import com.dalreza.s2s.model.data.SigningSettings;

import java.lang.ref.WeakReference;

import app.dialog3.DialogManager;

import s2ssection.S2SSection;

public abstract class S2SStatusPresenter<T> implements S2SSection {

    /**
     * Held weakly so the presenter does not keep a finished activity from being collected; get()
     * returns null after that.
     */
    protected WeakReference<AppCompatActivity> activityRef;
    protected ActivityS2sStatusBinding binding;
    protected T data;

    public S2SStatusPresenter(AppCompatActivity activity, ActivityS2sStatusBinding binding, T data) {
        this.activityRef = new WeakReference<>(activity);
        this.binding = binding;
        this.data = data;
    }

    /**
     * The cast throws ClassCastException if the presenter is hosted by any other activity.
     */
    protected boolean isConnectionLost() {
        return ((S2SStatusActivity) activityRef.get()).isConnectionLost();
    }

    @Override
    public void onResume() {
        // do nothing
    }

    @Override
    public boolean shouldShowProgress() {
        return false;
    }

    @Override
    public void update(Object data, int progress) {
        // do nothing
    }

    @Override
    public SigningSettings getStatusData() {
        // Returns null, so a section that does not override this supplies no signing settings.
        return null;
    }

    @Override
    public void restoreState(Bundle state) {
        // do nothing
    }

    @Override
    public void setData(Object data) {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // do nothing
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    protected void showInfoDialog(int titleId, int messageId) {
        InfoDialogFragment.showInfoDialogById(activityRef.get(), activityRef.get().getSupportFragmentManager(), titleId, messageId);
    }

    /**
     * The title is the default error header string; the message and extra args go straight to the
     * dialog manager.
     */
    protected void showMessageDialog(String message, Bundle args) {
        DialogManager.showErrorMessageWithArgs(activityRef.get().getSupportFragmentManager(), activityRef.get(),
                message, args, activityRef.get().getString(R.string.dialog_error_header_default));
    }

    protected void showErrorDialog(int resId) {
        DialogManager.showErrorResource(activityRef.get().getSupportFragmentManager(), activityRef.get(), resId);
    }

    /**
     * Asks the host activity for write external storage access, passing a rationale string and the
     * callback to run once access is granted.
     */
    protected void requestStoragePermission(PermissionHelper.ResultCallback onGranted) {
        ((S2SStatusActivity)activityRef.get()).requestPermission(onGranted,
                activityRef.get().getString(R.string.external_storage_permission),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
