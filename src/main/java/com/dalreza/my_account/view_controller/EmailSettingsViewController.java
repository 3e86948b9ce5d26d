/*
 * Drives the email-change screen of the account settings. It gives the base login-settings
 * controller a title, the stored address, its verified flag, the layout and an
 * EmailSettingsPresenter built from the shared component. On save, the three input fields (new
 * address, repeated address, current password) are read as a string array, and clearFields empties
 * all three. Each field is also paired with whichever wrapper layout the inflated layout actually
 * contains, because only one of the two wrapper kinds may be bound.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.text.Editable;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.AbsAccountDataPresenter;
import com.dalreza.my_account.presenter.EmailSettingsPresenter;
import com.dalreza.my_account.view.AccountDataView;
import com.utils.view.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class EmailSettingsViewController extends AbsLoginSettingsViewController {
    @BindView(R.id.new_email)
    TextInputEditText newEmail;
    @BindView(R.id.retype_new_email)
    TextInputEditText retypeNewEmail;
    @BindView(R.id.current_password)
    TextInputEditText currentPassword;

    /**
     * Wrappers under the _phone ids. They are bound as optional, so they are null when the
     * inflated layout lacks those ids.
     */
    @BindView(R.id.current_password_container_phone)
    TextInputLayout currentPasswordContainerPhone;
    @BindView(R.id.new_email_container_phone)
    TextInputLayout newEmailContainerPhone;
    @BindView(R.id.retype_new_email_container_phone)
    TextInputLayout retypeNewEmailContainerPhone;

    /**
     * CustomTextInputLayout wrappers, also optional. When one is bound it takes priority over the
     * matching _phone wrapper in getFieldsContainersList.
     */
    @BindView(R.id.current_password_container)
    CustomTextInputLayout currentPasswordContainer;
    @BindView(R.id.new_email_container)
    CustomTextInputLayout newEmailContainer;
    @BindView(R.id.retype_new_email_container)
    CustomTextInputLayout retypeNewEmailContainer;

    public EmailSettingsViewController(Context context,
                                       AccountDataView view,
                                       UserSettings response,
                                       MyAccountComponent component) {
        super(context, view, response, component);
    }

    @Override
    protected AbsAccountDataPresenter<AccountDataView> providePresenter() {
        return new EmailSettingsPresenter(component);
    }

    @Override
    public void clearFields() {
        newEmail.setText("");
        retypeNewEmail.setText("");
        currentPassword.setText("");
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.email);
    }

    @Override
    protected String getDataString() {
        return settings.email;
    }

    @Override
    protected boolean isDataVerified() {
        // Any nonzero emailVerified counts as verified; only 0 means unverified.
        return settings.emailVerified != 0;
    }

    @Override
    protected Object getDataToSave() {
        // Index order is 0 new address, 1 repeated address, 2 current password. The password
        // screen orders its array differently, so the two arrays are not interchangeable.
        return new String[] {
                newEmail.getText().toString(),
                retypeNewEmail.getText().toString(),
                currentPassword.getText().toString()
        };
    }

    @Override
    protected String getDataToConfirm() {
        // The value to confirm is the stored address, not the one just typed.
        return settings.email;
    }

    @Override
    protected List<ContainerSecond<Editable, TextInputLayout>> getFieldsContainersList() {
        // Pairs each field's live Editable with its wrapper, using the custom wrapper when bound
        // and the _phone one otherwise. If neither id exists in the layout, the pair holds a null
        // layout.
        List<ContainerSecond<Editable, TextInputLayout>> list = new ArrayList<>();
        list.add(new ContainerSecond<>(newEmail.getText(),
                newEmailContainer == null ? newEmailContainerPhone : newEmailContainer));
        list.add(new ContainerSecond<>(retypeNewEmail.getText(),
                retypeNewEmailContainer == null ? retypeNewEmailContainerPhone : retypeNewEmailContainer));
        list.add(new ContainerSecond<>(currentPassword.getText(),
                currentPasswordContainer == null ? currentPasswordContainerPhone : currentPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        // Same three fields in the same order as getFieldsContainersList and clearFields.
        List<TextInputEditText> list = new ArrayList<>();
        list.add(newEmail);
        list.add(retypeNewEmail);
        list.add(currentPassword);
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.email_settings_layout;
    }
}
