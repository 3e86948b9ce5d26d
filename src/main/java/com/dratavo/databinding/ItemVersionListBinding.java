/*
 * Binds a version-list row. It inflates R.layout.item_version_list and exposes an ImageView icon
 * and a TextView label under a RelativeLayout root. bind finds both children by ID before building
 * the binding, so a returned binding never holds a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemVersionListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView label;

  private ItemVersionListBinding(RelativeLayout rootView, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemVersionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view to parent only when attachToParent is true. A null parent
   * with true throws NullPointerException at addView.
   */
  public static ItemVersionListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_version_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVersionListBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Order is icon, then label. With both missing, id is R.id.icon at the break, so the thrown
    // message names icon, not label.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemVersionListBinding((RelativeLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
