/*
 * Holds typed references into swipe_action_item_new_design, whose ConstraintLayout root contains a
 * horizontal guideline, an icon and a name label. The inflate overloads create that tree and defer
 * to bind, the only path to the private constructor, so every instance has passed bind's id
 * checks. bind looks up the guideline, icon and name in that order. It reports the first id it
 * cannot find by throwing NullPointerException with that id's resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SwipeActionItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child view.
   */
  @NonNull
  public final ConstraintLayout root;

  private SwipeActionItemNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.horizontalGuideline = horizontalGuideline;
    this.icon = icon;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeActionItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeActionItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching; when attachToParent is true, a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.swipe_action_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeActionItemNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast happens after all lookups, so missing children are reported first; a root of
      // another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SwipeActionItemNewDesignBinding((ConstraintLayout) rootView, horizontalGuideline,
          icon, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
