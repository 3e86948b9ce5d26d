/*
 * Binds the add-tag layout: an add label, a BorderedRoundView, a container, a name field and a
 * color selector row, under a RelativeLayout root. inflate builds the layout and delegates to
 * bind, which finds each child by id and constructs the binding only when all five are present.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.BorderedRoundView;

public final class AddTagBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView add;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by lookup.
   */
  public final RelativeLayout addTagLayoutRoot;

  /**
   * Declared with the app's own BorderedRoundView type, so the lookup's result must be an instance
   * of that class.
   */
  public final BorderedRoundView color;

  public final RelativeLayout container;

  public final EditText name;

  public final LinearLayout selectColor;

  private AddTagBinding(RelativeLayout rootView, TextView add,
      RelativeLayout addTagLayoutRoot, BorderedRoundView color,
      RelativeLayout container, EditText name,
      LinearLayout selectColor) {
    this.rootView = rootView;
    this.add = add;
    this.addTagLayoutRoot = addTagLayoutRoot;
    this.color = color;
    this.container = container;
    this.name = name;
    this.selectColor = selectColor;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AddTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddTagBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order is the add lookup, then the root cast, then color, container, name and
    // select_color; the first null ends the block with id naming that view. For example, a missing
    // name leaves select_color unchecked.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Placed after the add lookup, so a root that is not a RelativeLayout fails only once add
      // has been found.
      RelativeLayout addTagLayoutRoot = (RelativeLayout) rootView;

      id = R.id.color;
      BorderedRoundView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_color;
      LinearLayout selectColor = ViewBindings.findChildViewById(rootView, id);
      if (selectColor == null) {
        break missingId;
      }

      return new AddTagBinding((RelativeLayout) rootView, add, addTagLayoutRoot, color, container,
          name, selectColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
