/*
 * Inflates or binds the bottom_menu_list_item_text_with_icon_new_design layout and exposes its
 * itemChecked and itemIcon images and its title under a LinearLayout root. bind looks up each
 * child among the root's descendants in a fixed order and builds the binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListItemTextWithIconNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView itemChecked;

  public final ImageView itemIcon;

  public final AppCompatTextView title;

  private BottomMenuListItemTextWithIconNewDesignBinding(LinearLayout rootView,
      ImageView itemChecked, ImageView itemIcon, AppCompatTextView title) {
    this.rootView = rootView;
    this.itemChecked = itemChecked;
    this.itemIcon = itemIcon;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListItemTextWithIconNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemTextWithIconNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take the parent's layout params
    // without being added; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.bottom_menu_list_item_text_with_icon_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemTextWithIconNewDesignBinding bind(View rootView) {
    int id;
    // Control leaves this block either by returning a complete binding or by break with id still
    // naming the failed lookup. For example, a missing itemIcon leaves id equal to R.id.itemIcon.
    missingId: {
      id = R.id.itemChecked;
      ImageView itemChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemChecked == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomMenuListItemTextWithIconNewDesignBinding((LinearLayout) rootView,
          itemChecked, itemIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
