/*
 * Connects an S2SStatusHistoryViewHolder to the four text views of its row by id, and unbind
 * clears those fields again. A second unbind throws because target is already null.
 */
package com.dalreza.s2s.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class S2SStatusHistoryAdapter$S2SStatusHistoryViewHolder_ViewBinding implements Unbinder {
    private S2SStatusHistoryAdapter.S2SStatusHistoryViewHolder target;

    /**
     * Every id must exist in source as a TextView, otherwise the lookup throws with the quoted
     * field description. Renaming a layout id therefore means changing it here and in the holder's
     * annotation too.
     */
    public S2SStatusHistoryAdapter$S2SStatusHistoryViewHolder_ViewBinding(S2SStatusHistoryAdapter.S2SStatusHistoryViewHolder target, View source) {
        this.target = target;

        target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
        target.statusDate = Utils.findRequiredViewAsType(source, R.id.status_date, "field 'statusDate'", TextView.class);
        target.statusMessage = Utils.findRequiredViewAsType(source, R.id.status_message, "field 'statusMessage'", TextView.class);
        target.statusUserMessage = Utils.findRequiredViewAsType(source, R.id.status_user_message, "field 'statusUserMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        S2SStatusHistoryAdapter.S2SStatusHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusName = null;
        target.statusDate = null;
        target.statusMessage = null;
        target.statusUserMessage = null;
    }
}
