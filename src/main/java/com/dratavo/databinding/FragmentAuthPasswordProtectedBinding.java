/*
 * Binds fragment_auth_password_protected, whose RelativeLayout root must contain the btn_submit
 * Button and the password_input TextInputLayout. inflate creates the tree and hands it to bind,
 * which checks btn_submit first and password_input second. getRoot returns the root for display,
 * and callers use the two public fields to read the input and react to the button.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

public final class FragmentAuthPasswordProtectedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSubmit;

  public final TextInputLayout passwordInput;

  private FragmentAuthPasswordProtectedBinding(RelativeLayout rootView,
      Button btnSubmit, TextInputLayout passwordInput) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.passwordInput = passwordInput;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthPasswordProtectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthPasswordProtectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params suited to parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_auth_password_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthPasswordProtectedBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // Built only when both views were found; the root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentAuthPasswordProtectedBinding((RelativeLayout) rootView, btnSubmit,
          passwordInput);
    }
    // id here is whichever of btn_submit or password_input failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
