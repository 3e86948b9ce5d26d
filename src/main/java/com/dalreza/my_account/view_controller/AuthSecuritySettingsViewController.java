/*
 * Controller for the authorisation and security settings: a grant access picker, a HIPAA switch
 * and a button that opens the encrypted folder view. Each control forwards to a presenter created
 * per controller. Given a response, the UI is built at once; without one, the presenter's onCreate
 * runs, and createUI can be called later with a response. Grant access choices are saved
 * immediately when the layout has no save button, and otherwise when save is pressed.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.AuthSecuritySettingsPresenter;
import com.dalreza.my_account.view.AuthSecuritySettingsView;

import java.util.ArrayList;
import java.util.List;

public class AuthSecuritySettingsViewController extends AbsViewController {
    @BindView(R.id.grant_access)
    AppCompatTextView grantAccess;
    @BindView(R.id.hipaa)
    SwitchButton hipaa;
    @BindView(R.id.save)
    @Nullable
    Button save;
    @BindView(R.id.encrypted_button)
    Button encryptedButton;

    private AuthSecuritySettingsPresenter authSecuritySettingsPresenter;

    public AuthSecuritySettingsViewController(@NonNull Context context, AuthSecuritySettingsView view,
                                              ContainerSecond<UserSettings, List<GrantAccess>> response,
                                              @NonNull MyAccountComponent component) {
        // The superclass assigns component before init runs, so the presenter can be built from
        // it.
        super(context, component);
        init(view, response);
        this.component = component;
    }

    public AuthSecuritySettingsViewController(@NonNull Context context, AuthSecuritySettingsView view,
                                              @NonNull MyAccountComponent component) {
        super(context, component);
        init(view);
    }

    private void init(AuthSecuritySettingsView view, ContainerSecond<UserSettings, List<GrantAccess>> response) {
        authSecuritySettingsPresenter = new AuthSecuritySettingsPresenter(component);
        authSecuritySettingsPresenter.attachView(view);

        createUI(response);
    }

    private void init(AuthSecuritySettingsView view) {
        authSecuritySettingsPresenter = new AuthSecuritySettingsPresenter(component);
        authSecuritySettingsPresenter.attachView(view);
        authSecuritySettingsPresenter.onCreate();
    }

    /**
     * response must carry the settings first and the grant options second. The switch reports 1 to
     * saveHipaa when checked and 0 otherwise.
     */
    public void createUI(ContainerSecond<UserSettings, List<GrantAccess>> response) {
        initGrantAccessSpinner(response);

        setHipaaStatus(response.getFirst().hipaa);
        hipaa.setOnClickListener(v -> {
            int status = hipaa.isChecked() ? 1 : 0;
            authSecuritySettingsPresenter.saveHipaa(status);
        });
    }

    private void initGrantAccessSpinner(ContainerSecond<UserSettings, List<GrantAccess>> response) {
        List<String> items = new ArrayList<>();
        // If several options are active, the last one wins; if none is, the label starts empty.
        String currentGrant = "";
        for (GrantAccess item : response.getSecond()) {
            if (item.active) {
                currentGrant = item.name;
            }
            items.add(item.name);
        }
        grantAccess.setText(currentGrant);

        String finalCurrentGrant = currentGrant;
        grantAccess.setOnClickListener(view ->
                authSecuritySettingsPresenter.showSpinnerDialog(getContext().getString(R.string.auth_security_grant_access_title),
                        items, finalCurrentGrant, item -> {
                            grantAccess.setText(item);
                            // Without a save button a pick is saved at once; with one, only the
                            // label changes until save is pressed.
                            if (save == null) {
                                authSecuritySettingsPresenter.saveGrantAccess(getKeyByValue(response.getSecond(),
                                        item));
                            }
                        }));

        if (save != null) {
            save.setOnClickListener(v -> {
                // Save sends the key for whatever name the label shows at that moment.
                authSecuritySettingsPresenter.saveGrantAccess(getKeyByValue(response.getSecond(),
                        grantAccess.getText().toString()));
            });
        }

        encryptedButton.setOnClickListener(v -> {
            authSecuritySettingsPresenter.showEncryptedView();
        });
    }

    /**
     * Returns the key of the first option whose name equals value, or an empty string when none
     * matches; a null value is compared as the text "null".
     */
    private String getKeyByValue(List<GrantAccess> data, String value) {
        for (GrantAccess listItem : data) {
            if (listItem.name.equals(String.valueOf(value))) {
                return listItem.key;
            }
        }
        return "";
    }

    public void setHipaaStatus(int hipaaStatus) {
        // Only 1 checks the switch; any other value unchecks it.
        hipaa.setChecked(hipaaStatus == 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_security_settings;
    }

}
