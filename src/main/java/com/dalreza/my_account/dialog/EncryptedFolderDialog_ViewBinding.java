/*
 * Wires EncryptedFolderDialog to its inflated view. successContainer is looked up by id, and the
 * close and ok views each get a debounced listener that calls close. unbind clears the field and
 * both listeners, and throws if called a second time.
 */
package com.dalreza.my_account.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class EncryptedFolderDialog_ViewBinding implements Unbinder {
  private EncryptedFolderDialog target;

  /**
   * Each clickable view is kept so unbind can remove its listener, which otherwise keeps a
   * reference to the dialog.
   */
  private View view2131362227;

  private View view2131363029;

  @UiThread
  public EncryptedFolderDialog_ViewBinding(final EncryptedFolderDialog target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed success_container, close or ok id throws IllegalStateException
    // while binding, naming the field or method.
    target.successContainer = Utils.findRequiredViewAsType(source, R.id.success_container, "field 'successContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'close'");
    view2131363029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EncryptedFolderDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successContainer = null;

    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131363029.setOnClickListener(null);
    view2131363029 = null;
  }
}
