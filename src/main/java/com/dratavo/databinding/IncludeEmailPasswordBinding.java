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

/**
 * Holds the views of include_email_password: the password_field input and its password_title
 * label, both required.
 */
public final class IncludeEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView passwordTitle;

  private IncludeEmailPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordField, @NonNull TextView passwordTitle) {
    this.rootView = rootView;
    this.passwordField = passwordField;
    this.passwordTitle = passwordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.include_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmailPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The first view missing stops the lookups, and the message names only that one.
    missingId: {
      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      // An include passes the view found under its own id, which is the root of this layout.
      return new IncludeEmailPasswordBinding((LinearLayout) rootView, passwordField, passwordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
