/*
 * Fills the three row views of an ActionsAdapter.ActionsViewHolder by id and nulls them on unbind.
 * Because the fields are assigned from this separate class, they cannot be private in the holder.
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

public class ActionsAdapter$ActionsViewHolder_ViewBinding implements Unbinder {

    private ActionsAdapter.ActionsViewHolder target;

    @UiThread
    public ActionsAdapter$ActionsViewHolder_ViewBinding(ActionsAdapter.ActionsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // the action_item layout must provide all three ids with these view classes.
        target.root = Utils.findRequiredViewAsType(source, R.id.action_parent, "field 'root'", LinearLayout.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.actionImageView, "field 'iconImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.actionTextView, "field 'nameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionsAdapter.ActionsViewHolder target = this.target;
        // The stored target is nulled on the first unbind, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.iconImageView = null;
        target.nameTextView = null;
    }
}
