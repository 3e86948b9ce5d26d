/*
 * Drives the password-change screen. It gives the base login-settings controller a
 * PasswordSettingsPresenter, a title, a summary of when the password last changed and the layout,
 * and reads the three password fields as a string array on save. Unlike the email and phone
 * screens, it always reports itself verified and has no value to confirm. Only the new-password
 * field is handed to getFieldsContainersList.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.AbsAccountDataPresenter;
import com.dalreza.my_account.presenter.PasswordSettingsPresenter;
import com.dalreza.my_account.view.AccountDataView;
import com.utils.DateUtils;
import com.utils.view.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class PasswordSettingsViewController extends AbsLoginSettingsViewController {

    @BindView(R.id.new_password)
    TextInputEditText newPassword;
    @BindView(R.id.retype_new_password)
    TextInputEditText retypeNewPassword;
    @BindView(R.id.current_password)
    TextInputEditText currentPassword;

    /**
     * Optional wrappers under the _phone ids; null when the inflated layout lacks them.
     */
    @BindView(R.id.current_password_container_phone)
    TextInputLayout currentPasswordContainerPhone;
    @BindView(R.id.new_password_container_phone)
    TextInputLayout newPasswordContainerPhone;
    @BindView(R.id.retype_new_password_container_phone)
    TextInputLayout retypeNewPasswordContainerPhone;

    /**
     * Optional custom wrappers; when bound they win over the _phone wrappers.
     */
    @BindView(R.id.current_password_container)
    CustomTextInputLayout currentPasswordContainer;
    @BindView(R.id.new_password_container)
    CustomTextInputLayout newPasswordContainer;
    @BindView(R.id.retype_new_password_container)
    CustomTextInputLayout retypeNewPasswordContainer;

    public PasswordSettingsViewController(Context context,
                                          AccountDataView view,
                                          UserSettings response,
                                          MyAccountComponent component) {
        super(context, view, response, component);
    }

    @Override
    protected AbsAccountDataPresenter<AccountDataView> providePresenter() {
        return new PasswordSettingsPresenter(component);
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.my_account_password_title);
    }

    @Override
    protected String getDataString() {
        // When passModified is non-empty, the modified-message format receives the day count
        // DateUtils derives from it. When it is null or empty, the not-modified message is shown
        // instead.
        return !TextUtils.isEmpty(settings.passModified) ?
                String.format(getContext().getString(R.string.my_account_password_modified),
                DateUtils.getDaysBetweenTwoDatesBySeconds(settings.passModified)) :
                getContext().getString(R.string.my_account_password_not_modified);
    }

    @Override
    protected boolean isDataVerified() {
        // Constant true: the password row has no verified or unverified state to show.
        return true;
    }

    @Override
    protected Object getDataToSave() {
        // Index order is 0 current, 1 new, 2 repeated. The email screen puts the current password
        // last instead, so code reading these arrays must know which screen built them.
        return new String[] {
                currentPassword.getText().toString(),
                newPassword.getText().toString(),
                retypeNewPassword.getText().toString()
        };
    }

    @Override
    protected String getDataToConfirm() {
        // Null because there is no existing value to confirm for a password.
        return null;
    }

    @Override
    protected List<ContainerSecond<Editable, TextInputLayout>> getFieldsContainersList() {
        // Only the new password is paired with a wrapper. The repeated and current fields never
        // appear here, although getFieldsList returns all three.
        List<ContainerSecond<Editable, TextInputLayout>> list = new ArrayList<>();
        list.add(new ContainerSecond<>(newPassword.getText(),
                newPasswordContainer == null ? newPasswordContainerPhone : newPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        // All three inputs, in the same order clearFields empties them.
        List<TextInputEditText> list = new ArrayList<>();
        list.add(newPassword);
        list.add(retypeNewPassword);
        list.add(currentPassword);
        return list;
    }

    @Override
    public void clearFields() {
        newPassword.setText("");
        retypeNewPassword.setText("");
        currentPassword.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_settings_layout;
    }

}
