/*
 * Holds the views of R.layout.fragment_encrypted_enter_password_new_design, whose root is a
 * ConstraintLayout: a verify button, an InputNewDesign for the password and a forgot-password text
 * view. Either inflate overload produces the view tree and routes it to bind. bind looks up the
 * three ids in order and returns a holder only when all are present, so each field is non-null.
 * Otherwise it throws with the first missing id.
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

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class FragmentEncryptedEnterPasswordNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final InputNewDesign passwordInput;

  @NonNull
  public final TextView textViewForgotPassword;

  /**
   * Private; bind constructs the holder once its three lookups have all succeeded.
   */
  private FragmentEncryptedEnterPasswordNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonVerify, @NonNull InputNewDesign passwordInput,
      @NonNull TextView textViewForgotPassword) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.passwordInput = passwordInput;
    this.textViewForgotPassword = textViewForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, the same type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static FragmentEncryptedEnterPasswordNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptedEnterPasswordNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the layout's root. The parent, when
    // given, affects only layout params.
    View root = inflater.inflate(R.layout.fragment_encrypted_enter_password_new_design, parent, false);
    // Requires a non-null parent when the flag is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptedEnterPasswordNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.buttonVerify;
      Button buttonVerify = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.password_input;
      // passwordInput must be an InputNewDesign; a view of another class under password_input
      // throws ClassCastException on assignment.
      InputNewDesign passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentEncryptedEnterPasswordNewDesignBinding((ConstraintLayout) rootView,
          buttonVerify, passwordInput, textViewForgotPassword);
    }
    // Example: if password_input is missing, buttonVerify was found, textViewForgotPassword is
    // never looked up, and the message names password_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
