/*
 * Looks up the login settings container, the auth settings container and the scroll view in the
 * given source view and stores them in the fragment's fields, then sets those fields back to null
 * on unbind. Construction throws if any of the three ids is missing from the source.
 */
package com.dalreza.my_account.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class MyAccountSettingsFragmentLarge_ViewBinding implements Unbinder {
  private MyAccountSettingsFragmentLarge target;

  public MyAccountSettingsFragmentLarge_ViewBinding(MyAccountSettingsFragmentLarge target,
      View source) {
    this.target = target;

    target.loginSettingsContainer = Utils.findRequiredViewAsType(source, R.id.login_settings_container, "field 'loginSettingsContainer'", LinearLayout.class);
    target.authSettingsContainer = Utils.findRequiredViewAsType(source, R.id.auth_settings_container, "field 'authSettingsContainer'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyAccountSettingsFragmentLarge target = this.target;
    // A binding can be used only once: the target reference is set to null just below, so a second
    // unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginSettingsContainer = null;
    target.authSettingsContainer = null;
    target.parent = null;
  }
}
