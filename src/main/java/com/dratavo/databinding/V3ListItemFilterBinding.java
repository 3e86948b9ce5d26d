/*
 * Binds one row of the v3_list_item_filter layout: a RelativeLayout root holding a sort icon and a
 * sort-name TextView. Both inflate overloads pass the new row to bind, which looks up the two
 * children, throws if either is absent, and otherwise returns a binding whose fields are all
 * non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V3ListItemFilterBinding implements ViewBinding {
  /**
   * Set from bind's argument cast to RelativeLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvSortName;

  private V3ListItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSort,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, and only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.v3_list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ListItemFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // iv_sort is checked before tv_sort_name, so a row missing both reports iv_sort.
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      return new V3ListItemFilterBinding((RelativeLayout) rootView, ivSort, tvSortName);
    }
    // Reached only after a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
