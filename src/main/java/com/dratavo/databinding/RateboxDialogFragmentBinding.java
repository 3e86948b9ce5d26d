/*
 * Holds typed references to the views of the rate-box dialog layout, so callers need not look them
 * up by id. inflate builds the tree from R.layout.ratebox_dialog_fragment, adds it to a parent if
 * asked, and then hands the root to bind. bind finds each required child by id and passes them all
 * to the private constructor. The root LinearLayout is also exposed as fingerprintContainer. All
 * fields are final and set once, so a binding keeps the views it was bound to even if the tree
 * changes later.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.ratebox.FillerRatingBar;

public final class RateboxDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final EditText feedbackEditText;

  /**
   * Not found by id: bind puts the root view here, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout fingerprintContainer;

  @NonNull
  public final TextView notNowButton;

  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final View okButtonDivider;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final FillerRatingBar ratingBar;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView thanksTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private RateboxDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull EditText feedbackEditText,
      @NonNull LinearLayout fingerprintContainer, @NonNull TextView notNowButton,
      @NonNull View notNowButtonDivider, @NonNull TextView okButton,
      @NonNull View okButtonDivider, @NonNull TextView rateButton,
      @NonNull FillerRatingBar ratingBar, @NonNull TextView sendButton,
      @NonNull TextView thanksTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.feedbackEditText = feedbackEditText;
    this.fingerprintContainer = fingerprintContainer;
    this.notNowButton = notNowButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.okButton = okButton;
    this.okButtonDivider = okButtonDivider;
    this.rateButton = rateButton;
    this.ratingBar = ratingBar;
    this.sendButton = sendButton;
    this.thanksTextView = thanksTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateboxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateboxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which is what bind needs,
    // rather than the parent. The parent is still used to resolve layout params.
    View root = inflater.inflate(R.layout.ratebox_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateboxDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    // Labeled block: any break skips the return and goes to the error path, with id holding the id
    // of the view that was not found.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      // The root itself fills this field with no lookup, so this step has no failure branch. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout fingerprintContainer = (LinearLayout) rootView;

      id = R.id.notNowButton;
      TextView notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.notNowButtonDivider;
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = R.id.okButton;
      // Example: if okButton is absent, the checks from buttonsContainer through
      // notNowButtonDivider pass, id is R.id.okButton when the break fires, and the later views
      // are never looked up.
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.okButtonDivider;
      View okButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (okButtonDivider == null) {
        break missingId;
      }

      id = R.id.rateButton;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      FillerRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.thanksTextView;
      TextView thanksTextView = ViewBindings.findChildViewById(rootView, id);
      if (thanksTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RateboxDialogFragmentBinding((LinearLayout) rootView, buttonsContainer,
          feedbackEditText, fingerprintContainer, notNowButton, notNowButtonDivider, okButton,
          okButtonDivider, rateButton, ratingBar, sendButton, thanksTextView, titleTextView);
    }
    // getResourceName turns the int id into its full name, such as com.dratavo:id/okButton, so the
    // message names the view. It throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning null, so callers get either a complete binding
    // or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
