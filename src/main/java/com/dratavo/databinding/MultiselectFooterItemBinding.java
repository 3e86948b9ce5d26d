/*
 * Binds a layout that is a single AppCompatButton with no id-bearing children, so the binding
 * exposes only getRoot(). inflate builds R.layout.multiselect_footer_item and optionally adds it
 * to a parent, and bind wraps the root after checking it for null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MultiselectFooterItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private MultiselectFooterItemBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiselect_footer_item, parent, false);
    // The add needs a non-null parent; inflating with false first means the root is not added
    // twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectFooterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new MultiselectFooterItemBinding((AppCompatButton) rootView);
  }
}
