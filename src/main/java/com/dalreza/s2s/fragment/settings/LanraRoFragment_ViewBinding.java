/*
 * Binds the fragment's back button to its backBtn field and clears it again. The lookup throws if
 * the layout has no view with that id, and a second unbind() call throws instead of clearing
 * twice.
 */
package com.dalreza.s2s.fragment.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class LanraRoFragment_ViewBinding implements Unbinder {
  private LanraRoFragment target;

  public LanraRoFragment_ViewBinding(LanraRoFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LanraRoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
