/*
 * Hosts one settings editor, chosen by a class-name string, for a UserSettings snapshot passed in
 * as arguments. newInstance serializes the settings with Gson, onCreate parses them back, and
 * onCreateViewCustom builds the matching view controller and adds it to the root layout. The
 * controller calls back through AccountDataView to open the verification or list dialogs in the
 * child fragment manager, and verification results come back through handleVerifyCodeDialogClick,
 * which routes them to the controller.
 */
package com.dalreza.my_account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dratavo.R;
import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.dialog.VerifyCodeDialog;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.view.AccountDataView;
import com.dalreza.my_account.view_controller.AbsLoginSettingsViewController;
import com.dalreza.my_account.view_controller.EmailSettingsViewController;
import com.dalreza.my_account.view_controller.PasswordSettingsViewController;
import com.dalreza.my_account.view_controller.PhoneSettingsViewController;
import com.dalreza.my_account.view_controller.TimeZoneSettingsViewController;

import java.util.List;

public class AccountDataFragment extends AbsMyAccountFragment implements AccountDataView {

    private static final String RESPONSE_KEY = "RESPONSE_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";

    private AbsLoginSettingsViewController viewController;

    private UserSettings response;
    private String type;

    /**
     * The settings travel as a JSON string so they fit in the argument bundle; type must be the
     * full class name of one of the four controllers, such as
     * EmailSettingsViewController.class.getName().
     */
    public static AccountDataFragment newInstance(UserSettings response, String type) {
        AccountDataFragment fragment = new AccountDataFragment();
        Bundle arguments = new Bundle();
        arguments.putString(RESPONSE_KEY, new Gson().toJson(response));
        arguments.putString(TYPE_KEY, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_settings;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            response = new Gson().fromJson(getArguments().getString(RESPONSE_KEY), UserSettings.class);
            type = getArguments().getString(TYPE_KEY);
        }
    }

    @Override
    protected void onCreateViewCustom(@NonNull View view) {
        // The root view of fragment_data_settings must be a LinearLayout, or this cast fails.
        viewController = getViewControllerByType(type);
        LinearLayout viewContainer = (LinearLayout) view;
        viewContainer.addView(viewController);
    }

    @Override
    public void onDataSaved() {
        ((MyAccountActivityPort) getActivity()).onBackPressed();
    }

    @Override
    public void onDataChanged(String data) {
        viewController.updateChangedData(data);
    }

    @Override
    public void showVerifyDialog(int title, int message, String param,
                                 boolean isEmail) {
        VerifyCodeDialog.show(getChildFragmentManager(), getString(title), getString(message), param, isEmail);
    }

    @Override
    public void showVerifyDialogError(String error) {
        VerifyCodeDialog.setError(getChildFragmentManager(), error);
    }

    private void confirmPin(String pin) {
        viewController.confirmPin(pin);
    }

    private void resendPin(String email) {
        viewController.resendPin(email);
    }

    /**
     * Reads a bundle laid out like VerifyCodeDialog's results: resend hands the dialog's stored
     * parameter to the controller, verify hands over the typed code, and any other action closes
     * the screen through onDataSaved.
     */
    public void handleVerifyCodeDialogClick(Bundle bundle) {
        String action = bundle.getString(VerifyCodeDialog.KEY_BUNDLE_ACTION);

        String param = bundle.getString(VerifyCodeDialog.KEY_BUNDLE_PARAM_FIRST);
        if (action.equals(VerifyCodeDialog.RESEND_ACTION)) {
            resendPin(param);
        } else if (action.equals(VerifyCodeDialog.VERIFY_ACTION)) {
            confirmPin(param);
        } else {
            onDataSaved();
        }
    }

    @Override
    public void showSpinnerDialog(String title, List<String> items, String currentItem,
                                  ListDialog.ListDialogClickListener listDialogClickListener) {
        ListDialog.show(getChildFragmentManager(), title, items, currentItem, listDialogClickListener);
    }

    @Override
    protected View getParentView() {
        return null;
    }

    /**
     * Matches type against fully qualified class names and gives each controller this fragment,
     * the parsed settings and the provider's component; any other string throws
     * IllegalArgumentException.
     */
    protected AbsLoginSettingsViewController getViewControllerByType(String type) {
        AbsLoginSettingsViewController result;

        if (type.equals(EmailSettingsViewController.class.getName())) {
            result = new EmailSettingsViewController(getContext(), this, response, componentProvider.getComponent());
        } else if (type.equals(PhoneSettingsViewController.class.getName())) {
            result = new PhoneSettingsViewController(getContext(), this, response, componentProvider.getComponent());
        } else if (type.equals(PasswordSettingsViewController.class.getName())) {
            result = new PasswordSettingsViewController(getContext(), this, response, componentProvider.getComponent());
        } else if (type.equals(TimeZoneSettingsViewController.class.getName())) {
            result = new TimeZoneSettingsViewController(getContext(), this, response, componentProvider.getComponent());
        } else {
            throw new IllegalArgumentException("No View Controller Found");
        }

        return result;
    }

}
