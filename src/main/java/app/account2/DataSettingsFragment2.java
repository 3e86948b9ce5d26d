/*
 * Hosts either the security settings view or an encryption lock flow in the same LinearLayout
 * root. showEncryptedFolderView empties the root and has EncryptedFolderViewOpenController show
 * its lock view. showEncryptedContent and an EncryptedStateChanged event with lock screen 3 clear
 * the controller's fragment and put the settings view back; encryptedUnlocked only clears the
 * fragment. encryptedShowing and encryptedState go into the saved state and are read back in
 * onActivityCreated, which runs after onViewCreated has built the views. Most other view callbacks
 * forward to the settings view controller or to the host MyDocsBaseActivity.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog3.DialogManager;
import app.prefs.FlaggedString;

import com.dratavo.R;
import com.dratavo.databinding.FragmentDataSettingsBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.EncryptedFolderViewOpenController;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.view.AuthSecuritySettingsView;
import com.dalreza.my_account.view_controller.AuthSecuritySettingsViewController;

import io.reactivex.Single;
import io.reactivex.functions.Action;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Switches a LinearLayout root between the security settings view and the encryption flow shown by
 * EncryptedFolderViewOpenController. encryptedShowing and encryptedState survive recreation through the saved
 * state.
 */
public class DataSettingsFragment2 extends BaseSettingsFragment<FragmentDataSettingsBinding> implements AuthSecuritySettingsView, EncryptedFolderViewOpenController.EncryptedStateUpdateListener {

    /**
     * True while the lock flow fills the root instead of the settings view. It is saved and
     * restored, so a recreated fragment does not add the settings view over the flow.
     */
    private boolean encryptedShowing;
    private AuthSecuritySettingsViewController encryptedView;
    private LinearLayout container;
    /**
     * Lock state passed to showLockView: 1 on a fresh start, otherwise the saved value.
     */
    private int encryptedState;
    private EncryptedFolderViewOpenController encryptionController;

    @Override
    protected View getLoadingView() {
        return binding.parent;
    }

    @Override
    FragmentDataSettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentDataSettingsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showEncryptedFolderView() {
        encryptedShowing = true;
        // The settings view is removed first, so the lock view replaces it instead of appearing
        // beside it.
        container.removeAllViews();
        encryptionController.showLockView(encryptedState);
    }

    @Override
    public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String type) {
        // Returns null when the fragment has no activity; otherwise it maps the host's request
        // result into an UnlockProjectResultContainer built from its enabled flag and value.
        if (getActivity() != null) {
            return ((MyDocsBaseActivity) getActivity()).requestData(type)
                    .map(result -> new UnlockProjectResultContainer(result.enabled, result.value));
        }

        return null;
    }

    @Override
    public void onProjectUnlocked(@Nullable Bundle data, UnlockProjectResultContainer result) {
        if (getActivity() != null) {
            if (getActivity() instanceof MyDocsBaseActivity) {
                ((MyDocsBaseActivity) getActivity()).handleResult(data, new FlaggedString(result.isUnlocked, result.message));
            }
        }
    }

    public void showEncryptedContent() {
        encryptedShowing = false;
        encryptionController.clearCurrentFragment();
        container.addView(encryptedView);
    }

    @Override
    public void encryptedUnlocked() {
        encryptionController.clearCurrentFragment();
    }

    public boolean isEncryptionActive() {
        return encryptionController.isEncryptedFolderViewShowing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here rather than in onViewCreated because container and encryptedView already exist
        // by now. The settings view is added only when the lock flow was not showing.
        encryptedState = savedInstanceState == null ? 1 : savedInstanceState.getInt("CURRENT_ENCRYPTED_STATE");
        encryptedShowing = savedInstanceState != null && savedInstanceState.getBoolean("IS_ENCRYPTED_SHOWING");
        if (!encryptedShowing) {
            container.addView(encryptedView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers EncryptedStateChanged here between the register in onViewCreated and the
     * unregister in onDestroyView. Lock screen 3 returns to the settings view, and any other value
     * goes to the controller. The parent check stops the view being added twice, which addView
     * rejects with an exception.
     */
    public void onEvent(EncryptedStateChanged event) {
        if (event.getLockScreen() == 3) {
            encryptedShowing = false;
            encryptionController.clearCurrentFragment();
            if (encryptedView.getParent() == null) {
                container.addView(encryptedView);
            }
        } else {
            encryptionController.handleNewState(event.getLockScreen());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onActivityCreated, or restore falls back to
        // defaults.
        outState.putInt("CURRENT_ENCRYPTED_STATE", encryptedState);
        outState.putBoolean("IS_ENCRYPTED_SHOWING", encryptedShowing);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        container = (LinearLayout) view;
        encryptedView = new AuthSecuritySettingsViewController(getContext(), this, host.getComponent());
        encryptionController = new EncryptedFolderViewOpenController(R.id.parent, getChildFragmentManager());
        encryptionController.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showUpgradePlanDialog() {
        DialogManager.showContactSupportDialog(getChildFragmentManager(), getActivity());
    }

    @Override
    public void setHipaaStatus(int hipaaStatus) {
        encryptedView.setHipaaStatus(hipaaStatus);
    }

    @Override
    public void onAuthSecuritySettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> data) {
        encryptedView.createUI(data);
    }

    @Override
    public void showSpinnerDialog(String title, List<String> items, String selected, ListDialog.ListDialogClickListener listener) {
        // Adapts the caller's ListDialog listener to the app.dialogs dialog through a method
        // reference.
        app.dialogs.ListDialog.present(getChildFragmentManager(), title, items, selected, listener::onItemClick);
    }

    @Override
    public void onOperationSuccess(String message) {
        Snackbar.make(binding.parent, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void handlePermissionResponse(PermissionResponse response, int messageId) {
        ((MyDocsBaseActivity) getActivity()).handlePermissionResponse(response, messageId);
    }

    @Override
    public void showNoPermissionDialog(PermissionResponse response) {
        ((MyDocsBaseActivity) getActivity()).showNoPermissionDialog(response);
    }

    @Override
    public void launchWebSite(PermissionResponse response, int stringId, int requestCode) {
        ((MyDocsBaseActivity) getActivity()).launchWebSite(response, stringId, requestCode);
    }

    @Override
    public void showPaymentErrorDialog(String projectId, String actionId, String actionType, String message) {
        if (getActivity() != null) {
            ((MyDocsBaseActivity) getActivity()).showPaymentErrorDialog(projectId, actionId, actionType, message);
        }
    }

    @Override
    public void showPaymentErrorDialogWithArguments(String projectId, String actionId, String actionType, String message, Bundle arguments) {
        if (getActivity() != null) {
            ((MyDocsBaseActivity) getActivity()).showPaymentErrorDialogWithArguments(projectId, actionId, actionType, message, arguments);
        }
    }

    @Override
    public void setErrorDialogOkButtonAction(Action action) {
        ((MyDocsBaseActivity) getActivity()).setErrorDialogOkButtonAction(action);
    }

}
