/*
 * Shows a login settings summary. onActivityCreated creates the presenter, attaches this view and
 * calls onCreate, and the presenter delivers UserSettings to onLoginSettingsReceived. That method
 * fills the email, phone, password and time zone rows. It also makes each row open its detail
 * section in the host MyAccountActivityPort, passing the same settings along.
 */
package app.account2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import account.model.AccountSection;
import app.common.DateUtils2;

import com.dratavo.R;
import com.dratavo.databinding.FragmentLoginSettingsBinding;
import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.LoginSettingsPresenter;
import com.dalreza.my_account.view.LoginSettingsView;
import com.dalreza.my_account.view_controller.EmailSettingsViewController;
import com.dalreza.my_account.view_controller.PasswordSettingsViewController;
import com.dalreza.my_account.view_controller.PhoneSettingsViewController;
import com.dalreza.my_account.view_controller.TimeZoneSettingsViewController;

public class LoginSettingsFragment extends BaseSettingsFragment<FragmentLoginSettingsBinding> implements LoginSettingsView {

    private LoginSettingsPresenter presenter;

    /**
     * Maps the clicked row's id to a section and asks the host, cast to MyAccountActivityPort, to
     * show it with these settings.
     */
    private void onSettingClicked(UserSettings info, View sender) {
        ((MyAccountActivityPort) getActivity()).showSectionWithArgs(getSettingTarget(sender.getId()), info);
    }

    @Override
    protected View getLoadingView() {
        return binding.container;
    }

    @Override
    FragmentLoginSettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentLoginSettingsBinding.inflate(inflater, parent, false);
    }

    /**
     * Starts from the DATA_SETTINGS value and overwrites its group and titleRes with the
     * controller class name and title of the matching row, then returns that same value. An id
     * that matches none of the four rows returns it with whatever group and title it already
     * holds.
     */
    private AccountSection getSettingTarget(int id) {
        AccountSection section = AccountSection.DATA_SETTINGS;

        if (id == R.id.email_container) {
            section.group = EmailSettingsViewController.class.getName();
            section.titleRes = R.string.my_account_email_settings;
        }

        if (id == R.id.phone_container) {
            section.group = PhoneSettingsViewController.class.getName();
            section.titleRes = R.string.my_account_phone_settings;
        }

        if (id == R.id.password_container) {
            section.group = PasswordSettingsViewController.class.getName();
            section.titleRes = R.string.my_account_password_settings;
        }

        if (id == R.id.time_zone_container) {
            section.group = TimeZoneSettingsViewController.class.getName();
            section.titleRes = R.string.time_zone;
        }

        return section;
    }

    @Override
    public void onLoginSettingsReceived(UserSettings info) {
        binding.email.setText(info.email);
        // A null or empty phone shows the add-a-number prompt. A null or empty passModified shows
        // the not-modified text; otherwise passModified goes through
        // DateUtils2.daysSinceEpochSecondsString into the modified string.
        binding.phoneNumber.setText(!TextUtils.isEmpty(info.phone) ? info.phone : getString(R.string.my_account_add_a_number));
        binding.password.setText(!TextUtils.isEmpty(info.passModified) ?
                String.format(getString(R.string.my_account_password_modified), DateUtils2.daysSinceEpochSecondsString(info.passModified)) : getString(R.string.my_account_password_not_modified));
        binding.timeZone.setText(String.format(getString(R.string.my_account_current_time_format), info.currentTime));

        RelativeLayout[] items = new RelativeLayout[]{
                binding.emailContainer,
                binding.phoneContainer,
                binding.passwordContainer,
                binding.timeZoneContainer
        };
        // Listeners capture this delivery's info, and each new delivery replaces them, so a click
        // passes the most recently received settings.
        for (RelativeLayout item : items) {
            item.setOnClickListener(v -> onSettingClicked(info, v));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginSettingsPresenter(host.getComponent());
        presenter.attachView(this);
        presenter.onCreate();
    }

}
