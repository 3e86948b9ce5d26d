/*
 * Builds the account settings screen from data the presenter delivers. onCreate captures the host
 * as a ComponentProvider; onViewCreated then builds the presenter from it. The first
 * onSettingsReceived call creates four login-setting controllers and one auth-security controller
 * inside the two containers; later calls only refresh the four. Verification codes go through
 * VerifyCodeDialog, and its results return through onActionResult to the email or phone
 * controller. Many view callbacks simply forward to the host activity cast to MyDocsBaseActivity.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog3.DialogManager;
import app.dialogs.VerifyCodeDialog;
import app.prefs.FlaggedString;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.databinding.FragmentMyAccountSettingsLargeBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.my_account.activity.ComponentProvider;
import com.dalreza.my_account.dialog.EncryptedFolderDialog;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.MyAccountSettingsPresenter;
import com.dalreza.my_account.view.AccountDataView;
import com.dalreza.my_account.view.MyAccountSettingsView;
import com.dalreza.my_account.view_controller.AbsLoginSettingsViewController;
import com.dalreza.my_account.view_controller.AuthSecuritySettingsViewController;
import com.dalreza.my_account.view_controller.EmailSettingsViewController;
import com.dalreza.my_account.view_controller.PasswordSettingsViewController;
import com.dalreza.my_account.view_controller.PhoneSettingsViewController;
import com.dalreza.my_account.view_controller.TimeZoneSettingsViewController;

import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MyAccountSettingsFragment extends BaseFragment implements AccountDataView, MyAccountSettingsView {

    /**
     * Holds the four controllers that receive refreshData and updateChangedData. It stays null
     * until the first onSettingsReceived call and is reset by onDestroyView; onSettingsReceived
     * uses that null to choose between building and refreshing.
     */
    private List<AbsLoginSettingsViewController> settingsViews;

    private EmailSettingsViewController loginSettingsView;
    private PhoneSettingsViewController secondarySettingsView;
    private PasswordSettingsViewController thirdSettingsView;
    private TimeZoneSettingsViewController fourthSettingsView;
    private AuthSecuritySettingsViewController authSettingsView;

    private FragmentMyAccountSettingsLargeBinding binding;

    private MyAccountSettingsPresenter settingsPresenter;
    private ComponentProvider hostActivity;

    public MyAccountSettingsFragment() {
        // empty
    }

    /**
     * A true isLogin routes the code to the email controller, and false routes it to the phone
     * controller. resendAction below splits the same way.
     */
    private void verifyAction(boolean isLogin, String data) {
        if (isLogin) {
            loginSettingsView.confirmPin(data);
        } else {
            secondarySettingsView.confirmPin(data);
        }
    }

    private void resendAction(boolean isLogin, String data) {
        if (isLogin) {
            loginSettingsView.resendPin(data);
        } else {
            secondarySettingsView.resendPin(data);
        }
    }

    /**
     * Passes this fragment along with the new settings to each controller.
     */
    private void updateSettingsViews(final UserSettings account) {
        for (AbsLoginSettingsViewController view : settingsViews) {
            view.refreshData(this, account);
        }
    }

    @Override
    public void dismissDataUpdateLoading() {
        // The loading dialog is tied to the host, which must be a BaseActivity for this cast.
        LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
    }

    @Override
    public void showDataUpdateLoading() {
        LoadingDialogFragment.showDialog((BaseActivity) getActivity());
    }

    /**
     * Unpacks a dialog result into an action, a data string and a login flag. Any action other
     * than resend or verify counts as a save and closes the dialog. For example, VERIFY_ACTION
     * with data "1234" and isLogin false sends "1234" to the phone controller's confirmPin.
     */
    public void onActionResult(final Bundle result) {
        String action = result.getString("KEY_BUNDLE_ACTION");
        String data = result.getString("KEY_BUNDLE_PARAM_FIRST");
        boolean isLogin = result.getBoolean("KEY_BUNDLE_PARAM_SECOND");
        if (action.equals("RESEND_ACTION")) {
            resendAction(isLogin, data);

        } else if (action.equals("VERIFY_ACTION")) {
            verifyAction(isLogin, data);
        } else {
            onDataSaved();
        }
    }

    @Override
    public void showEncryptedFolderView() {
        EncryptedFolderDialog.show(getChildFragmentManager());
    }

    @Override
    public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String message) {
        if (getActivity() != null) {
            // Maps the host's enabled and value fields into an UnlockProjectResultContainer. This
            // requires a MyDocsBaseActivity host.
            return ((MyDocsBaseActivity) getActivity()).requestData(message)
                    .map(result -> new UnlockProjectResultContainer(result.enabled, result.value));
        }
        return null;
    }

    @Override
    public void onProjectUnlocked(Bundle bundle, UnlockProjectResultContainer result) {
        // Passes the unlock outcome back to the host as a FlaggedString that pairs the unlocked
        // flag with the message.
        if (getActivity() != null && getActivity() instanceof MyDocsBaseActivity) {
            ((MyDocsBaseActivity) getActivity()).handleResult(bundle, new FlaggedString(result.isUnlocked, result.message));
        }
    }

    @Override
    public void dismissLoading() {
        dismissDataUpdateLoading();
        // Reverses showLoading: the dialog closes and the settings content becomes visible again.
        binding.parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerifyDialogError(String message) {
        // Delivers the error message to the verify dialog that is already shown.
        VerifyCodeDialog.postResult(getChildFragmentManager(), message);
    }

    @Override
    public void showVerifyDialog(int type, int verifyStringResId, String data, boolean isLogin) {
        // type and verifyStringResId are string resource ids, and they are resolved to text here
        // before the dialog gets them.
        VerifyCodeDialog.showVerifyWithToggle(getChildFragmentManager(), getString(type), getString(verifyStringResId), data, isLogin);
    }

    @Override
    public void onDataSaved() {
        // Any completed save closes the verify dialog if it is open.
        VerifyCodeDialog.dismissIfShown(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ComponentProvider, or this cast throws.
        hostActivity = (ComponentProvider) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyAccountSettingsLargeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        settingsPresenter.detachView();
        super.onDestroyView();
        // Clearing the list here makes the next onSettingsReceived call rebuild the controllers
        // inside the new view, instead of refreshing controllers bound to the old one.
        binding = null;
        settingsViews = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built on each view creation, so hostActivity must already be set by
        // onCreate.
        settingsPresenter = new MyAccountSettingsPresenter(hostActivity.getComponent());
        settingsPresenter.attachView(this);
        settingsPresenter.onCreate();
    }

    @Override
    public void onSettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> data) {
        if (settingsViews != null) {
            updateSettingsViews(data.getFirst());
        } else {
            // Each login controller gets the context, this fragment as its callback, the
            // UserSettings and the host's component. The auth controller gets the whole pair,
            // including the GrantAccess list.
            loginSettingsView = new EmailSettingsViewController(getContext(), this, data.getFirst(), hostActivity.getComponent());
            secondarySettingsView = new PhoneSettingsViewController(getContext(), this, data.getFirst(), hostActivity.getComponent());
            thirdSettingsView = new PasswordSettingsViewController(getContext(), this, data.getFirst(), hostActivity.getComponent());
            fourthSettingsView = new TimeZoneSettingsViewController(getContext(), this, data.getFirst(), hostActivity.getComponent());
            authSettingsView = new AuthSecuritySettingsViewController(getContext(), this, data, hostActivity.getComponent());

            // The order of these calls sets the order of the children within the container.
            binding.loginSettingsContainer.addView(loginSettingsView);
            binding.loginSettingsContainer.addView(secondarySettingsView);
            binding.loginSettingsContainer.addView(thirdSettingsView);
            binding.loginSettingsContainer.addView(fourthSettingsView);

            binding.authSettingsContainer.addView(authSettingsView);

            // authSettingsView is left out, so updates and onDataChanged never reach it. It is
            // reached only through setHipaaStatus.
            settingsViews = new ArrayList<>();
            settingsViews.add(loginSettingsView);
            settingsViews.add(secondarySettingsView);
            settingsViews.add(thirdSettingsView);
            settingsViews.add(fourthSettingsView);
        }
    }

    @Override
    public void onAuthSecuritySettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> data) {
    }

    @Override
    public void onDataChanged(String tag) {
        // Forwards the changed-data tag to each of the four login controllers, so each can decide
        // whether the change concerns it.
        for (AbsLoginSettingsViewController view : settingsViews) {
            view.updateChangedData(tag);
        }
    }

    @Override
    public void showLoading() {
        showDataUpdateLoading();
        // Hides the settings content while the loading dialog is up, so stale values are not shown
        // during a reload.
        binding.parent.setVisibility(View.GONE);
    }

    @Override
    public void showUpgradePlanDialog() {
        // The upgrade prompt is shown as the contact-support dialog.
        DialogManager.showContactSupportDialog(getChildFragmentManager(), getActivity());
    }

    @Override
    public void setHipaaStatus(int status) {
        authSettingsView.setHipaaStatus(status);
    }

    @Override
    public void showSpinnerDialog(String title, List<String> list, String keyCode, ListDialog.ListDialogClickListener callback) {
        // Adapts the caller's ListDialogClickListener to the app.dialogs.ListDialog callback
        // through a method reference to onItemClick.
        app.dialogs.ListDialog.present(getChildFragmentManager(), title, list, keyCode, callback::onItemClick);
    }

    @Override
    public void onOperationSuccess(String message) {
        // Anchors the short snackbar on the settings parent view.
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
        // Skips the error dialog when the fragment is no longer attached to an activity.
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
