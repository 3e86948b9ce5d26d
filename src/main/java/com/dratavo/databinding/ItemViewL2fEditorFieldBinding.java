/*
 * Wraps R.layout.item_view_l2f_editor_field, whose root is itself a TextView, so getRoot is the
 * only view the binding gives access to. inflate passes the view straight to bind, which only
 * null-checks and casts.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ItemViewL2fEditorFieldBinding implements ViewBinding {
  private final TextView rootView;

  private ItemViewL2fEditorFieldBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemViewL2fEditorFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewL2fEditorFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_l2f_editor_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. A null view throws NullPointerException with the message
   * rootView, and a non-TextView root fails the cast.
   */
  public static ItemViewL2fEditorFieldBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewL2fEditorFieldBinding((TextView) rootView);
  }
}
