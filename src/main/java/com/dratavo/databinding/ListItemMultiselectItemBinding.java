/*
 * Holds typed references to the views of the multiselect list-item layout, so callers avoid
 * repeated ID lookups. Callers get an instance from inflate, which inflates the layout and hands
 * the root to bind; bind can also wrap a row view that was already inflated. bind looks up each
 * required child by ID and throws on the first one that is absent, so every public field of a
 * returned binding is non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ListItemMultiselectItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnMenu;

  public final ImageButton btnSelect;

  public final TextView tvDate;

  public final TextView tvName;

  /**
   * Refers to the same object as rootView, because bind fills both from the one cast of the root
   * view.
   */
  public final ConstraintLayout vgRoot;

  private ListItemMultiselectItemBinding(ConstraintLayout rootView,
      ImageButton btnMenu, ImageButton btnSelect, TextView tvDate,
      TextView tvName, ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnSelect = btnSelect;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemMultiselectItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemMultiselectItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root, while false leaves attaching to
    // the explicit addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_multiselect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemMultiselectItemBinding bind(View rootView) {
    // Keeps the ID looked up most recently, so that leaving the labeled block early names the
    // missing view. For example, if btnMenu is found and btnSelect is not, the message names
    // R.id.btnSelect.
    int id;
    missingId: {
      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      ImageButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is itself the vgRoot view, so no lookup is needed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new ListItemMultiselectItemBinding((ConstraintLayout) rootView, btnMenu, btnSelect,
          tvDate, tvName, vgRoot);
    }
    // Converts the numeric ID into its "package:type/entry" resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
