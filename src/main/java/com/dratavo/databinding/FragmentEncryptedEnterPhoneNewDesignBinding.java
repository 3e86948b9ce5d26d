/*
 * Holds the views of R.layout.fragment_encrypted_enter_phone_new_design, whose root is a
 * LinearLayout: a verify button, an InputNewDesign for the phone and three text views. inflate
 * builds the view tree, optionally attaches it to a parent, and passes it to bind. bind resolves
 * the five ids in declaration order. It builds the holder only after all resolve and throws for
 * the first missing one, so no public field can be null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentEncryptedEnterPhoneNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final InputNewDesign inputPhone;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; called solely from bind with five views already confirmed non-null.
   */
  private FragmentEncryptedEnterPhoneNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonVerify, @NonNull InputNewDesign inputPhone,
      @NonNull TextView textViewDescription, @NonNull TextView textViewHint,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.inputPhone = inputPhone;
    this.textViewDescription = textViewDescription;
    this.textViewHint = textViewHint;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already cast to LinearLayout, saving callers a cast from View.
    return rootView;
  }

  @NonNull
  public static FragmentEncryptedEnterPhoneNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptedEnterPhoneNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent. This keeps the return value the inflated root,
    // while the optional attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_encrypted_enter_phone_new_design, parent, false);
    // Attaching dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptedEnterPhoneNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.buttonVerify;
      Button buttonVerify = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      // inputPhone is assigned as InputNewDesign; a view of another class with that id throws
      // ClassCastException here.
      InputNewDesign inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewHint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentEncryptedEnterPhoneNewDesignBinding((LinearLayout) rootView, buttonVerify,
          inputPhone, textViewDescription, textViewHint, textViewTitle);
    }
    // Example: when textViewHint is absent, buttonVerify, inputPhone and textViewDescription were
    // found first and textViewTitle is never searched. id holds R.id.textViewHint, and its full
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
