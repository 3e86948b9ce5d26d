/*
 * Hosts the account settings screen for large layouts. The presenter made in onActivityCreated
 * loads settings and calls back onSettingsReceived, which builds the email, phone, password, time
 * zone and auth security controller views once and adds them to two containers. Later responses
 * only refresh the four login controllers kept in viewControllers. Verification, list and upgrade
 * dialogs go through the child fragment manager. Permission, payment and unlock calls are handed
 * to the host activity, which must be an AbstractFragmentActivityWithProgress for those casts to
 * succeed and a ComponentProvider for the presenter and controllers to get their component.
 */
package com.dalreza.my_account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.my_account.activity.ComponentProvider;
import com.dalreza.my_account.dialog.EncryptedFolderDialog;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.dialog.VerifyCodeDialog;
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

public class MyAccountSettingsFragmentLarge extends BaseFragment
        implements AccountDataView, MyAccountSettingsView {
    /**
     * Holds the auth security controller view; filled on the first settings response.
     */
    @BindView(R.id.auth_settings_container)
    LinearLayout authSettingsContainer;
    /**
     * Holds the four login setting controller views, stacked in the order they are added.
     */
    @BindView(R.id.login_settings_container)
    LinearLayout loginSettingsContainer;
    /**
     * Root scroll view, hidden while loading and used as the Snackbar anchor.
     */
    @BindView(R.id.parent)
    ScrollView parent;
    private MyAccountSettingsPresenter accountSettingsPresenter;

    private EmailSettingsViewController emailSettingsViewController;
    private PhoneSettingsViewController phoneSettingsViewController;
    private PasswordSettingsViewController passwordSettingsViewController;
    private TimeZoneSettingsViewController timeZoneSettingsViewController;
    private AuthSecuritySettingsViewController authSecuritySettingsViewController;

    /**
     * Stays null until the first settings response builds the controllers; being non-null is what
     * switches onSettingsReceived from building to refreshing.
     */
    private List<AbsLoginSettingsViewController> viewControllers;
    private ComponentProvider componentProvider;

    public MyAccountSettingsFragmentLarge() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in onCreate so the component is ready for onActivityCreated and
        // onSettingsReceived; the cast throws ClassCastException if the host activity does not
        // implement ComponentProvider.
        componentProvider = (ComponentProvider) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist before the presenter can call
        // showLoading or onSettingsReceived; attachView comes before onCreate so the presenter has
        // a view to report to.
        accountSettingsPresenter = new MyAccountSettingsPresenter(componentProvider.getComponent());
        accountSettingsPresenter.attachView(this);
        accountSettingsPresenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account_settings_large, container, false);
        ButterKnife.bind(this, view);
        // A new view hierarchy has empty containers, so clearing the list makes the next settings
        // response build and add fresh controllers instead of refreshing ones that sit in the old
        // views.
        viewControllers = null;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches while the bound views still exist; a new presenter is made and attached in
        // onActivityCreated.
        accountSettingsPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> response) {
        // Every response after the first only pushes the new UserSettings into the existing
        // controllers and adds no views.
        if (viewControllers != null) {
            updateControllers(response.getFirst());
            return;
        }

        // The login controllers receive only the UserSettings half of the response, plus this
        // fragment as their view.
        emailSettingsViewController = new EmailSettingsViewController(getContext(), this, response.getFirst(), componentProvider.getComponent());
        phoneSettingsViewController = new PhoneSettingsViewController(getContext(), this, response.getFirst(), componentProvider.getComponent());
        passwordSettingsViewController = new PasswordSettingsViewController(getContext(), this, response.getFirst(), componentProvider.getComponent());
        timeZoneSettingsViewController = new TimeZoneSettingsViewController(getContext(), this, response.getFirst(), componentProvider.getComponent());
        // The auth security controller is the only one given the whole container, including the
        // GrantAccess list.
        authSecuritySettingsViewController = new AuthSecuritySettingsViewController(getContext(), this, response, componentProvider.getComponent());

        // The order of addView sets the on-screen order, top to bottom: email, phone, password,
        // time zone.
        loginSettingsContainer.addView(emailSettingsViewController);
        loginSettingsContainer.addView(phoneSettingsViewController);
        loginSettingsContainer.addView(passwordSettingsViewController);
        loginSettingsContainer.addView(timeZoneSettingsViewController);

        authSettingsContainer.addView(authSecuritySettingsViewController);

        // Only the four login controllers go in the list, so updateControllers and onDataChanged
        // never reach the auth security controller; setHipaaStatus reaches it through its field.
        viewControllers = new ArrayList<>();
        viewControllers.add(emailSettingsViewController);
        viewControllers.add(phoneSettingsViewController);
        viewControllers.add(passwordSettingsViewController);
        viewControllers.add(timeZoneSettingsViewController);
    }

    private void updateControllers(UserSettings userSettings) {
        for (AbsLoginSettingsViewController controller : viewControllers) {
            // Hands each controller this fragment as its view together with the refreshed
            // settings.
            controller.refreshData(this, userSettings);
        }
    }


    @Override
    public void showDataUpdateLoading() {
        // The cast requires the host activity to be a BaseActivity.
        LoadingDialogFragment.showDialog((BaseActivity) getActivity());
    }

    @Override
    public void dismissDataUpdateLoading() {
        LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
    }

    @Override
    public void showVerifyDialog(@StringRes int titleRes, @StringRes int messageRes,
                                 String param, boolean isEmail) {
        // The string resources are resolved here; handleVerifyCodeDialogClick later reads an
        // isEmail flag from the dialog's Bundle to pick the email or phone controller.
        VerifyCodeDialog.show(getChildFragmentManager(), getString(titleRes), getString(messageRes), param, isEmail);
    }

    @Override
    public void showVerifyDialogError(String error) {
        VerifyCodeDialog.setError(getChildFragmentManager(), error);
    }

    @Override
    public void onDataSaved() {
        // A successful save closes the verify dialog; handleVerifyCodeDialogClick also ends here
        // for actions other than resend and verify.
        VerifyCodeDialog.dismiss(getChildFragmentManager());
    }

    @Override
    public void onDataChanged(String newStaff) {
        // The same string goes to each of the four login controllers.
        for (AbsLoginSettingsViewController controller : viewControllers) {
            controller.updateChangedData(newStaff);
        }
    }

    @Override
    public void showSpinnerDialog(String title, List<String> items, String selectedItem, ListDialog.ListDialogClickListener callback) {
        ListDialog.show(getChildFragmentManager(), title, items, selectedItem, callback);
    }

    @Override
    public void showEncryptedFolderView() {
        EncryptedFolderDialog.show(getChildFragmentManager());
    }

    @Override
    public void showUpgradePlanDialog() {
        DialogFactory.showUpgradePlanDialog(getChildFragmentManager(), getActivity());
    }

    @Override
    public void showLoading() {
        // Hides the whole scroll view while the loading dialog is up; dismissLoading makes it
        // visible again.
        showDataUpdateLoading();
        parent.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        dismissDataUpdateLoading();
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOperationSuccess(String resultMessage) {
        Snackbar.make(parent, resultMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setHipaaStatus(int complianceStatus) {
        // Depends on the auth security controller built by the first onSettingsReceived.
        authSecuritySettingsViewController.setHipaaStatus(complianceStatus);
    }

    @Override
    public void showNoPermissionDialog(PermissionResponse permissionResponse) {
        ((AbstractFragmentActivityWithProgress) getActivity()).showNoPermissionDialog(permissionResponse);
    }

    @Override
    public void launchWebSite(PermissionResponse permissionResponse, int featureStringId, int requestCode) {
        ((AbstractFragmentActivityWithProgress) getActivity())
            .launchWebSite(permissionResponse, featureStringId, requestCode);
    }

    @Override
    public void handlePermissionResponse(PermissionResponse permissionResponse, int stringId) {
        ((AbstractFragmentActivityWithProgress) getActivity())
            .handlePermissionResponse(permissionResponse, stringId);
    }

    @Override
    public void showPaymentErrorDialog(String projectId, String actionId, String actionType, String message) {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null)
            ((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialog(projectId, actionId, actionType, message);
    }

    @Override
    public void showPaymentErrorDialogWithArguments(String projectId, String actionId, String actionType, String message, Bundle args) {
        if (getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialogWithArguments(projectId, actionId, actionType, message, args);
        }
    }

    @Override
    public void setErrorDialogOkButtonAction(Action action) {
        ((AbstractFragmentActivityWithProgress) getActivity()).setErrorDialogOkButtonAction(action);
    }

    private void confirmPin(boolean isEmail, String pinNumber) {
        // true routes the pin to the email controller, false to the phone controller.
        if (isEmail) {
            emailSettingsViewController.confirmPin(pinNumber);
        } else {
            phoneSettingsViewController.confirmPin(pinNumber);
        }
    }

    private void resendPin(boolean isEmail, String data) {
        if (isEmail) {
            emailSettingsViewController.resendPin(data);
        } else {
            phoneSettingsViewController.resendPin(data);
        }
    }

    /**
     * Routes a verify dialog click. Example: action "VERIFY_ACTION", isEmail false and param
     * "1234" lead to phoneSettingsViewController.confirmPin("1234"); "RESEND_ACTION" resends
     * instead; any other action closes the dialog through onDataSaved.
     */
    public void handleVerifyCodeDialogClick(Bundle arguments) {
        String action = arguments.getString("KEY_BUNDLE_ACTION");
        String param = arguments.getString("KEY_BUNDLE_PARAM_FIRST");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag routes to the
        // phone controller.
        boolean isEmail = arguments.getBoolean("KEY_BUNDLE_PARAM_SECOND");

        if (action.equals("RESEND_ACTION")) {
            resendPin(isEmail, param);
        } else if (action.equals("VERIFY_ACTION")) {
            confirmPin(isEmail, param);
        } else {
            onDataSaved();
        }
    }

    @Override
    public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String projectId) {
        // Returns null when the fragment is detached, so callers receive null rather than a
        // Single.
        if (getActivity() != null)
            return ((AbstractFragmentActivityWithProgress) getActivity()).getUnlockProjectSingle(projectId);
        return null;
    }

    @Override
    public void onProjectUnlocked(@Nullable Bundle args, UnlockProjectResultContainer unlockProjectResultContainer) {
        // The instanceof test also rejects a null activity, so the cast runs only when it can
        // succeed.
        if (getActivity() != null && getActivity() instanceof AbstractFragmentActivityWithProgress)
            ((AbstractFragmentActivityWithProgress) getActivity()).onProjectUnlocked(args, unlockProjectResultContainer);
    }

    /**
     * Does nothing here; this fragment builds its controllers from onSettingsReceived.
     */
    @Override
    public void onAuthSecuritySettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> result) {
    }

}
