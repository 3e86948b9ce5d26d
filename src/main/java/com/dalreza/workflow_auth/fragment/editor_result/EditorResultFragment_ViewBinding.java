/*
 * Fills EditorResultFragment's view fields from a source view. Title, message and icon are found
 * by the appcompat ids, and the button by the app's ok_btn id.
 */
package com.dalreza.workflow_auth.fragment.editor_result;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds EditorResultFragment's title, message, icon and button, and unbind releases them.
 */
public class EditorResultFragment_ViewBinding implements Unbinder {
  private EditorResultFragment target;

  @UiThread
  public EditorResultFragment_ViewBinding(EditorResultFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and names the field
    // in its message.
    target.title = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.message, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.icon, "field 'icon'", ImageView.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'finishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorResultFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.icon = null;
    target.finishBtn = null;
  }
}
