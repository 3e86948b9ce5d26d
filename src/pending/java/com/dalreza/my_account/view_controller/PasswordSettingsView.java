/*
 * Shows when the password was last changed, with a form for the new password, its retype and the
 * current password. FieldsView calls the overridden hooks for the binding, summary text, fields
 * and presenter, here a SecurityVerifyPresenter built from the injector. No value is offered for
 * confirmation, and the form is always editable.
 */
package com.dalreza.my_account.view_controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.account.model.AccountSettings;
import app.common.DateUtils2;
import app.presenter.SecurityVerifyPresenter;
import app.presenter.VerificationPresenter;
import app.views.contracts.ShareView;
import di.ObjectInjector;
import holder.PairHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.databinding.PasswordSettingsLayoutBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class PasswordSettingsView extends FieldsView<PasswordSettingsLayoutBinding> {
    public PasswordSettingsView(Context context, ShareView shareView, AccountSettings model, ObjectInjector service) {
        super(context, shareView, model, service);
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    PasswordSettingsLayoutBinding createBinding(LayoutInflater p_inflater) {
        return PasswordSettingsLayoutBinding.inflate(p_inflater, this, true);
    }


    @Override
    public void onDataChanged() {
        // Clears all three inputs, the current password included.
        binding.newPassword.setText("");
        binding.retypeNewPassword.setText("");
        binding.currentPassword.setText("");
    }

    @Override
    protected String getDataString() {
        // TextUtils.isEmpty treats null and "" alike, so either shows the not-modified text.
        // Otherwise passModified goes through DateUtils2.daysSinceEpochSecondsString, and the
        // result fills the modified format string.
        return TextUtils.isEmpty(callback.passModified) ?
                getContext().getString(R.string.my_account_password_not_modified) :
                String.format(getContext().getString(R.string.my_account_password_modified), DateUtils2.daysSinceEpochSecondsString(callback.passModified));
    }

    @Override
    protected String getDataToConfirm() {
        // Returns null, so this view supplies no confirmation value.
        return null;
    }

    @Override
    protected Object getDataToSave() {
        // Unlike the email view, the current password comes first: {current, new, retype}, for
        // example {"old1", "new2", "new2"}.
        return new String[]{binding.currentPassword.getText().toString(), binding.newPassword.getText().toString(), binding.retypeNewPassword.getText().toString()};
    }

    @Override
    protected List<PairHolder<Editable, TextInputLayout>> getFieldsContainersList() {
        final List<PairHolder<Editable, TextInputLayout>> list = new ArrayList<>();
        // The regular container is absent in the phone layout, which has the *Phone variant instead
        list.add(new PairHolder<>(binding.newPassword.getText(),
                binding.newPasswordContainer == null ? binding.newPasswordContainerPhone : binding.newPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        final List<TextInputEditText> list = new ArrayList<>();
        // The order here is new, retype, current, which differs from the array order in
        // getDataToSave.
        list.add(binding.newPassword);
        list.add(binding.retypeNewPassword);
        list.add(binding.currentPassword);
        return list;
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.my_account_password_title);
    }

    @Override
    protected boolean isEditable() {
        // Always true, so unlike the email and phone views, the form does not depend on a verified
        // flag.
        return true;
    }

    @Override
    protected VerificationPresenter<ShareView> createPresenter() {
        return new SecurityVerifyPresenter(service);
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
