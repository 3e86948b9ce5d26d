/*
 * Holds the views of R.layout.fragment_delete_account_zero_step_old_design, whose root is a
 * ConstraintLayout. It carries the same five views as the other zero-step holders plus a
 * topDivider. inflate produces the tree and passes it to bind. bind checks six ids in declaration
 * order and builds the holder only when all six resolve, so each public field is non-null. A
 * missing view stops the search and raises an exception naming that id.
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

public final class FragmentDeleteAccountZeroStepOldDesignBinding implements ViewBinding {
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

  @NonNull
  public final View topDivider;

  /**
   * Private and called from bind alone, which gathers all six views before constructing.
   */
  private FragmentDeleteAccountZeroStepOldDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Button buttonDelete, @NonNull Button buttonKeep,
      @NonNull TextView displayText, @NonNull ToolbarNewDesign toolbar,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonDelete = buttonDelete;
    this.buttonKeep = buttonKeep;
    this.displayText = displayText;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root already cast to ConstraintLayout in bind.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepOldDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and false, so nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepOldDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params and bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_delete_account_zero_step_old_design, parent, false);
    // A true flag with a null parent would fail in addView; attaching needs a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepOldDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // Plain View lookup: any view class with bottomDivider's id is accepted. topDivider at the
      // end is the same.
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

      id = R.id.topDivider;
      // topDivider is the last check, so a layout lacking only this view still gets the five
      // earlier lookups before failing.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentDeleteAccountZeroStepOldDesignBinding((ConstraintLayout) rootView,
          bottomDivider, buttonDelete, buttonKeep, displayText, toolbar, topDivider);
    }
    // Example: if only topDivider is absent, id ends at R.id.topDivider after five successful
    // lookups, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
