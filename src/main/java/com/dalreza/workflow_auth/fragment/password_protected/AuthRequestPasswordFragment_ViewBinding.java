/*
 * Wires the password fragment's submit button and password input to views in an inflated layout,
 * and clears them again on unbind. The constructor looks up both views by id, and ButterKnife
 * fails at once if either is missing or has another type.
 */
package com.dalreza.workflow_auth.fragment.password_protected;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

public class AuthRequestPasswordFragment_ViewBinding implements Unbinder {
    private AuthRequestPasswordFragment target;

    public AuthRequestPasswordFragment_ViewBinding(AuthRequestPasswordFragment target, View source) {
        this.target = target;

        target.submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        AuthRequestPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes a second unbind call hit the
        // exception above.
        this.target = null;

        target.submit = null;
        target.passwordInput = null;
    }
}
