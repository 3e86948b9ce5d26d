/*
 * Connects the controller's view fields to views found in a layout and clears them again. The
 * constructor looks up every field by id with Utils.findRequiredViewAsType, which checks that the
 * view exists and has the expected type and names the field in its error. unbind works once: it
 * drops its own target reference first, so a second call throws IllegalStateException.
 */
package com.dalreza.s2s.fragment.settings.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

@SuppressWarnings("all")
public class SecurityAndSchedulingUIController_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private SecurityAndSchedulingUIController target;

    public SecurityAndSchedulingUIController_ViewBinding(SecurityAndSchedulingUIController target, View source) {
        this.target = target;

        // These ids must match the @BindView ids on the controller fields. A view missing from
        // source, or of another class, makes construction fail.
        target.titleScheduling = Utils.findRequiredViewAsType(source, R.id.title_scheduling, "field 'titleScheduling'", TextView.class);
        target.passwordBtn = Utils.findRequiredViewAsType(source, R.id.password_btn, "field 'passwordBtn'", Button.class);
        target.recipients = Utils.findRequiredViewAsType(source, R.id.recipients_security, "field 'recipients'", LinearLayout.class);
        target.hipaa = Utils.findRequiredViewAsType(source, R.id.hipaa, "field 'hipaa'", SwitchButton.class);
        target.documentId = Utils.findRequiredViewAsType(source, R.id.document_id, "field 'documentId'", SwitchButton.class);
        target.electronicRecords = Utils.findRequiredViewAsType(source, R.id.electronic_records, "field 'electronicRecords'", SwitchButton.class);
        target.sendingDate = Utils.findRequiredViewAsType(source, R.id.sending_date, "field 'sendingDate'", SwitchButton.class);
        target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDate'", SwitchButton.class);
        target.sendingDateTv = Utils.findRequiredViewAsType(source, R.id.date_send, "field 'sendingDateTv'", TextView.class);
        target.expirationDateTv = Utils.findRequiredViewAsType(source, R.id.date_expire, "field 'expirationDateTv'", TextView.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the view fields are nulled.
        SecurityAndSchedulingUIController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the controller's view fields are null, so its listeners and callbacks that
        // touch them must not run past unbind.
        target.titleScheduling = null;
        target.passwordBtn = null;
        target.recipients = null;
        target.hipaa = null;
        target.documentId = null;
        target.electronicRecords = null;
        target.sendingDate = null;
        target.expirationDate = null;
        target.sendingDateTv = null;
        target.expirationDateTv = null;
        target.sendBtn = null;
    }
}
