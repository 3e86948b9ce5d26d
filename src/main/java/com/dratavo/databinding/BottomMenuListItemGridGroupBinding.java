/*
 * Inflates or binds the bottom_menu_list_item_grid_group layout, holding its LinearLayoutCompat
 * root with the icon, title and unavailable_feature views. Inflation ends in bind, which requires
 * all three children. Otherwise bind throws a NullPointerException carrying the resource name of
 * the first ID it could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListItemGridGroupBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatImageView unavailableFeature;

  private BottomMenuListItemGridGroupBinding(LinearLayoutCompat rootView, AppCompatImageView icon,
      AppCompatTextView title, AppCompatImageView unavailableFeature) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.unavailableFeature = unavailableFeature;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static BottomMenuListItemGridGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemGridGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_menu_list_item_grid_group, parent, false);
    // Adding here rather than through inflate's attachToRoot keeps the return value the inflated
    // root. A null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemGridGroupBinding bind(View rootView) {
    int id;
    // Lookups run icon, title, unavailable_feature, and id is set before each search. So when both
    // title and unavailable_feature are absent, the error reports title, the earlier one.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unavailable_feature;
      AppCompatImageView unavailableFeature = ViewBindings.findChildViewById(rootView, id);
      if (unavailableFeature == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayoutCompat.
      return new BottomMenuListItemGridGroupBinding((LinearLayoutCompat) rootView, icon, title,
          unavailableFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
