/*
 * Wraps the bottom_menu_list_divider_new_design layout, a FrameLayout root with no child views
 * bound by ID, so inflating or binding only null-checks and casts that root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class BottomMenuListDividerNewDesignBinding implements ViewBinding {
  private final FrameLayout rootView;

  private BottomMenuListDividerNewDesignBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListDividerNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListDividerNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attachToRoot is false. Attachment happens
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_menu_list_divider_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListDividerNewDesignBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomMenuListDividerNewDesignBinding((FrameLayout) rootView);
  }
}
