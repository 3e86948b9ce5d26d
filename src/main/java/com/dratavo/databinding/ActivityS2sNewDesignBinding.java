/*
 * Binds the activity_s2s_new_design layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up nine children in a fixed
 * order and either returns a binding holding all of them or throws, naming the first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityS2sNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final InputNewDesign inputSignerEmail;

  @NonNull
  public final InputNewDesign inputSignerName;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityS2sNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend,
      @NonNull LinearLayout groupLayout, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull InputNewDesign inputSignerEmail,
      @NonNull InputNewDesign inputSignerName, @NonNull TextView textViewInfo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.groupLayout = groupLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputSignerEmail = inputSignerEmail;
    this.inputSignerName = inputSignerName;
    this.textViewInfo = textViewInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS2sNewDesignBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching; a null result breaks out of this block, skips the
    // constructor call and falls through to the error below.
    missingId: {
      id = R.id.buttonCancel;
      // The result type is inferred from the assignment, so a child with this id but of another
      // class throws ClassCastException instead of breaking out.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      // Guidelines are required just like visible views, so removing one from the layout makes
      // bind throw.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.inputSignerEmail;
      InputNewDesign inputSignerEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputSignerEmail == null) {
        break missingId;
      }

      id = R.id.inputSignerName;
      InputNewDesign inputSignerName = ViewBindings.findChildViewById(rootView, id);
      if (inputSignerName == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException, and only after all nine children were found.
      return new ActivityS2sNewDesignBinding((ConstraintLayout) rootView, buttonCancel, buttonSend,
          groupLayout, guidelineLeft, guidelineRight, inputSignerEmail, inputSignerName,
          textViewInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityS2sNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no parent from which to build
    // the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS2sNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters, while attach set to
    // false keeps the return value as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_s2s_new_design, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
