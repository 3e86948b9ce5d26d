/*
 * Attaches the three views of an add-form row to its view holder's fields and detaches them again.
 * Binding happens in the constructor, and unbind may be called once.
 */
package com.dratavo.mydocs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class AddFormAdapter$AddFormViewHolder_ViewBinding implements Unbinder {
  private AddFormAdapter.AddFormViewHolder target;

  /**
   * Looks up each view by id inside the row and checks its type; a missing or mistyped view
   * throws, with the field name in the message.
   */
  public AddFormAdapter$AddFormViewHolder_ViewBinding(AddFormAdapter.AddFormViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.add_new_item_root, "field 'root'", LinearLayout.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFormAdapter.AddFormViewHolder target = this.target;
    // A second unbind call fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.iconImageView = null;
    target.textView = null;
  }
}
