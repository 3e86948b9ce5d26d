/*
 * Binds a list row's title view into ListItemViewHolder.item by id; unbind clears that field and
 * throws on a second call.
 */
package com.dalreza.my_account.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListDialogAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  private ListDialogAdapter.ListItemViewHolder target;

  @UiThread
  public ListDialogAdapter$ListItemViewHolder_ViewBinding(
      ListDialogAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout has no title view of type AppCompatTextView.
    target.item = Utils.findRequiredViewAsType(source, R.id.title, "field 'item'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialogAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
