/*
 * Binds the portrait activity's data container on top of the bindings its parent class sets up,
 * and clears it again on unbind.
 */
package com.dalreza.my_account.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dratavo.R;

public class MyAccountActivityPort_ViewBinding extends MyAccountActivity_ViewBinding {
  private MyAccountActivityPort target;

  public MyAccountActivityPort_ViewBinding(MyAccountActivityPort target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivityPort_ViewBinding(MyAccountActivityPort target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a LinearLayout.
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'dataContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAccountActivityPort target = this.target;
    // A second unbind throws; this class's field is nulled before super.unbind clears the
    // parent's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataContainer = null;

    super.unbind();
  }
}
