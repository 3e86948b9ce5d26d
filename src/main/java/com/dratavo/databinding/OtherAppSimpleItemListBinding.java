/*
 * Wraps the other_app_simple_item_list view tree: a ConstraintLayout root with six required
 * children. These are a LinearLayout group, two TextViews, an ImageView, and two views named
 * divider and openApp. bind looks each one up in order and throws on the first absent id.
 * Instances exist only when all six were found, whether built from inflate or from a
 * caller-supplied view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OtherAppSimpleItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appGroup;

  @NonNull
  public final TextView description;

  /**
   * Declared as plain View, so any widget type carrying R.id.divider satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openApp;

  private OtherAppSimpleItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appGroup, @NonNull TextView description, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView openApp) {
    this.rootView = rootView;
    this.appGroup = appGroup;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.name = name;
    this.openApp = openApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order is appGroup, description, divider, icon, name, open_app. If both divider and name
   * are absent, the exception names divider, since the break comes first. Mixed id styles
   * (appGroup versus open_app) are resource names and must match the XML exactly.
   */
  @NonNull
  public static OtherAppSimpleItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout appGroup = ViewBindings.findChildViewById(rootView, R.id.appGroup);
      if (appGroup == null) {
        id = R.id.appGroup;
        break missingId;
      }

      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView openApp = ViewBindings.findChildViewById(rootView, R.id.open_app);
      if (openApp == null) {
        id = R.id.open_app;
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all lookups pass. A root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new OtherAppSimpleItemListBinding((ConstraintLayout) rootView, appGroup, description,
          divider, icon, name, openApp);
    }
    // The failing id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherAppSimpleItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppSimpleItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below. If attachToParent is true and parent is null,
    // that call throws.
    View root = inflater.inflate(R.layout.other_app_simple_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
