/*
 * Drives the phone-number screen. It gives the base login-settings controller a
 * PhoneSettingsPresenter, a title, the stored number or a prompt to add one, the verified flag and
 * the layout. On save it reads the new number and the current password as a two-element array.
 * Both fields are paired with whichever wrapper layout is bound and are cleared together.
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
import com.dalreza.my_account.presenter.PhoneSettingsPresenter;
import com.dalreza.my_account.view.AccountDataView;
import com.utils.view.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class PhoneSettingsViewController extends AbsLoginSettingsViewController {

    @BindView(R.id.new_phone_number)
    TextInputEditText newPhone;
    @BindView(R.id.current_password)
    TextInputEditText currentPassword;

    /**
     * Optional _phone wrappers; null when the layout lacks those ids.
     */
    @BindView(R.id.current_password_container_phone)
    TextInputLayout currentPasswordContainerPhone;
    @BindView(R.id.new_phone_number_container_phone)
    TextInputLayout newPhoneContainerPhone;

    /**
     * Optional custom wrappers; preferred over the _phone ones when bound.
     */
    @BindView(R.id.current_password_container)
    CustomTextInputLayout currentPasswordContainer;
    @BindView(R.id.new_phone_number_container)
    CustomTextInputLayout newPhoneContainer;

    public PhoneSettingsViewController(Context context,
                                       AccountDataView view,
                                       UserSettings settings,
                                       MyAccountComponent component) {
        super(context, view, settings, component);
    }

    @Override
    protected AbsAccountDataPresenter<AccountDataView> providePresenter() {
        return new PhoneSettingsPresenter(component);
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.hint_phone_number);
    }

    @Override
    protected String getDataString() {
        // An empty or null number shows the add-a-number prompt, so the row always has text.
        return !TextUtils.isEmpty(settings.phone) ? settings.phone :
                getContext().getString(R.string.my_account_add_a_number);
    }

    @Override
    protected boolean isDataVerified() {
        // Any nonzero phoneVerified counts as verified.
        return settings.phoneVerified != 0;
    }

    @Override
    protected Object getDataToSave() {
        // Index 0 is the new number and 1 is the current password; this screen has no repeat
        // field.
        return new String[]{newPhone.getText().toString(), currentPassword.getText().toString()};
    }

    @Override
    protected String getDataToConfirm() {
        // Returns the stored number as is, even when empty, unlike getDataString, which
        // substitutes a prompt.
        return settings.phone;
    }

    @Override
    protected List<ContainerSecond<Editable, TextInputLayout>> getFieldsContainersList() {
        // Pairs each input with the custom wrapper when bound, else with the _phone wrapper. The
        // pair holds a null layout if neither exists.
        List<ContainerSecond<Editable, TextInputLayout>> list = new ArrayList<>();
        list.add(new ContainerSecond<>(newPhone.getText(),
                newPhoneContainer == null ? newPhoneContainerPhone : newPhoneContainer));
        list.add(new ContainerSecond<>(currentPassword.getText(),
                currentPasswordContainer == null ? currentPasswordContainerPhone : currentPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        List<TextInputEditText> list = new ArrayList<>();
        list.add(newPhone);
        list.add(currentPassword);
        return list;
    }

    @Override
    public void clearFields() {
        newPhone.setText("");
        currentPassword.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_settings_layout;
    }
}
