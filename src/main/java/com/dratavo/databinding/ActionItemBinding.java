/*
 * Binds the action_item layout: a RelativeLayout root plus an image view, a text view and a
 * divider found by id. The root itself is also exposed as actionParent. A missing child stops
 * binding with a NullPointerException that names its id.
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

public final class ActionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionImageView;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout actionParent;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final View divider;

  private ActionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionImageView,
      @NonNull RelativeLayout actionParent, @NonNull TextView actionTextView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.actionParent = actionParent;
    this.actionTextView = actionTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit the
    // parent, and inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.action_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionImageView;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only below the
      // root and would never match the root's own id. This step cannot yield null; it can only
      // throw ClassCastException.
      RelativeLayout actionParent = (RelativeLayout) rootView;

      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ActionItemBinding((RelativeLayout) rootView, actionImageView, actionParent,
          actionTextView, divider);
    }
    // Reached only through a break. id then holds the first of actionImageView, actionTextView or
    // divider that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
