/*
 * Binds and releases RecipientsStatusUIController's recipients list and section title. Both are
 * looked up by id in the given source view when this object is constructed, and unbind sets them
 * to null.
 */
package com.dalreza.s2s.activity.status.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class RecipientsStatusUIController_ViewBinding implements Unbinder {
    private RecipientsStatusUIController target;

    public RecipientsStatusUIController_ViewBinding(RecipientsStatusUIController target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is absent or the view is not of the expected
        // class; the quoted field name appears in that failure.
        target.recipients = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipients'", RecyclerView.class);
        target.titleRecipients = Utils.findRequiredViewAsType(source, R.id.title_recipients, "field 'titleRecipients'", TextView.class);
    }

    @Override
    public void unbind() {
        RecipientsStatusUIController target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // With target nulled, any further unbind call throws IllegalStateException ("Bindings
        // already cleared.").
        this.target = null;

        target.recipients = null;
        target.titleRecipients = null;
    }
}
