/*
 * Binds the activity_fax_new_design layout, rooted at a ConstraintLayout, to fourteen typed child
 * views. These are a send button, two dividers, left and right guidelines, five InputNewDesign
 * fields, a LinearLayout, a SwitchCompat, a TextView and a toolbar. Both inflate overloads create
 * the view tree and defer to bind, which resolves every view by id in field order and passes them
 * with the cast root to the private constructor. If any id is not found, bind throws a
 * NullPointerException naming it, so a binding exists only when all fourteen views are present.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityFaxNewDesignBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the exact view passed to bind.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null for the life of the binding, since the constructor is
   * reached only after all lookups succeed.
   */
  public final Button buttonSend;

  public final View dividerCoverLetterCustomizationBottom;

  public final View dividerCoverLetterCustomizationTop;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final InputNewDesign inputCoverMessage;

  public final InputNewDesign inputFaxNumber;

  public final InputNewDesign inputRecipientCompany;

  public final InputNewDesign inputRecipientName;

  public final InputNewDesign inputSubject;

  public final LinearLayout layoutLetterCustomization;

  public final SwitchCompat switchCoverLetterCustomization;

  public final TextView textViewCoverLetterCustomization;

  public final Toolbar toolbar;

  /**
   * Stores references only. The argument order must match the call in bind: two Views, two
   * Guidelines and five InputNewDesigns share types, so a swap would compile without error.
   */
  private ActivityFaxNewDesignBinding(ConstraintLayout rootView,
      Button buttonSend, View dividerCoverLetterCustomizationBottom,
      View dividerCoverLetterCustomizationTop, Guideline guidelineLeft,
      Guideline guidelineRight, InputNewDesign inputCoverMessage,
      InputNewDesign inputFaxNumber, InputNewDesign inputRecipientCompany,
      InputNewDesign inputRecipientName, InputNewDesign inputSubject,
      LinearLayout layoutLetterCustomization,
      SwitchCompat switchCoverLetterCustomization,
      TextView textViewCoverLetterCustomization, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.dividerCoverLetterCustomizationBottom = dividerCoverLetterCustomizationBottom;
    this.dividerCoverLetterCustomizationTop = dividerCoverLetterCustomizationTop;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputCoverMessage = inputCoverMessage;
    this.inputFaxNumber = inputFaxNumber;
    this.inputRecipientCompany = inputRecipientCompany;
    this.inputRecipientName = inputRecipientName;
    this.inputSubject = inputSubject;
    this.layoutLetterCustomization = layoutLetterCustomization;
    this.switchCoverLetterCustomization = switchCoverLetterCustomization;
    this.textViewCoverLetterCustomization = textViewCoverLetterCustomization;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so nothing is attached and the layout parameters on the layout's root
   * element are not resolved against a container.
   */
  public static ActivityFaxNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFaxNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root instead of
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_fax_new_design, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFaxNewDesignBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Fourteen lookups run in a fixed order. If several views are missing, only the earliest is
    // reported; for example, dividerCoverLetterCustomizationBottom is reported ahead of toolbar.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.dividerCoverLetterCustomizationBottom;
      View dividerCoverLetterCustomizationBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerCoverLetterCustomizationBottom == null) {
        break missingId;
      }

      id = R.id.dividerCoverLetterCustomizationTop;
      View dividerCoverLetterCustomizationTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerCoverLetterCustomizationTop == null) {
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

      id = R.id.inputCoverMessage;
      InputNewDesign inputCoverMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputCoverMessage == null) {
        break missingId;
      }

      id = R.id.inputFaxNumber;
      InputNewDesign inputFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputFaxNumber == null) {
        break missingId;
      }

      id = R.id.inputRecipientCompany;
      InputNewDesign inputRecipientCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputRecipientCompany == null) {
        break missingId;
      }

      id = R.id.inputRecipientName;
      InputNewDesign inputRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (inputRecipientName == null) {
        break missingId;
      }

      id = R.id.inputSubject;
      InputNewDesign inputSubject = ViewBindings.findChildViewById(rootView, id);
      if (inputSubject == null) {
        break missingId;
      }

      id = R.id.layoutLetterCustomization;
      LinearLayout layoutLetterCustomization = ViewBindings.findChildViewById(rootView, id);
      if (layoutLetterCustomization == null) {
        break missingId;
      }

      id = R.id.switchCoverLetterCustomization;
      SwitchCompat switchCoverLetterCustomization = ViewBindings.findChildViewById(rootView, id);
      if (switchCoverLetterCustomization == null) {
        break missingId;
      }

      id = R.id.textViewCoverLetterCustomization;
      TextView textViewCoverLetterCustomization = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoverLetterCustomization == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout, even when every child id was found.
      return new ActivityFaxNewDesignBinding((ConstraintLayout) rootView, buttonSend,
          dividerCoverLetterCustomizationBottom, dividerCoverLetterCustomizationTop, guidelineLeft,
          guidelineRight, inputCoverMessage, inputFaxNumber, inputRecipientCompany,
          inputRecipientName, inputSubject, layoutLetterCustomization,
          switchCoverLetterCustomization, textViewCoverLetterCustomization, toolbar);
    }
    // Reached only by a break. getResourceName turns the stored id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
