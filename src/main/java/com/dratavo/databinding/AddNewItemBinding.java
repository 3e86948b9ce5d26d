/*
 * Binds the add-new-item layout, a LinearLayout holding an icon and a text label, to typed fields.
 * inflate builds the layout and delegates to bind, which looks up the children and constructs the
 * binding only when both are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddNewItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself into this field instead of
   * looking it up by id.
   */
  public final LinearLayout addNewItemRoot;

  public final ImageView icon;

  public final TextView text;

  private AddNewItemBinding(LinearLayout rootView, LinearLayout addNewItemRoot,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.addNewItemRoot = addNewItemRoot;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddNewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddNewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddNewItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast, and the one passed to the constructor, throw ClassCastException when the root
      // is not a LinearLayout, before any id lookup runs.
      LinearLayout addNewItemRoot = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AddNewItemBinding((LinearLayout) rootView, addNewItemRoot, icon, text);
    }
    // Reached only through a break, so id names the view for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
