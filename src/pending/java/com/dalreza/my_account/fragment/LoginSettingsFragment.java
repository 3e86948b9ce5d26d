/*
 * Shows a summary of the user's login settings and opens a detail screen for each one. A
 * LoginSettingsPresenter is built and attached in onActivityCreated. It calls back
 * onLoginSettingsReceived with UserSettings, which fills four text rows and gives each row a click
 * handler. A click maps the row's id to a FragmentContainer naming the settings controller and
 * title to show. The MyAccountActivityPort host is then asked to add that screen along with the
 * same settings object.
 */
package com.dalreza.my_account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavo.R;

import butterknife.BindView;

import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.my_account.model.container.FragmentContainer;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.LoginSettingsPresenter;
import com.dalreza.my_account.view.LoginSettingsView;
import com.dalreza.my_account.view_controller.EmailSettingsViewController;
import com.dalreza.my_account.view_controller.PasswordSettingsViewController;
import com.dalreza.my_account.view_controller.PhoneSettingsViewController;
import com.dalreza.my_account.view_controller.TimeZoneSettingsViewController;
import com.utils.DateUtils;

public class LoginSettingsFragment extends AbsMyAccountFragment implements LoginSettingsView {

	@BindView(com.dratavo.R.id.email)
	TextView email;
	@BindView(com.dratavo.R.id.phone_number)
	TextView phoneNumber;
	@BindView(com.dratavo.R.id.password)
	TextView password;
	@BindView(com.dratavo.R.id.time_zone)
	TextView timeZone;
	@BindView(com.dratavo.R.id.email_container)
	RelativeLayout emailContainer;
	@BindView(com.dratavo.R.id.phone_container)
	RelativeLayout phoneContainer;
	@BindView(com.dratavo.R.id.password_container)
	RelativeLayout passwordContainer;
	@BindView(com.dratavo.R.id.time_zone_container)
	RelativeLayout timeZoneContainer;
	@BindView(R.id.container)
	LinearLayout dataContainer;

	private LoginSettingsPresenter settingsPresenter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		settingsPresenter = new LoginSettingsPresenter(componentProvider.getComponent());
		// The view is attached before onCreate, so any result the presenter produces there has a
		// view to report to.
		settingsPresenter.attachView(this);
		settingsPresenter.onCreate();
	}

	@Override
	public void onLoginSettingsReceived(UserSettings response) {
		email.setText(response.email);
		// TextUtils.isEmpty treats both null and "" as empty. In either case the row shows the
		// "add a number" prompt.
		phoneNumber.setText(!TextUtils.isEmpty(response.phone) ? response.phone : getString(com.dratavo.R.string.my_account_add_a_number));
		if (!TextUtils.isEmpty(response.passModified)) {
			// The day count returned for passModified fills the placeholder in the "password
			// modified" string.
			password.setText(String.format(getString(com.dratavo.R.string.my_account_password_modified),
					DateUtils.getDaysBetweenTwoDatesBySeconds(response.passModified)));
		} else {
			password.setText(getString(com.dratavo.R.string.my_account_password_not_modified));
		}
		timeZone.setText(String.format(getString(com.dratavo.R.string.my_account_current_time_format), response.currentTime));

		RelativeLayout[] containers = new RelativeLayout[]{emailContainer, phoneContainer, passwordContainer, timeZoneContainer};
		for (RelativeLayout container : containers) {
			// The lambda captures response, so every row opens its screen with the settings from
			// this call. The cast assumes the host activity is a MyAccountActivityPort.
			container.setOnClickListener((v) -> ((MyAccountActivityPort) getActivity()).addFragment(setFragmentContainerTypeByViewId(v.getId()), response));
		}
	}

	private FragmentContainer setFragmentContainerTypeByViewId(int id) {
		// Each call returns the same DATA_SETTINGS constant with its subType and subTitle
		// overwritten. Example: tapping phone_container sets subType to
		// PhoneSettingsViewController's class name and subTitle to the phone settings string. An
		// id matching none of the four checks leaves the values from the previous call.
		FragmentContainer type = FragmentContainer.DATA_SETTINGS;
		if (id == com.dratavo.R.id.email_container) {
			type.subType = EmailSettingsViewController.class.getName();
			type.subTitle = com.dratavo.R.string.my_account_email_settings;
		}
		if (id == com.dratavo.R.id.phone_container) {
			type.subType = PhoneSettingsViewController.class.getName();
			type.subTitle = com.dratavo.R.string.my_account_phone_settings;
		}
		if (id == com.dratavo.R.id.password_container) {
			type.subType = PasswordSettingsViewController.class.getName();
			type.subTitle = com.dratavo.R.string.my_account_password_settings;
		}
		if (id == com.dratavo.R.id.time_zone_container) {
			type.subType = TimeZoneSettingsViewController.class.getName();
			type.subTitle = com.dratavo.R.string.time_zone;
		}
		return type;
	}

	@Override
	protected int getLayoutId() {
		return com.dratavo.R.layout.fragment_login_settings;
	}

	@Override
	protected View getParentView() {
		return dataContainer;
	}
}
