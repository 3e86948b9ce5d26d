/*
 * Binds the activity_addressbook_add_edit_new_design layout: a ConstraintLayout root with a
 * confirm button, two Guidelines, three InputNewDesign fields and an AppCompat Toolbar. bind looks
 * up each of the seven children by id in field order and passes them to the private constructor. A
 * missing one stops binding with a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityAddressbookAddEditNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  /**
   * Guidelines are required like the other views, so removing one from the layout makes bind throw
   * even though guidelines only anchor constraints.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final InputNewDesign inputEmail;

  @NonNull
  public final InputNewDesign inputFaxNumber;

  @NonNull
  public final InputNewDesign inputName;

  /**
   * This is androidx.appcompat.widget.Toolbar, not the platform Toolbar; the layout must use this
   * class or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ActivityAddressbookAddEditNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull InputNewDesign inputEmail,
      @NonNull InputNewDesign inputFaxNumber, @NonNull InputNewDesign inputName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputEmail = inputEmail;
    this.inputFaxNumber = inputFaxNumber;
    this.inputName = inputName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookAddEditNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookAddEditNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params, and inflate
    // returns this root rather than parent.
    View root = inflater.inflate(R.layout.activity_addressbook_add_edit_new_design, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookAddEditNewDesignBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the error path reports the first view that was missing.
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      // inputEmail, inputFaxNumber and inputName share the InputNewDesign type and differ only in
      // the id used to find them.
      InputNewDesign inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputFaxNumber;
      InputNewDesign inputFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputFaxNumber == null) {
        break missingId;
      }

      id = R.id.inputName;
      InputNewDesign inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after every child lookup has succeeded.
      return new ActivityAddressbookAddEditNewDesignBinding((ConstraintLayout) rootView,
          buttonConfirm, guidelineLeft, guidelineRight, inputEmail, inputFaxNumber, inputName,
          toolbar);
    }
    // A missing toolbar, for example, gives a message ending in the toolbar id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
