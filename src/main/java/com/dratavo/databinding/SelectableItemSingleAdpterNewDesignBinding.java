/*
 * Binds a one-line selectable list row with a firstLine TextView and a tick ImageView. It has the
 * same layout flow as the two-line row, minus secondLine. inflate builds the row from
 * R.layout.selectable_item_single_adpter_new_design and calls bind. bind checks firstLine and then
 * tick, and reports the first missing one in a NullPointerException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SelectableItemSingleAdpterNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final ImageView tick;

  private SelectableItemSingleAdpterNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.tick = tick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row and the parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.selectable_item_single_adpter_new_design, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only firstLine is reported, because its lookup runs first.
    missingId: {
      id = R.id.firstLine;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new SelectableItemSingleAdpterNewDesignBinding((LinearLayout) rootView, firstLine,
          tick);
    }
    // id still names the lookup that returned null; getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
