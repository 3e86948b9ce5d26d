/*
 * Fills the fields of a SimpleAppItemViewHolder from an inflated simple app row: four typed views,
 * plus the divider, which is taken as a plain View with no type check. unbind nulls all five
 * fields and marks the binding as used.
 */
package com.dalreza.other_apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for SimpleAppItemViewHolder. The icon id comes from appcompat's R and the
 * rest from com.dratavo.R.
 */
public class SimpleAppAdapter$SimpleAppItemViewHolder_ViewBinding implements Unbinder {
  private SimpleAppAdapter.SimpleAppItemViewHolder target;

  public SimpleAppAdapter$SimpleAppItemViewHolder_ViewBinding(SimpleAppAdapter.SimpleAppItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field name
    // in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dratavo.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.dratavo.R.id.description, "field 'description'", TextView.class);
    target.openApp = Utils.findRequiredViewAsType(source, com.dratavo.R.id.open_app, "field 'openApp'", TextView.class);
    target.divider = Utils.findRequiredView(source, com.dratavo.R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SimpleAppAdapter.SimpleAppItemViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.description = null;
    target.openApp = null;
    target.divider = null;
  }
}
