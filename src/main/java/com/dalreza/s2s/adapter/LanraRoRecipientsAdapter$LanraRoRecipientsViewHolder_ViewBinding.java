/*
 * Connects a LanraRoRecipientsViewHolder to the views of its inflated row. The constructor looks
 * up six views by id in source and stores them in the holder's fields, and unbind later drops
 * those references. The held target records whether unbind has already run, so unbind works only
 * once per binding.
 */
package com.dalreza.s2s.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class LanraRoRecipientsAdapter$LanraRoRecipientsViewHolder_ViewBinding implements Unbinder {
    private LanraRoRecipientsAdapter.LanraRoRecipientsViewHolder target;

    /**
     * Each lookup throws, naming the field in the quoted text, when source lacks the id or the
     * view has another type. The row layout must therefore contain all six ids with these widget
     * types.
     */
    public LanraRoRecipientsAdapter$LanraRoRecipientsViewHolder_ViewBinding(LanraRoRecipientsAdapter.LanraRoRecipientsViewHolder target, View source) {
        this.target = target;

        target.phoneAuth = Utils.findRequiredViewAsType(source, R.id.phone_auth, "field 'phoneAuth'", CheckBox.class);
        target.recipientIcon = Utils.findRequiredViewAsType(source, R.id.recipient_icon, "field 'recipientIcon'", ImageView.class);
        target.recipientName = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'recipientName'", TextView.class);
        target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.recipient_email, "field 'recipientEmail'", TextView.class);
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", CustomTextInputLayout.class);
    }

    @Override
    public void unbind() {
        LanraRoRecipientsAdapter.LanraRoRecipientsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneAuth = null;
        target.recipientIcon = null;
        target.recipientName = null;
        target.recipientEmail = null;
        target.phoneInput = null;
        target.phoneInputLayout = null;
    }
}
