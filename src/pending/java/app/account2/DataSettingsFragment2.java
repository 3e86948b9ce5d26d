package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.model.AccountSettings;
import app.account.model.ParcelableNamedPair;
import app.common.holder.IntHolder;
import app.dialog3.DialogManager;
import app.dialogs.ListDialog;
import app.prefs.FlaggedString;
import app.views.contracts.MyDocsView;

import com.dratavo.R;
import com.dratavo.databinding.FragmentDataSettingsBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.my_account.view_controller.AuthSecurityView;

import encryption.EncryptionController;

import io.reactivex.Single;

import holder.PairHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Switches a LinearLayout root between the security settings view and the encryption flow shown by
 * EncryptionController. encryptedShowing and encryptedState survive recreation through the saved
 * state.
 */
public class DataSettingsFragment2 extends BaseSettingsFragment<FragmentDataSettingsBinding> implements MyDocsView, EncryptionController.Listener {

    private boolean encryptedShowing;
    private AuthSecurityView encryptedView;
    private LinearLayout container;
    private int encryptedState;
    private EncryptionController encryptionController;

    @Override
    protected View getLoadingView() {
        return binding.parent;
    }

    @Override
    FragmentDataSettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentDataSettingsBinding.inflate(inflater, parent, false);
    }

    /**
     * The security view is removed before the encryption UI is shown, so the two never appear
     * together.
     */
    @Override
    public void showEncryptedView() {
        encryptedShowing = true;
        container.removeAllViews();
        encryptionController.show(encryptedState);
    }

    /**
     * Returns null when detached from an activity; callers must handle that.
     */
    @Override
    public Single<FlaggedString> requestSession(String type) {
        if (getActivity() != null) {
            return ((MyDocsBaseActivity) getActivity()).requestData(type);
        }

        return null;
    }

    @Override
    public void forwardAccountResult(@Nullable Bundle data, FlaggedString flaggedString) {
        if (getActivity() != null) {
            if (getActivity() instanceof MyDocsBaseActivity) {
                ((MyDocsBaseActivity) getActivity()).handleResult(data, flaggedString);
            }
        }
    }

    /**
     * Re-adds the security view after hiding the encryption UI. Calling it while the view is
     * already attached would throw, since a view can have only one parent.
     */
    public void showEncryptedContent() {
        encryptedShowing = false;
        encryptionController.hide();
        container.addView(encryptedView);
    }

    @Override
    public void onEncryptionCleared() {
        encryptionController.hide();
    }

    public boolean isEncryptionActive() {
        return encryptionController.isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts at state 1 on a fresh launch. The security view is only added when encryption was
        // not showing before recreation.
        encryptedState = savedInstanceState == null ? 1 : savedInstanceState.getInt("CURRENT_ENCRYPTED_STATE");
        encryptedShowing = savedInstanceState != null && savedInstanceState.getBoolean("IS_ENCRYPTED_SHOWING");
        if (!encryptedShowing) {
            container.addView(encryptedView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the event bus registered in onViewCreated, so events stop reaching a
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event value 3 ends the encryption flow and restores the security view. Any other value is
     * passed on as a new encryption step.
     */
    public void onEvent(IntHolder event) {
        if (event.getValue() == 3) {
            encryptionController.hide();
            container.addView(encryptedView);
        } else {
            encryptionController.update(event.getValue());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("CURRENT_ENCRYPTED_STATE", encryptedState);
        outState.putBoolean("IS_ENCRYPTED_SHOWING", encryptedShowing);
        super.onSaveInstanceState(outState);
    }

    /**
     * The root view must be a LinearLayout for this cast. super.onViewCreated is not called here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        container = (LinearLayout) view;
        encryptedView = new AuthSecurityView(getContext(), this, serviceProvider.getRepository());
        encryptionController = new EncryptionController(R.id.parent, getChildFragmentManager());
        encryptionController.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showEncryptionDialog() {
        DialogManager.showContactSupportDialog(getChildFragmentManager(), getActivity());
    }

    @Override
    public void updateHipaaStatus(int hipaaStatus) {
        encryptedView.setHipaaStatus(hipaaStatus);
    }

    @Override
    public void showSecuritySettings(PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
        encryptedView.bind(data);
    }

    @Override
    public void showListDialog(String title, List<String> items, String selected, ListDialog.Listener listener) {
        ListDialog.show(getChildFragmentManager(), title, items, selected, listener);
    }

}
