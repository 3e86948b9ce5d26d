/*
 * Connects a SecurityAndSchedulingStatusUIController to its views. The constructor looks up each
 * field's view by id inside source and assigns it, and unbind later clears them all. The
 * constructor has to run before buildUI, which uses these fields without null checks.
 */
package com.dalreza.s2s.activity.status.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public class SecurityAndSchedulingStatusUIController_ViewBinding implements Unbinder {
    /**
     * The controller whose fields are filled. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private SecurityAndSchedulingStatusUIController target;

    public SecurityAndSchedulingStatusUIController_ViewBinding(SecurityAndSchedulingStatusUIController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view has the wrong type. A layout lacking any of these views therefore stops binding
        // at that line.
        target.titleScheduling = Utils.findRequiredViewAsType(source, R.id.title_scheduling, "field 'titleScheduling'", TextView.class);
        target.passwordBtn = Utils.findRequiredViewAsType(source, R.id.password_btn, "field 'passwordBtn'", Button.class);
        target.recipientsSecurity = Utils.findRequiredViewAsType(source, R.id.recipients_security, "field 'recipientsSecurity'", LinearLayout.class);
        target.hipaa = Utils.findRequiredViewAsType(source, R.id.hipaa, "field 'hipaa'", SwitchButton.class);
        target.documentId = Utils.findRequiredViewAsType(source, R.id.document_id, "field 'documentId'", SwitchButton.class);
        target.sendingDate = Utils.findRequiredViewAsType(source, R.id.sending_date, "field 'sendingDate'", SwitchButton.class);
        target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDate'", SwitchButton.class);
        target.sendingDateTv = Utils.findRequiredViewAsType(source, R.id.date_send, "field 'sendingDateTv'", TextView.class);
        target.expirationDateTv = Utils.findRequiredViewAsType(source, R.id.date_expire, "field 'expirationDateTv'", TextView.class);
        target.electronicRecordsContainer = Utils.findRequiredViewAsType(source, R.id.electronic_records_container, "field 'electronicRecordsContainer'", LinearLayout.class);
        target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be nulled after this.target is
        // reset. A second call finds null and throws.
        SecurityAndSchedulingStatusUIController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the views be collected while the controller object lives
        // on. Any later controller call that touches them meets null.
        target.titleScheduling = null;
        target.passwordBtn = null;
        target.recipientsSecurity = null;
        target.hipaa = null;
        target.documentId = null;
        target.sendingDate = null;
        target.expirationDate = null;
        target.sendingDateTv = null;
        target.expirationDateTv = null;
        target.electronicRecordsContainer = null;
        target.apply = null;
    }
}
