/*
 * Binds fragment_auth_pin_protected, a RelativeLayout-rooted layout with the btn_submit Button,
 * the password_input TextInputLayout and two TextViews, pin_message and resend_pin. inflate builds
 * the tree and passes it to bind, which checks those four ids in that order and constructs the
 * binding only when all are present. Callers read the public fields and use getRoot to display the
 * tree.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

public final class FragmentAuthPinProtectedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSubmit;

  public final TextInputLayout passwordInput;

  public final TextView pinMessage;

  public final TextView resendPin;

  private FragmentAuthPinProtectedBinding(RelativeLayout rootView,
      Button btnSubmit, TextInputLayout passwordInput,
      TextView pinMessage, TextView resendPin) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.passwordInput = passwordInput;
    this.pinMessage = pinMessage;
    this.resendPin = resendPin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthPinProtectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthPinProtectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated root itself, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_auth_pin_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthPinProtectedBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btn_submit and password_input are the same ids that FragmentAuthPasswordProtectedBinding
      // requires, so the two layouts expose these views under matching field names.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // If both pin_message and resend_pin are missing, the exception names pin_message, because
      // it is checked first.
      id = R.id.pin_message;
      TextView pinMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinMessage == null) {
        break missingId;
      }

      id = R.id.resend_pin;
      TextView resendPin = ViewBindings.findChildViewById(rootView, id);
      if (resendPin == null) {
        break missingId;
      }

      // Reached with four non-null views; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentAuthPinProtectedBinding((RelativeLayout) rootView, btnSubmit,
          passwordInput, pinMessage, resendPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
