/*
 * Binds the activity_project_simple_action_new_design layout, whose ConstraintLayout root holds a
 * Button, an InputNewDesign and a Toolbar. inflate creates the views, and bind finds those three
 * children by id. It returns a binding only when all three are present; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityProjectSimpleActionNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final InputNewDesign inputField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, so all three fields are non-null once the object exists.
   */
  private ActivityProjectSimpleActionNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull InputNewDesign inputField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.inputField = inputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectSimpleActionNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectSimpleActionNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; if it is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_project_simple_action_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectSimpleActionNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call, and id then holds the failed lookup; for example, it is
    // R.id.inputField when only the input is absent.
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.inputField;
      InputNewDesign inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ActivityProjectSimpleActionNewDesignBinding((ConstraintLayout) rootView,
          buttonAction, inputField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
