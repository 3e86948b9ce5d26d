/*
 * Binds the share_empty_list_item layout, which has no named children, so a binding holds only its
 * LinearLayout root. Both inflate overloads inflate without attaching, optionally add the root to
 * parent, and then call bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ShareEmptyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShareEmptyListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEmptyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the view passed to bind is the layout root and not parent.
    View root = inflater.inflate(R.layout.share_empty_list_item, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareEmptyListItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check guards the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ShareEmptyListItemBinding((LinearLayout) rootView);
  }
}
