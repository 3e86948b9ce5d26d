/*
 * Attaches debounced click listeners from the login_settings and auth_settings views to the
 * fragment's two menu handlers. The views are kept so unbind can remove the listeners. The
 * fragment has no bound fields, so clearing the listeners is all that unbind does.
 */
package com.dalreza.my_account.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class MenuSettingsFragment_ViewBinding implements Unbinder {
  private MenuSettingsFragment target;

  private View view2131362891;

  private View view2131361979;

  public MenuSettingsFragment_ViewBinding(final MenuSettingsFragment target, View source) {
    this.target = target;

    // One local variable is reused for both lookups. Each result is also kept in its own field for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.login_settings, "method 'onLoginMenuItemClick'");
    view2131362891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginMenuItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_settings, "method 'onAuthMenuItemClick'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthMenuItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target here makes any second call throw before it reaches the view fields, which
    // are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the fragment.
    view2131362891.setOnClickListener(null);
    view2131362891 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
  }
}
