/*
 * Shows the account's email and a three-field change form: new email, its retype and the current
 * password. The FieldsView superclass drives this view through the overridden hooks, which supply
 * the binding, the displayed and confirmed strings, the field lists and the presenter. The
 * constructor and update both call bindViews with the same six views. The field list and the
 * container list give the three inputs in the same order.
 */
package com.dalreza.my_account.view_controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;

import app.account.model.AccountSettings;
import app.presenter.EmailSettingsPresenter;
import app.presenter.VerificationPresenter;
import app.views.contracts.ShareView;
import di.ObjectInjector;
import holder.PairHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.databinding.EmailSettingsLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ViewConstructor warning is suppressed because the only constructor needs the share view,
 * model and injector, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class EmailSettingsView extends FieldsView<EmailSettingsLayoutBinding> {
    public EmailSettingsView(Context context, ShareView shareView, AccountSettings model, ObjectInjector service) {
        super(context, shareView, model, service);
        bindViews(binding.title, binding.data, binding.btnChange, binding.cancel, binding.save, binding.formContainer);
    }

    @Override
    EmailSettingsLayoutBinding createBinding(LayoutInflater p_inflater) {
        // Passing this with attachToParent set to true makes this view the parent of the inflated
        // layout.
        return EmailSettingsLayoutBinding.inflate(p_inflater, this, true);
    }


    @Override
    public void onDataChanged() {
        // Clears all three inputs, the current password included, so no typed value is left in the
        // form after a data change.
        binding.newEmail.setText("");
        binding.retypeNewEmail.setText("");
        binding.currentPassword.setText("");
    }

    @Override
    protected String getDataString() {
        return callback.email;
    }

    @Override
    protected String getDataToConfirm() {
        return callback.email;
    }

    @Override
    protected Object getDataToSave() {
        return new String[]{binding.newEmail.getText().toString(), binding.retypeNewEmail.getText().toString(), binding.currentPassword.getText().toString()};
    }

    @Override
    protected List<PairHolder<Editable, TextInputLayout>> getFieldsContainersList() {
        final List<PairHolder<Editable, TextInputLayout>> list = new ArrayList<>();
        // The regular containers are absent in the phone layout, which has the *Phone variants instead
        list.add(new PairHolder<>(binding.newEmail.getText(),
                binding.newEmailContainer == null ? binding.newEmailContainerPhone : binding.newEmailContainer));
        list.add(new PairHolder<>(binding.retypeNewEmail.getText(),
                binding.retypeNewEmailContainer == null ? binding.retypeNewEmailContainerPhone : binding.retypeNewEmailContainer));
        list.add(new PairHolder<>(binding.currentPassword.getText(),
                binding.currentPasswordContainer == null ? binding.currentPasswordContainerPhone : binding.currentPasswordContainer));
        return list;
    }

    @Override
    protected List<TextInputEditText> getFieldsList() {
        final List<TextInputEditText> list = new ArrayList<>();
        list.add(binding.newEmail);
        list.add(binding.retypeNewEmail);
        list.add(binding.currentPassword);
        return list;
    }

    @Override
    protected String getTitleString() {
        return getContext().getString(R.string.email);
    }

    @Override
    protected boolean isEditable() {
        // The change form is editable only when emailVerified is non-zero; a value of 0 makes
        // isEditable return false.
        return callback.emailVerified != 0;
    }

    @Override
    protected VerificationPresenter<ShareView> createPresenter() {
        // This presenter is built from callbacks, while the password, phone and time-zone views
        // pass service to theirs.
        return new EmailSettingsPresenter(callbacks);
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
