/*
 * Holds the views of R.layout.fragment_delete_account_zero_step_new_design, whose root is a
 * ConstraintLayout. The fields have the same names and types as the other zero-step holder, but
 * the views come from a different layout resource. The flow is inflate, then optional addView,
 * then bind. bind finds the five children in a fixed order and refuses to build a holder unless
 * all are present, so the public fields are never null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentDeleteAccountZeroStepNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonKeep;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final ToolbarNewDesign toolbar;

  /**
   * Private; bind is its sole caller and supplies views it has already null-checked.
   */
  private FragmentDeleteAccountZeroStepNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Button buttonDelete, @NonNull Button buttonKeep,
      @NonNull TextView displayText, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonDelete = buttonDelete;
    this.buttonKeep = buttonKeep;
    this.displayText = displayText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so callers can use constraint-specific APIs on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params come from the layout
    // file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag. The optional attach happens below, which
    // keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account_zero_step_new_design, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // Only bottomDivider is requested as a plain View. Every other field is requested as a
      // narrower type, and a view of the wrong class with that id throws ClassCastException on
      // assignment.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonKeep;
      Button buttonKeep = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeep == null) {
        break missingId;
      }

      id = R.id.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a ConstraintLayout.
      return new FragmentDeleteAccountZeroStepNewDesignBinding((ConstraintLayout) rootView,
          bottomDivider, buttonDelete, buttonKeep, displayText, toolbar);
    }
    // id is left at the failed lookup. A missing buttonKeep, for example, yields its resource
    // name, with displayText and toolbar never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
