/*
 * Looks up the view fields of TwoLineProjectsAdapterDelegate.ProjectViewHolder in an inflated row
 * and clears them again on unbind. The superclass binding first handles the fields inherited from
 * ViewHolderWithTags. Every field set in the constructor is nulled in unbind, so both lists must
 * change together.
 */
package com.dalreza.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratavo.R;

public class TwoLineProjectsAdapterDelegate$ProjectViewHolder_ViewBinding extends BaseProjectAdapter$ViewHolderWithTags_ViewBinding {
  private TwoLineProjectsAdapterDelegate.ProjectViewHolder target;

  @UiThread
  public TwoLineProjectsAdapterDelegate$ProjectViewHolder_ViewBinding(
      TwoLineProjectsAdapterDelegate.ProjectViewHolder target, View source) {
    super(target, source);
    // The holder is kept so unbind can null the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, with the
    // quoted field name in the message.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.text2, "field 'text2'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.icon, "field 'icon'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'tagsContainer'", LinearLayout.class);
    // The multiselect container is bound as a plain View, so no type check is made on it.
    target.multiselectContainer = Utils.findRequiredView(source, R.id.multiselect_container, "field 'multiselectContainer'");
  }

  @Override
  public void unbind() {
    TwoLineProjectsAdapterDelegate.ProjectViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.icon = null;
    target.menu = null;
    target.dot = null;
    target.tagsContainer = null;
    target.multiselectContainer = null;

    // Superclass fields are cleared last, after this class's own.
    super.unbind();
  }
}
