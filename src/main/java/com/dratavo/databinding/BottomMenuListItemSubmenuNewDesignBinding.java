/*
 * Inflates or binds the bottom_menu_list_item_submenu_new_design layout: a ConstraintLayout root
 * with itemDescription and title TextViews and itemIcon and itemNext ImageViews. Every path goes
 * through bind, which must find all four children by ID before building the binding. Otherwise
 * bind throws, naming the first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListItemSubmenuNewDesignBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once in the private constructor, which only bind calls after checking
   * every lookup, so each one is non-null in any instance.
   */
  public final TextView itemDescription;

  public final ImageView itemIcon;

  public final ImageView itemNext;

  public final TextView title;

  private BottomMenuListItemSubmenuNewDesignBinding(ConstraintLayout rootView,
      TextView itemDescription, ImageView itemIcon, ImageView itemNext, TextView title) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemNext = itemNext;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListItemSubmenuNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemSubmenuNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_menu_list_item_submenu_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemSubmenuNewDesignBinding bind(View rootView) {
    int id;
    // Lookups run in the order itemDescription, itemIcon, itemNext, title, and id is updated
    // before each, so the message names the earliest absent view. If only itemNext is missing, the
    // exception carries the itemNext resource name.
    missingId: {
      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemNext;
      ImageView itemNext = ViewBindings.findChildViewById(rootView, id);
      if (itemNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomMenuListItemSubmenuNewDesignBinding((ConstraintLayout) rootView,
          itemDescription, itemIcon, itemNext, title);
    }
    // Resolves the integer ID to its resource name only to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
