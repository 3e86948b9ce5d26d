/*
 * Inflates or binds the bottom_menu_list_item_title layout, whose LinearLayout root holds a single
 * required title text view. bind finds that view by ID below the root and throws a
 * NullPointerException with its resource name if it is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListItemTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView title;

  private BottomMenuListItemTitleBinding(LinearLayout rootView, AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListItemTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below when attachToParent is true,
    // so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_menu_list_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // The search covers the root's children and their descendants, not the root itself, so a
      // root carrying R.id.title would not satisfy it.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomMenuListItemTitleBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
