/*
 * Holds the views of R.layout.fragment_delete_account_zero_step, whose root is a ConstraintLayout:
 * a divider, two buttons, a text view and a ToolbarNewDesign. inflate builds the view tree,
 * optionally adds it to a parent, and hands it to bind. bind resolves the five ids in declaration
 * order and either builds the holder or throws for the first missing one. Because of that, every
 * public field is non-null and fixed once the object exists.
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

public final class FragmentDeleteAccountZeroStepBinding implements ViewBinding {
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
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private FragmentDeleteAccountZeroStepBinding(@NonNull ConstraintLayout rootView,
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
    // Narrows ViewBinding's View return to ConstraintLayout, the type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the layout params without
    // attaching the view, so the returned root is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account_zero_step, parent, false);
    // A true flag with a null parent fails in addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountZeroStepBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // bottomDivider is requested as a plain View, so any view type with that id passes. The
      // typed lookups that follow throw ClassCastException at the assignment if the view with that
      // id has another class.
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

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDeleteAccountZeroStepBinding((ConstraintLayout) rootView, bottomDivider,
          buttonDelete, buttonKeep, displayText, toolbar);
    }
    // Example: when displayText is absent, id still equals R.id.displayText and toolbar is never
    // searched. The exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
