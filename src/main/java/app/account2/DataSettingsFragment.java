/*
 * Hosts one account-data editor that is chosen at runtime. newInstance stores the settings as JSON
 * and a controller class name in the arguments, and onCreate reads them back. onViewCreated builds
 * the matching controller and appends it to the root view, which must be a LinearLayout. The
 * controller then drives the screen through the AccountDataView callbacks, which open verify-code
 * and list dialogs as child fragments. Results come back through handleAction, which passes resend
 * and verify actions on to the controller.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dratavo.databinding.FragmentDataSettingsBinding;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.data.UserSettings;

import app.dialogs.VerifyCodeDialog;
import com.dalreza.my_account.view.AccountDataView;
import com.dalreza.my_account.view_controller.AbsLoginSettingsViewController;
import com.dalreza.my_account.view_controller.EmailSettingsViewController;
import com.dalreza.my_account.view_controller.PasswordSettingsViewController;
import com.dalreza.my_account.view_controller.PhoneSettingsViewController;
import com.dalreza.my_account.view_controller.TimeZoneSettingsViewController;

import java.util.List;

public class DataSettingsFragment extends BaseSettingsFragment<FragmentDataSettingsBinding> implements AccountDataView {

    /**
     * Gson builds a new object from the JSON argument on each onCreate, so this is not the
     * instance that was passed to newInstance.
     */
    private UserSettings response;
    private AbsLoginSettingsViewController controller;
    /**
     * Holds a fully qualified class name, which createController compares with getName() of each
     * of the four controller classes.
     */
    private String type;

    @Override
    public void showVerifyDialogError(String message) {
        VerifyCodeDialog.postResult(getChildFragmentManager(), message);
    }

    /**
     * For example, action "VERIFY_ACTION" with a pin as the first param passes that pin to
     * controller.confirmPin. A bundle with any other action is treated as a finished save and
     * leaves the screen through onDataSaved.
     */
    public void handleAction(Bundle params) {
        String action = params.getString("KEY_BUNDLE_ACTION");
        String firstParam = params.getString("KEY_BUNDLE_PARAM_FIRST");

        if (action.equals("RESEND_ACTION")) {
            resendCode(firstParam);
        } else if (action.equals("VERIFY_ACTION")) {
            verifyCode(firstParam);
        } else {
            onDataSaved();
        }
    }

    @Override
    public void showVerifyDialog(int titleRes, int messageRes, String message, boolean withToggle) {
        VerifyCodeDialog.showVerifyWithToggle(getChildFragmentManager(), getString(titleRes), getString(messageRes), message, withToggle);
    }

    @Override
    public void onDataSaved() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           response = new Gson().fromJson(getArguments().getString("RESPONSE_KEY"), UserSettings.class);
           type = getArguments().getString("TYPE_KEY");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreate having read type and response from the arguments; both stay null when
        // no arguments were set.
        controller = createController(type);
        ((LinearLayout) view).addView(controller);
    }

    /**
     * Checks the four controller class names in turn. Each controller receives this fragment as
     * its view, the parsed settings and the host's component. A name that matches none of them
     * throws IllegalArgumentException.
     */
    protected AbsLoginSettingsViewController createController(String type) {
        if (type.equals(EmailSettingsViewController.class.getName())) {
            return new EmailSettingsViewController(getContext(), this, response, host.getComponent());
        } else if (type.equals(PhoneSettingsViewController.class.getName())) {
            return new PhoneSettingsViewController(getContext(), this, response, host.getComponent());
        } else if (type.equals(PasswordSettingsViewController.class.getName())) {
            return new PasswordSettingsViewController(getContext(), this, response, host.getComponent());
        } else if (type.equals(TimeZoneSettingsViewController.class.getName())) {
            return new TimeZoneSettingsViewController(getContext(), this, response, host.getComponent());
        }
        throw new IllegalArgumentException("No View Controller Found");
    }

    @Override
    public void showSpinnerDialog(String title, List<String> values, String selectedValue, ListDialog.ListDialogClickListener callback) {
        app.dialogs.ListDialog.present(getChildFragmentManager(), title, values, selectedValue, callback::onItemClick);
    }

    @Override
    public void onDataChanged(String value) {
        // The controller only exists after onViewCreated, so changes that arrive earlier have
        // nowhere to go.
        controller.updateChangedData(value);
    }

    private void resendCode(String message) {
        controller.resendPin(message);
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    private void verifyCode(String message) {
        controller.confirmPin(message);
    }

    public static DataSettingsFragment newInstance(UserSettings response, String type) {
        DataSettingsFragment fragment = new DataSettingsFragment();
        Bundle args = new Bundle();
        // Turning the settings into a JSON string lets them travel in the Bundle as plain text.
        args.putString("RESPONSE_KEY", new Gson().toJson(response));
        args.putString("TYPE_KEY", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    FragmentDataSettingsBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentDataSettingsBinding.inflate(layoutInflater, viewGroup, false);
    }
}
