/*
 * Assigns three views from PasswordDialogFragment's layout to its fields when built with the
 * dialog's root view, and clears those fields on unbind. Each binding allows only one unbind.
 */
package com.dalreza.dalletro.utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds PasswordDialogFragment's close view, confirm button and password field, and unbind releases them.
 */
public class PasswordDialogFragment_ViewBinding implements Unbinder {
  private PasswordDialogFragment target;

  @UiThread
  public PasswordDialogFragment_ViewBinding(PasswordDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // instead of leaving the field null.
    target.tvHeaderClose = Utils.findRequiredView(source, R.id.tvHeaderClose, "field 'tvHeaderClose'");
    target.btnConfirm = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDialogFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderClose = null;
    target.btnConfirm = null;
    target.etPassword = null;
  }
}
