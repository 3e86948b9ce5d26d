/*
 * Assigns the security settings controller's views from its view tree and clears them on unbind.
 * The grant access label, HIPAA switch and encrypted button are required, and the save button is
 * optional.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public class AuthSecuritySettingsViewController_ViewBinding implements Unbinder {
    private AuthSecuritySettingsViewController target;

    @UiThread
    public AuthSecuritySettingsViewController_ViewBinding(AuthSecuritySettingsViewController target) {
        this(target, target);
    }

    @UiThread
    public AuthSecuritySettingsViewController_ViewBinding(AuthSecuritySettingsViewController target,
                                                          View source) {
        this.target = target;

        target.grantAccess = Utils.findRequiredViewAsType(source, R.id.grant_access, "field 'grantAccess'", AppCompatTextView.class);
        target.hipaa = Utils.findRequiredViewAsType(source, R.id.hipaa, "field 'hipaa'", SwitchButton.class);
        // Stays null when the layout has no save button, which makes the controller save picks
        // immediately.
        target.save = Utils.findOptionalViewAsType(source, R.id.save, "field 'save'", Button.class);
        target.encryptedButton = Utils.findRequiredViewAsType(source, R.id.encrypted_button, "field 'encryptedButton'", Button.class);
    }

    @Override
    public void unbind() {
        AuthSecuritySettingsViewController target = this.target;
        // Unbinding twice throws, since the first call clears target. No click listeners are bound
        // here, so only the fields are nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.grantAccess = null;
        target.hipaa = null;
        target.save = null;
        target.encryptedButton = null;
    }
}
