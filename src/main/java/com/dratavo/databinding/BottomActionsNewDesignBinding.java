/*
 * Gives typed access to the root of the bottom_actions_new_design layout, which has no child views
 * bound by ID. Both inflate overloads lead into bind, which only null-checks and casts the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class BottomActionsNewDesignBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  private BottomActionsNewDesignBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static BottomActionsNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomActionsNewDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends its layout params. The view is
    // added below only on request, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_actions_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomActionsNewDesignBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomActionsNewDesignBinding((LinearLayoutCompat) rootView);
  }
}
