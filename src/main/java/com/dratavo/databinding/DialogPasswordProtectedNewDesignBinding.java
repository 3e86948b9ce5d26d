/*
 * Binds dialog_password_protected_new_design to typed fields: two buttons and an InputNewDesign
 * password input under a LinearLayout root. bind resolves negative_button, password_input and
 * positive_button in that order and stops at the first absent one, so only a tree containing all
 * three gets a binding. inflate feeds into bind after optionally attaching the new tree to a
 * parent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;

import com.dratavo.R;

public final class DialogPasswordProtectedNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final InputNewDesign passwordInput;

  @NonNull
  public final Button positiveButton;

  private DialogPasswordProtectedNewDesignBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton, @NonNull InputNewDesign passwordInput, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.passwordInput = passwordInput;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordProtectedNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordProtectedNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root the parent's layout
    // params while leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.dialog_password_protected_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordProtectedNewDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negative_button;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      // The cast requires the view under password_input to be an InputNewDesign or a subclass. Any
      // other widget with that id throws ClassCastException here instead of yielding null.
      InputNewDesign passwordInput = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new DialogPasswordProtectedNewDesignBinding((LinearLayout) rootView, negativeButton, passwordInput, positiveButton);
    }
    // id still holds the last id tried, which is the one that failed, e.g. password_input when the
    // negative button was found but the input was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
