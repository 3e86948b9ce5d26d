/*
 * Finds the three views specific to a recipient row by id and stores them in the holder's fields.
 * The superclass first binds the shared row views from the same source view, and unbind reverses
 * all of this.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratavo.R;

public class ShareRecipientAdapterDelegate$ShareRecipientViewHolder_ViewBinding
        extends AbsShareRecipientAdapterDelegate$AbsRecipientViewHolder_ViewBinding {
    private ShareRecipientAdapterDelegate.ShareRecipientViewHolder target;

    public ShareRecipientAdapterDelegate$ShareRecipientViewHolder_ViewBinding(
            ShareRecipientAdapterDelegate.ShareRecipientViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the given class.
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.editingSettings = Utils.findRequiredViewAsType(source, R.id.editing_settings, "field 'editingSettings'", ViewGroup.class);
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareRecipientAdapterDelegate.ShareRecipientViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw at the check above.
        this.target = null;

        target.delete = null;
        target.editingSettings = null;
        target.editInfo = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
