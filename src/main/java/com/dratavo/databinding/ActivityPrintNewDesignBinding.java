/*
 * Holds typed references to the thirteen child views of the activity_print_new_design layout, plus
 * its ConstraintLayout root. inflate turns the layout into views and passes the root to bind. bind
 * resolves each child id in turn, from buttonCancel to toolbar, and either returns a filled
 * binding or throws an error naming the first absent id. Callers then reach the buttons, the link
 * input, the switch with its labels and dividers, and the toolbar through the public fields
 * instead of searching the view tree themselves.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityPrintNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final ImageButtonNewDesign buttonSend;

  /**
   * Typed as plain View, so any view class under this id passes the lookup, and callers get only
   * View methods.
   */
  @NonNull
  public final View dividerPrintContentOnlyBottom;

  @NonNull
  public final View dividerPrintContentOnlyTop;

  /**
   * Guidelines are looked up and required like any other child, so a layout without them fails
   * bind.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final InputNewDesign inputLink;

  @NonNull
  public final SwitchCompat switchPrintContentOnly;

  @NonNull
  public final TextView textViewPrintContentOnly;

  @NonNull
  public final TextView textViewPrintContentOnlyDescription;

  @NonNull
  public final TextView textViewPrintInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; every instance comes from bind after all thirteen lookups succeeded, so no field is
   * ever null.
   */
  private ActivityPrintNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonPrint,
      @NonNull ImageButtonNewDesign buttonSend, @NonNull View dividerPrintContentOnlyBottom,
      @NonNull View dividerPrintContentOnlyTop, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull InputNewDesign inputLink,
      @NonNull SwitchCompat switchPrintContentOnly, @NonNull TextView textViewPrintContentOnly,
      @NonNull TextView textViewPrintContentOnlyDescription, @NonNull TextView textViewPrintInfo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPrint = buttonPrint;
    this.buttonSend = buttonSend;
    this.dividerPrintContentOnlyBottom = dividerPrintContentOnlyBottom;
    this.dividerPrintContentOnlyTop = dividerPrintContentOnlyTop;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputLink = inputLink;
    this.switchPrintContentOnly = switchPrintContentOnly;
    this.textViewPrintContentOnly = textViewPrintContentOnly;
    this.textViewPrintContentOnlyDescription = textViewPrintContentOnlyDescription;
    this.textViewPrintInfo = textViewPrintInfo;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
   * layout API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is inflated without a container's layout parameters and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; the addView below does. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintNewDesignBinding bind(@NonNull View rootView) {
    // id carries the identifier of the current lookup out of the labeled block, so the error path
    // can report it.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, R.id.buttonPrint);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      // If the view at buttonSend is not an ImageButtonNewDesign, this assignment throws
      // ClassCastException instead of breaking out.
      ImageButtonNewDesign buttonSend = ViewBindings.findChildViewById(rootView, R.id.buttonSend);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.dividerPrintContentOnlyBottom;
      View dividerPrintContentOnlyBottom = ViewBindings.findChildViewById(rootView, R.id.dividerPrintContentOnlyBottom);
      if (dividerPrintContentOnlyBottom == null) {
        break missingId;
      }

      id = R.id.dividerPrintContentOnlyTop;
      View dividerPrintContentOnlyTop = ViewBindings.findChildViewById(rootView, R.id.dividerPrintContentOnlyTop);
      if (dividerPrintContentOnlyTop == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.inputLink;
      InputNewDesign inputLink = ViewBindings.findChildViewById(rootView, R.id.inputLink);
      if (inputLink == null) {
        break missingId;
      }

      id = R.id.switchPrintContentOnly;
      SwitchCompat switchPrintContentOnly = ViewBindings.findChildViewById(rootView, R.id.switchPrintContentOnly);
      if (switchPrintContentOnly == null) {
        break missingId;
      }

      id = R.id.textViewPrintContentOnly;
      TextView textViewPrintContentOnly = ViewBindings.findChildViewById(rootView, R.id.textViewPrintContentOnly);
      if (textViewPrintContentOnly == null) {
        break missingId;
      }

      id = R.id.textViewPrintContentOnlyDescription;
      TextView textViewPrintContentOnlyDescription = ViewBindings.findChildViewById(rootView, R.id.textViewPrintContentOnlyDescription);
      if (textViewPrintContentOnlyDescription == null) {
        break missingId;
      }

      id = R.id.textViewPrintInfo;
      TextView textViewPrintInfo = ViewBindings.findChildViewById(rootView, R.id.textViewPrintInfo);
      if (textViewPrintInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of another type therefore
      // throws ClassCastException, not the missing-view error.
      return new ActivityPrintNewDesignBinding((ConstraintLayout) rootView, buttonCancel,
          buttonPrint, buttonSend, dividerPrintContentOnlyBottom, dividerPrintContentOnlyTop,
          guidelineLeft, guidelineRight, inputLink, switchPrintContentOnly,
          textViewPrintContentOnly, textViewPrintContentOnlyDescription, textViewPrintInfo,
          toolbar);
    }
    // Only the first missing id is reported. If both buttonPrint and toolbar are absent, the
    // message names buttonPrint, because the block is left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
