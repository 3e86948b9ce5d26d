/*
 * Shows the account's phone number, or an add-a-number prompt when none is set, and a two-field
 * change form of new number plus current password. FieldsView calls the overridden hooks for the
 * binding, display and confirmation text, field lists and a PhoneSettingsPresenter built from the
 * injector. Editing depends on phoneVerified, and the constructor and update both bind the same
 * six views.
 */
package com.dalreza.my_account.view_controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.account.model.AccountSettings;
import app.presenter.PhoneSettingsPresenter;
import app.presenter.VerificationPresenter;
import app.views.contracts.ShareView;
import di.ObjectInjector;
import holder.PairHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.databinding.PhoneSettingsLayoutBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class PhoneSettingsView extends FieldsView<PhoneSettingsLayoutBinding> {

    public PhoneSettingsView(Context context, ShareView shareView, AccountSettings model, ObjectInjector service) {
        super(context, shareView, model, service);
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    PhoneSettingsLayoutBinding createBinding(LayoutInflater p_inflater) {
        return PhoneSettingsLayoutBinding.inflate(p_inflater, this, true);
    }

    @Override
    public void onDataChanged() {
        // This view has only two inputs, and both are cleared.
        binding.newPhoneNumber.setText("");
        binding.currentPassword.setText("");
    }

    @Override
    protected String getDataString() {
        // A null or empty phone shows R.string.my_account_add_a_number; any other value is shown
        // as it is.
        return TextUtils.isEmpty(callback.phone) ? getContext().getString(R.string.my_account_add_a_number) : callback.phone;
    }

    @Override
    protected String getDataToConfirm() {
        // Returns the raw phone, so an unset number yields null or an empty string here rather
        // than the prompt text.
        return callback.phone;
    }

    @Override
    protected Object getDataToSave() {
        // The order is {new number, current password}, matching getFieldsList and the container
        // list.
        return new String[]{binding.newPhoneNumber.getText().toString(), binding.currentPassword.getText().toString()};
    }

    @Override
    protected List<PairHolder<Editable, TextInputLayout>> getFieldsContainersList() {
        final List<PairHolder<Editable, TextInputLayout>> list = new ArrayList<>();
        // The regular containers are absent in the phone layout, which has the *Phone variants instead
        list.add(new PairHolder<>(binding.newPhoneNumber.getText(),
                binding.newPhoneNumberContainer == null ? binding.newPhoneNumberContainerPhone : binding.newPhoneNumberContainer));
        list.add(new PairHolder<>(binding.currentPassword.getText(),
                binding.currentPasswordContainer == null ? binding.currentPasswordContainerPhone : binding.currentPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        final List<TextInputEditText> list = new ArrayList<>();
        list.add(binding.newPhoneNumber);
        list.add(binding.currentPassword);
        return list;
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.hint_phone_number);
    }

    @Override
    protected boolean isEditable() {
        // Any non-zero phoneVerified makes the form editable; 0 does not.
        return callback.phoneVerified != 0;
    }

    @Override
    protected VerificationPresenter<ShareView> createPresenter() {
        return new PhoneSettingsPresenter(service);
    }

    @Override
    public void update(ShareView manager, AccountSettings model) {
        super.update(manager, model);
        // Runs bindViews again after super.update has run with the new manager and model.
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    public void onValueSelected(final String value) {
        binding.data.setText(value);
    }
}
