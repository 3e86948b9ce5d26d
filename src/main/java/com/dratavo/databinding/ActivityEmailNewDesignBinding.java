/*
 * Builds a typed holder for the views of the activity_email_new_design layout. Either inflate
 * overload creates that layout and hands its root to bind. bind looks up eleven child views by id
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. If any
 * looked-up view is absent, bind throws instead of returning a partly filled binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.email.EmailRecipientChooserNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityEmailNewDesignBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null, because bind calls the constructor only after every
   * lookup succeeded.
   */
  public final Button buttonSend;

  public final EmailRecipientChooserNewDesign chooserEmailCc;

  public final EmailRecipientChooserNewDesign chooserEmailTo;

  public final View divider;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final InputNewDesign inputMessage;

  public final InputNewDesign inputSubject;

  public final TextView textViewFileName;

  public final Toolbar toolbar;

  public final View toolbarDivider;

  private ActivityEmailNewDesignBinding(ConstraintLayout rootView,
      Button buttonSend, EmailRecipientChooserNewDesign chooserEmailCc,
      EmailRecipientChooserNewDesign chooserEmailTo, View divider,
      Guideline guidelineLeft, Guideline guidelineRight,
      InputNewDesign inputMessage, InputNewDesign inputSubject,
      TextView textViewFileName, Toolbar toolbar, View toolbarDivider) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.chooserEmailCc = chooserEmailCc;
    this.chooserEmailTo = chooserEmailTo;
    this.divider = divider;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputMessage = inputMessage;
    this.inputSubject = inputSubject;
    this.textViewFileName = textViewFileName;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout parameters on the layout's root
   * element are not resolved against any container.
   */
  public static ActivityEmailNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEmailNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters. Attaching is done by hand below,
    // so bind always receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_email_new_design, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must have a ConstraintLayout as its root, or the cast at the end throws
   * ClassCastException even when every child id is found.
   */
  public static ActivityEmailNewDesignBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Lookups run in a fixed order, and id is set before each search. For example, if both divider
    // and toolbar are missing, the error reports divider because it is checked first.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.chooserEmailCc;
      EmailRecipientChooserNewDesign chooserEmailCc = ViewBindings.findChildViewById(rootView, id);
      if (chooserEmailCc == null) {
        break missingId;
      }

      id = R.id.chooserEmailTo;
      EmailRecipientChooserNewDesign chooserEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (chooserEmailTo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.inputMessage;
      InputNewDesign inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.inputSubject;
      InputNewDesign inputSubject = ViewBindings.findChildViewById(rootView, id);
      if (inputSubject == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityEmailNewDesignBinding((ConstraintLayout) rootView, buttonSend, chooserEmailCc,
          chooserEmailTo, divider, guidelineLeft, guidelineRight, inputMessage, inputSubject,
          textViewFileName, toolbar, toolbarDivider);
    }
    // Runs only after a break, because the successful path returns inside the block. The id is
    // turned into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
