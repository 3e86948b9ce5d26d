/*
 * Looks up the view fields of ThreeLineProjectsAdapterDelegate.ProjectViewHolder in an inflated
 * row and clears them again on unbind. The superclass binding handles the fields inherited from
 * ViewHolderWithTags before this class binds its own.
 */
package com.dalreza.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dratavo.R;

import butterknife.internal.Utils;

public class ThreeLineProjectsAdapterDelegate$ProjectViewHolder_ViewBinding extends BaseProjectAdapter$ViewHolderWithTags_ViewBinding {
  private ThreeLineProjectsAdapterDelegate.ProjectViewHolder target;

  @UiThread
  public ThreeLineProjectsAdapterDelegate$ProjectViewHolder_ViewBinding(
      ThreeLineProjectsAdapterDelegate.ProjectViewHolder target, View source) {
    super(target, source);
    // The holder is kept so unbind can null the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, with the
    // quoted field name in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.dot = Utils.findRequiredView(source, com.dratavo.R.id.dot, "field 'dot'");
    target.text1 = Utils.findRequiredViewAsType(source, com.dratavo.R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.dratavo.R.id.text3, "field 'text3'", TextView.class);
    target.templateIcon = Utils.findRequiredViewAsType(source, com.dratavo.R.id.templateIcon, "field 'templateIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThreeLineProjectsAdapterDelegate.ProjectViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.dot = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.templateIcon = null;

    // Superclass fields are cleared after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
