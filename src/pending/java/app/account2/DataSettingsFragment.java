package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dratavo.databinding.FragmentDataSettingsBinding;
import com.dalreza.my_account.view_controller.EmailSettingsView;
import com.dalreza.my_account.view_controller.FieldsView;
import com.dalreza.my_account.view_controller.PasswordSettingsView;
import com.dalreza.my_account.view_controller.PhoneSettingsView;
import com.dalreza.my_account.view_controller.TimeZoneSettingsView;

import app.account.model.AccountSettings;
import app.dialogs.ListDialog;
import app.dialogs.VerifyCodeDialog;
import app.views.contracts.ShareView;

import java.util.List;

/**
 * Hosts one settings controller, chosen by the class name passed in the "TYPE_KEY" argument.
 */
public class DataSettingsFragment extends BaseSettingsFragment<FragmentDataSettingsBinding> implements ShareView {

    private AccountSettings response;
    private FieldsView controller;
    private String type;

    @Override
    public void postVerifyResult(String message) {
        VerifyCodeDialog.postResult(getChildFragmentManager(), message);
    }

    public void handleAction(Bundle params) {
        // A missing action key throws NullPointerException at action.equals; any unknown action
        // closes the screen.
        String action = params.getString("KEY_BUNDLE_ACTION");
        String firstParam = params.getString("KEY_BUNDLE_PARAM_FIRST");

        if (action.equals("RESEND_ACTION")) {
            resendCode(firstParam);
        } else if (action.equals("VERIFY_ACTION")) {
            verifyCode(firstParam);
        } else {
            closeScreen();
        }
    }

    @Override
    public void showVerifyDialog(int titleRes, int messageRes, String message, boolean withToggle) {
        VerifyCodeDialog.showVerifyWithToggle(getChildFragmentManager(), getString(titleRes), getString(messageRes), message, withToggle);
    }

    @Override
    public void closeScreen() {
        // Closes this screen through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           // The settings arrive as JSON because newInstance stores them as a Gson string in the
           // arguments.
           response = new Gson().fromJson(getArguments().getString("RESPONSE_KEY"), AccountSettings.class);
           type = getArguments().getString("TYPE_KEY");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null type, when no arguments were set, throws here.
        controller = createController(type);
        ((LinearLayout) view).addView(controller);
    }

    protected FieldsView createController(String type) {
        // Matches the fully qualified class name, as newInstance callers pass it; anything else
        // throws IllegalArgumentException.
        if (type.equals(EmailSettingsView.class.getName())) {
            return new EmailSettingsView(getContext(), this, response, host.getAccountModel());
        } else if (type.equals(PhoneSettingsView.class.getName())) {
            return new PhoneSettingsView(getContext(), this, response, host.getAccountModel());
        } else if (type.equals(PasswordSettingsView.class.getName())) {
            return new PasswordSettingsView(getContext(), this, response, host.getAccountModel());
        } else if (type.equals(TimeZoneSettingsView.class.getName())) {
            return new TimeZoneSettingsView(getContext(), this, response, host.getAccountModel());
        }
        throw new IllegalArgumentException("No View Controller Found");
    }

    @Override
    public void showListDialog(String title, List<String> values, String selectedValue, ListDialog.ResultCallback callback) {
        ListDialog.present(getChildFragmentManager(), title, values, selectedValue, callback);
    }

    @Override
    public void onListValueSelected(String value) {
        controller.onValueSelected(value);
    }

    private void resendCode(String message) {
        controller.showError(message);
    }

    @Override
    protected View getLoadingView() {
        // Returns null, so the inherited showLoading and dismissLoading throw NullPointerException
        // for this fragment.
        return null;
    }

    private void verifyCode(String message) {
        controller.showMessage(message);
    }

    /**
     * Stores the settings as JSON and the controller class name as type; both are read back in
     * onCreate.
     */
    public static DataSettingsFragment newInstance(AccountSettings response, String type) {
        DataSettingsFragment fragment = new DataSettingsFragment();
        Bundle args = new Bundle();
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
