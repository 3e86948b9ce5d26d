package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.model.AccountSettings;
import app.account.model.ParcelableNamedPair;
import app.dialog3.DialogManager;
import app.dialogs.EncryptedFolderDialog;
import app.dialogs.ListDialog;
import app.dialogs.VerifyCodeDialog;
import app.presenter.AccountSettingsPresenter;
import app.prefs.FlaggedString;
import app.views.contracts.MyDocsFolderView;
import app.views.contracts.ShareView;

import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.databinding.FragmentMyAccountSettingsLargeBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.my_account.view_controller.AuthSecurityView;
import com.dalreza.my_account.view_controller.EmailSettingsView;
import com.dalreza.my_account.view_controller.FieldsView;
import com.dalreza.my_account.view_controller.PasswordSettingsView;
import com.dalreza.my_account.view_controller.PhoneSettingsView;
import com.dalreza.my_account.view_controller.TimeZoneSettingsView;

import holder.PairHolder;

import java.util.ArrayList;
import java.util.List;

import host.AccountHost;

/**
 * Large-layout settings screen. It builds the setting views once from the first settings load and
 * then updates them in place on later loads.
 */
public class MyAccountSettingsFragment extends MvpFragment implements ShareView, MyDocsFolderView {

    private List<FieldsView> settingsViews;

    private EmailSettingsView loginSettingsView;
    private PhoneSettingsView secondarySettingsView;
    private PasswordSettingsView thirdSettingsView;
    private TimeZoneSettingsView fourthSettingsView;
    private AuthSecurityView authSettingsView;

    private FragmentMyAccountSettingsLargeBinding binding;

    private AccountSettingsPresenter settingsPresenter;
    private AccountHost hostActivity;

    public MyAccountSettingsFragment() {
        // empty
    }

    /**
     * isLogin chooses the email view, and otherwise the phone view receives the message.
     */
    private void verifyAction(boolean isLogin, String data) {
        if (isLogin) {
            loginSettingsView.showMessage(data);
        } else {
            secondarySettingsView.showMessage(data);
        }
    }

    private void resendAction(boolean isLogin, String data) {
        if (isLogin) {
            loginSettingsView.showError(data);
        } else {
            secondarySettingsView.showError(data);
        }
    }

    private void updateSettingsViews(final AccountSettings account) {
        for (FieldsView view : settingsViews) {
            view.update(this, account);
        }
    }

    @Override
    public void hideProgress() {
        DialogUtils.hideProgressDialog((BaseMvpActivity) getActivity());
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog((BaseMvpActivity) getActivity());
    }

    /**
     * Any action other than resend or verify, including a missing one, closes the verify dialog. A
     * null action throws when equals is called on it.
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
            closeDialog();
        }
    }

    @Override
    public void dismissDialogs() {
        EncryptedFolderDialog.present(getChildFragmentManager());
    }

    @Override
    public io.reactivex.Single<FlaggedString> loadPermissions(String message) {
        // Returns null when the fragment is detached. The cast assumes the host is a
        // MyDocsBaseActivity.
        if (getActivity() != null) {
            return ((MyDocsBaseActivity) getActivity()).requestData(message);
        }
        return null;
    }

    @Override
    public void handleResult(Bundle bundle, FlaggedString flaggedString) {
        if (getActivity() != null && getActivity() instanceof MyDocsBaseActivity) {
            ((MyDocsBaseActivity) getActivity()).handleResult(bundle, flaggedString);
        }
    }

    @Override
    public void dismissLoading() {
        hideProgress();
        // Undoes showLoading, which hid parent while the progress dialog was shown.
        binding.parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        VerifyCodeDialog.postResult(getChildFragmentManager(), message);
    }

    @Override
    public void showDialog(int type, int verifyStringResId, String data, boolean isLogin) {
        VerifyCodeDialog.showVerifyWithToggle(getChildFragmentManager(), getString(type), getString(verifyStringResId), data, isLogin);
    }

    @Override
    public void closeDialog() {
        VerifyCodeDialog.dismissIfShown(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement AccountHost, or this cast throws.
        hostActivity = (AccountHost) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyAccountSettingsLargeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped with the binding, so the next onSettingsLoaded rebuilds them in new
        // containers.
        binding = null;
        settingsViews = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsPresenter = new AccountSettingsPresenter(hostActivity.getAccountRepository());
        settingsPresenter.attachView(this);
        settingsPresenter.loadData();
    }

    @Override
    public void onSettingsLoaded(PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
        // A non-null list means the views are already in the layout, and adding them again would
        // duplicate the rows.
        if (settingsViews != null) {
            updateSettingsViews(data.getValue());
        } else {
            loginSettingsView = new EmailSettingsView(getContext(), this, data.getValue(), hostActivity.getAccountRepository());
            secondarySettingsView = new PhoneSettingsView(getContext(), this, data.getValue(), hostActivity.getAccountRepository());
            thirdSettingsView = new PasswordSettingsView(getContext(), this, data.getValue(), hostActivity.getAccountRepository());
            fourthSettingsView = new TimeZoneSettingsView(getContext(), this, data.getValue(), hostActivity.getAccountRepository());
            // The auth view takes the whole pair, including the named pairs, while the other views
            // take only the settings.
            authSettingsView = new AuthSecurityView(getContext(), this, data, hostActivity.getAccountRepository());

            binding.loginSettingsContainer.addView(loginSettingsView);
            binding.loginSettingsContainer.addView(secondarySettingsView);
            binding.loginSettingsContainer.addView(thirdSettingsView);
            binding.loginSettingsContainer.addView(fourthSettingsView);

            binding.authSettingsContainer.addView(authSettingsView);

            // authSettingsView is left out, so updates and notifyViews never reach it. It is
            // reached only through updateHipaaStatus.
            settingsViews = new ArrayList<>();
            settingsViews.add(loginSettingsView);
            settingsViews.add(secondarySettingsView);
            settingsViews.add(thirdSettingsView);
            settingsViews.add(fourthSettingsView);
        }
    }

    @Override
    public void onSettingsRefresh(PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
    }

    @Override
    public void notifyViews(String tag) {
        // Throws if it is called before the first settings load or after onDestroyView, because
        // settingsViews is null then.
        for (FieldsView view : settingsViews) {
            view.onValueSelected(tag);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
        binding.parent.setVisibility(View.GONE);
    }

    @Override
    public void showAuthDialog() {
        DialogManager.showContactSupportDialog(getChildFragmentManager(), getActivity());
    }

    @Override
    public void updateHipaaStatus(int status) {
        // Requires that settings have been loaded, since authSettingsView is created in
        // onSettingsLoaded.
        authSettingsView.setHipaaStatus(status);
    }

    @Override
    public void showOptionsDialog(String title, List<String> list, String keyCode, ListDialog.ResultCallback callback) {
        ListDialog.present(getChildFragmentManager(), title, list, keyCode, callback);
    }
}
