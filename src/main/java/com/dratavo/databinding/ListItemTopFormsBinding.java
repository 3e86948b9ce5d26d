/*
 * Wraps the top-forms list-item layout, whose root is a single AppCompatTextView with no child
 * views to look up. inflate inflates the layout and passes it to bind, which only rejects null and
 * casts.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ListItemTopFormsBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  private ListItemTopFormsBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ListItemTopFormsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTopFormsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false defers attaching to the addView below; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_top_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTopFormsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    return new ListItemTopFormsBinding((AppCompatTextView) rootView);
  }
}
