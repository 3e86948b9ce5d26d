/*
 * Binds the two view fields of StatusesUIController by id within source, throwing if either view
 * is missing or has the wrong type. unbind nulls them again, and a second unbind throws
 * IllegalStateException.
 */
package com.dalreza.s2s.activity.status.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class StatusesUIController_ViewBinding implements Unbinder {
    private StatusesUIController target;

    public StatusesUIController_ViewBinding(StatusesUIController target, View source) {
        this.target = target;

        target.statuses = Utils.findRequiredViewAsType(source, R.id.statuses, "field 'statuses'", LinearLayout.class);
        target.titleStatuses = Utils.findRequiredViewAsType(source, R.id.title_statuses, "field 'titleStatuses'", TextView.class);
    }

    @Override
    public void unbind() {
        StatusesUIController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.statuses = null;
        target.titleStatuses = null;
    }
}
