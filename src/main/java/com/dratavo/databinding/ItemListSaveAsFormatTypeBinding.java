/*
 * Gives typed access to the three child views of one inflated list row. The inflate overloads
 * create the view and delegate to bind. bind looks up icon, text and tick in that order and casts
 * the root to RelativeLayout. A missing child produces a NullPointerException naming it.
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

public final class ItemListSaveAsFormatTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView tick;

  private ItemListSaveAsFormatTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSaveAsFormatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSaveAsFormatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row, not the parent. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_save_as_format_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSaveAsFormatTypeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id always holds the id being looked up. For example, if text is missing, the break leaves id
    // as text, and tick is not checked.
    missingId: {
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

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a wrong root type throws a ClassCastException here.
      return new ItemListSaveAsFormatTypeBinding((RelativeLayout) rootView, icon, text, tick);
    }
    // Converts the id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
