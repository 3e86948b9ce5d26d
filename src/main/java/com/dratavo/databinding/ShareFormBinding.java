/*
 * Binds the share_form layout and exposes eleven named children as final fields. These include two
 * AutoCompleteTextView inputs, each wrapped in its own CustomTextInputLayout, plus an EditText, an
 * ImageTextButton, a ProgressCircleLoader and several containers. Both inflate overloads inflate
 * the layout unattached, optionally add it to parent, and pass the root to bind. bind checks the
 * IDs in a fixed order and returns a binding only if all eleven exist. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name, and getRoot returns the
 * FrameLayout root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.progress.ProgressCircleLoader;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

public final class ShareFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editingSpinner;

  @NonNull
  public final ImageTextButton formBtn;

  @NonNull
  public final EditText link;

  @NonNull
  public final LinearLayout linkForm;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ProgressCircleLoader progress2;

  @NonNull
  public final AutoCompleteTextView recipientEmail;

  @NonNull
  public final CustomTextInputLayout recipientEmailLayout;

  @NonNull
  public final LinearLayout recipientForm;

  @NonNull
  public final AutoCompleteTextView recipientName;

  @NonNull
  public final CustomTextInputLayout recipientNameLayout;

  /**
   * Private so that every instance comes from bind with all eleven views found.
   */
  private ShareFormBinding(@NonNull FrameLayout rootView, @NonNull TextView editingSpinner,
      @NonNull ImageTextButton formBtn, @NonNull EditText link, @NonNull LinearLayout linkForm,
      @NonNull FrameLayout loading, @NonNull ProgressCircleLoader progress2,
      @NonNull AutoCompleteTextView recipientEmail, @NonNull CustomTextInputLayout recipientEmailLayout,
      @NonNull LinearLayout recipientForm, @NonNull AutoCompleteTextView recipientName,
      @NonNull CustomTextInputLayout recipientNameLayout) {
    this.rootView = rootView;
    this.editingSpinner = editingSpinner;
    this.formBtn = formBtn;
    this.link = link;
    this.linkForm = linkForm;
    this.loading = loading;
    this.progress2 = progress2;
    this.recipientEmail = recipientEmail;
    this.recipientEmailLayout = recipientEmailLayout;
    this.recipientForm = recipientForm;
    this.recipientName = recipientName;
    this.recipientNameLayout = recipientNameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because attachToRoot is false;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.share_form, parent, false);
    // This branch calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFormBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each check breaks out of this labeled block on a null lookup, leaving id at the failed ID;
    // every break follows an assignment to id, so the code after the block can read it.
    missingId: {
      id = R.id.editing_spinner;
      // The name suggests a spinner, but the view is bound as a TextView, and any view under this
      // ID that is not a TextView fails the cast with ClassCastException.
      TextView editingSpinner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editingSpinner == null) {
        break missingId;
      }

      id = R.id.form_btn;
      // The custom view types here and below must match the layout exactly, or the cast throws
      // before any null check runs.
      ImageTextButton formBtn = (ImageTextButton) ViewBindings.findChildViewById(rootView, id);
      if (formBtn == null) {
        break missingId;
      }

      id = R.id.link;
      EditText link = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_form;
      LinearLayout linkForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkForm == null) {
        break missingId;
      }

      // Example: if editingSpinner, formBtn, link and linkForm exist but loading does not, the
      // block exits here with id equal to R.id.loading.
      id = R.id.loading;
      FrameLayout loading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressCircleLoader progress2 =
          (ProgressCircleLoader) ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.recipient_email;
      AutoCompleteTextView recipientEmail =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_email_layout;
      CustomTextInputLayout recipientEmailLayout =
          (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailLayout == null) {
        break missingId;
      }

      id = R.id.recipient_form;
      LinearLayout recipientForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientForm == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      AutoCompleteTextView recipientName =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_name_layout;
      CustomTextInputLayout recipientNameLayout =
          (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientNameLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ShareFormBinding((FrameLayout) rootView, editingSpinner, formBtn, link, linkForm,
          loading, progress2, recipientEmail, recipientEmailLayout, recipientForm, recipientName,
          recipientNameLayout);
    }
    // The name is built with the ID left by the last assignment, so it always names the first
    // required child found missing, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
