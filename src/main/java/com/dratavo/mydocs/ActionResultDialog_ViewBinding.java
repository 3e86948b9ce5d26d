/*
 * Binds the views of ActionResultDialog from a source view into its fields and clears them again.
 * The constructor looks each view up by id and fails if one is missing; unbind may run only once
 * and sets the fields back to null.
 */
package com.dratavo.mydocs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds ActionResultDialog's icon, message, button and button container, and unbind releases them.
 */
public class ActionResultDialog_ViewBinding implements Unbinder {
  private ActionResultDialog target;

  @UiThread
  public ActionResultDialog_ViewBinding(ActionResultDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", TextView.class);
    // The container is bound as a plain View, so any view type with that id fits.
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttonsContainer, "field 'buttonsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionResultDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvMessage = null;
    target.positiveButton = null;
    target.buttonsContainer = null;
  }
}
