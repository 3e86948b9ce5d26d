/*
 * Fills the root, icon and name views of a FilledFormActionsAdapter.ActionsViewHolder by id, and
 * nulls them again on unbind. The holder's fields are assigned from this separate class, so they
 * must stay accessible in the package.
 */
package com.dratavo.mydocs.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class FilledFormActionsAdapter$ActionsViewHolder_ViewBinding implements Unbinder {

    private FilledFormActionsAdapter.ActionsViewHolder target;

    @UiThread
    public FilledFormActionsAdapter$ActionsViewHolder_ViewBinding(FilledFormActionsAdapter.ActionsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if action_item lacks one of these ids or the view has
        // another type.
        target.root = Utils.findRequiredViewAsType(source, R.id.action_parent, "field 'root'", LinearLayout.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.actionImageView, "field 'iconImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.actionTextView, "field 'nameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilledFormActionsAdapter.ActionsViewHolder target = this.target;
        // target is cleared on the first unbind, so unbinding twice throws rather than silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.iconImageView = null;
        target.nameTextView = null;
    }
}
