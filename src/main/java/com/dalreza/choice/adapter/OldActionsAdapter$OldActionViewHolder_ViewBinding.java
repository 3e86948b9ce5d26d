/*
 * Connects OldActionViewHolder's annotated fields to their views. The constructor looks up the
 * image, text and divider views by id within the row and stores them on the holder. unbind later
 * clears them, and it can run only once per binding.
 */
package com.dalreza.choice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class OldActionsAdapter$OldActionViewHolder_ViewBinding implements Unbinder {
  private OldActionsAdapter.OldActionViewHolder target;

  public OldActionsAdapter$OldActionViewHolder_ViewBinding(OldActionsAdapter.OldActionViewHolder target,
      View source) {
    this.target = target;

    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.actionImageView, "field 'actionImageView'", ImageView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.actionTextView, "field 'actionTextView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    OldActionsAdapter.OldActionViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionImageView = null;
    target.actionTextView = null;
    target.divider = null;
  }
}
