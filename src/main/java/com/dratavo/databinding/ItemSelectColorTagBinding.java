/*
 * Binds a color-tag choice row: a BorderedRoundView, a name TextView and a tick ImageView under a
 * RelativeLayout root. inflate builds the tree from R.layout.item_select_color_tag, and bind
 * resolves the three children in order. A binding exists only when all three were found; otherwise
 * a NullPointerException names the first missing ID.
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
import com.dratavo.mydocs.view.BorderedRoundView;

public final class ItemSelectColorTagBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final BorderedRoundView icon;

  public final TextView name;

  public final ImageView tick;

  private ItemSelectColorTagBinding(RelativeLayout rootView,
      BorderedRoundView icon, TextView name, ImageView tick) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.tick = tick;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row is inflated without parent layout parameters and is
   * never attached.
   */
  public static ItemSelectColorTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. addView runs only when attachToParent is true, and then
   * parent must not be null.
   */
  public static ItemSelectColorTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_color_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectColorTagBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Lookups run icon, name, tick. If name and tick are both missing, id equals R.id.name at the
    // break, so the error reports name and the tick lookup never runs.
    missingId: {
      id = R.id.icon;
      BorderedRoundView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemSelectColorTagBinding((RelativeLayout) rootView, icon, name, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
