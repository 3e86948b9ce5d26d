/*
 * Finds the screen's parent layout in the given view and stores it on the fragment; unbind clears
 * that field and may run only once.
 */
package com.dalreza.my_account.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds AuthSecuritySettingsFragment's parent layout, and unbind releases it.
 */
public class AuthSecuritySettingsFragment_ViewBinding implements Unbinder {
  private AuthSecuritySettingsFragment target;

  @UiThread
  public AuthSecuritySettingsFragment_ViewBinding(AuthSecuritySettingsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or the view is not a
    // LinearLayout.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSecuritySettingsFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
  }
}
