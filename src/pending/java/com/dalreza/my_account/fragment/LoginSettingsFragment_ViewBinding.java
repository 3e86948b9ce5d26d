/*
 * Binds the nine view fields of a LoginSettingsFragment from its inflated layout and clears them
 * again on unbind. Every lookup is required, so a layout missing one of these ids, or holding a
 * view of another type, fails when binding rather than leaving a null field.
 */
package com.dalreza.my_account.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class LoginSettingsFragment_ViewBinding implements Unbinder {
  private LoginSettingsFragment target;

  public LoginSettingsFragment_ViewBinding(LoginSettingsFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.timeZone = Utils.findRequiredViewAsType(source, R.id.time_zone, "field 'timeZone'", TextView.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", RelativeLayout.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'phoneContainer'", RelativeLayout.class);
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", RelativeLayout.class);
    target.timeZoneContainer = Utils.findRequiredViewAsType(source, R.id.time_zone_container, "field 'timeZoneContainer'", RelativeLayout.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.container, "field 'dataContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginSettingsFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null. onLoginSettingsReceived must not run
    // after unbind, or it will write to null views.
    target.email = null;
    target.phoneNumber = null;
    target.password = null;
    target.timeZone = null;
    target.emailContainer = null;
    target.phoneContainer = null;
    target.passwordContainer = null;
    target.timeZoneContainer = null;
    target.dataContainer = null;
  }
}
