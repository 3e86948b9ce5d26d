/*
 * Connects EnterPassEncryptedFragment's fields and handlers to a view tree. The constructor finds
 * each view by id, assigns it to the fragment, and attaches listeners that forward clicks and text
 * changes to the fragment's methods. Clicks use DebouncingOnClickListener. It keeps its own
 * references to every view it put a listener on, so unbind can remove the listeners after the
 * fragment's fields are nulled. unbind may run only once.
 */
package com.dratavo.mydocs.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class EnterPassEncryptedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private EnterPassEncryptedFragment target;

    private View btnEnterView;
    private View etPassD2View;
    private android.text.TextWatcher passwordTextWatcher;
    /**
     * The forgot-password link has no field on the fragment, so this is its only reference.
     */
    private View forgotPassView;

    public EnterPassEncryptedFragment_ViewBinding(final EnterPassEncryptedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method in that failure message.
        view = Utils.findRequiredView(source, R.id.btn_lock_encrypted_enter, "field 'btnEnter' and method 'onEnterButtonClick'");
        target.btnEnter = view;
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEnterButtonClick(clicked);
            }
        });
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        view = Utils.findRequiredView(source, R.id.d2_et_lock_encrypted_phone, "field 'etPassD2' and method 'afterPasswordChanged'");
        // castView checks that the found view really is an EditText before assigning it.
        target.etPassD2 = Utils.castView(view, R.id.d2_et_lock_encrypted_phone, "field 'etPassD2'", EditText.class);
        etPassD2View = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks are left empty.
        passwordTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
                target.afterPasswordChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.tvPasswordError = Utils.findRequiredView(source, R.id.incorrect_pass, "field 'tvPasswordError'");
        view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "method 'onForgotPasswordClick'");
        forgotPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForgotPasswordClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EnterPassEncryptedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call hits the check above and
        // throws.
        this.target = null;

        target.btnEnter = null;
        target.contentLayout = null;
        target.etPassD2 = null;
        target.tvPasswordError = null;

        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        ((TextView) etPassD2View).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        etPassD2View = null;
        forgotPassView.setOnClickListener(null);
        forgotPassView = null;

    }
}
