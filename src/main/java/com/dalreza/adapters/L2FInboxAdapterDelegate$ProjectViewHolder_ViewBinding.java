/*
 * Connects the L2F inbox row holder's fields to the views of an inflated row by id, and
 * disconnects them on unbind.
 */
package com.dalreza.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratavo.R;

public class L2FInboxAdapterDelegate$ProjectViewHolder_ViewBinding extends BaseProjectAdapter$ViewHolderWithTags_ViewBinding {
  private L2FInboxAdapterDelegate.ProjectViewHolder target;

  @UiThread
  public L2FInboxAdapterDelegate$ProjectViewHolder_ViewBinding(
      L2FInboxAdapterDelegate.ProjectViewHolder target, View source) {
    // The superclass binds the inherited tag fields first.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has a different type, so
    // the row layout must contain every id listed here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The icon id comes from the appcompat resources, not from the app's own R class.
    target.icon = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.icon, "field 'icon'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.counterContainer = Utils.findRequiredViewAsType(source, R.id.counter_container, "field 'counterContainer'", RelativeLayout.class);
    target.counterNew = Utils.findRequiredViewAsType(source, R.id.counter_new, "field 'counterNew'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.viewed = Utils.findRequiredView(source, R.id.viewed, "field 'viewed'");
    target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vgRoot, "field 'vgRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    L2FInboxAdapterDelegate.ProjectViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.icon = null;
    target.counter = null;
    target.counterContainer = null;
    target.counterNew = null;
    target.menu = null;
    target.viewed = null;
    target.vgRoot = null;

    // Own fields are cleared before the superclass clears the inherited ones.
    super.unbind();

  }
}
