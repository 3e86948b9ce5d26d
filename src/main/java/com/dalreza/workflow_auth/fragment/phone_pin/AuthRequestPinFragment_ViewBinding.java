/*
 * Binds the four views the PIN fragment uses, the submit button, input layout, message text and
 * resend link, from the inflated layout, and nulls them on unbind. Each lookup is by id and fails
 * fast if a view is missing or has another type. The target reference is cleared first, so unbind
 * works once and a second call throws IllegalStateException.
 */
package com.dalreza.workflow_auth.fragment.phone_pin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

public class AuthRequestPinFragment_ViewBinding implements Unbinder {
    private AuthRequestPinFragment target;

    public AuthRequestPinFragment_ViewBinding(AuthRequestPinFragment target, View source) {
        this.target = target;

        target.submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.pin_message, "field 'message'", TextView.class);
        target.resendPin = Utils.findRequiredViewAsType(source, R.id.resend_pin, "field 'resendPin'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthRequestPinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit = null;
        target.passwordInput = null;
        target.message = null;
        target.resendPin = null;

    }
}
