/*
 * Binds the forgot-password dialog layout: a LinearLayout root holding a restore Button and an
 * email EditText. Both inflate overloads lead into bind, or callers call bind on a root they
 * already have. bind resolves both children by id and throws if either is absent, so a returned
 * binding holds only non-null views.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ForgotPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgotPasswordDialogButtonRestore;

  @NonNull
  public final EditText forgotPasswordDialogEdittextEmail;

  private ForgotPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgotPasswordDialogButtonRestore,
      @NonNull EditText forgotPasswordDialogEdittextEmail) {
    this.rootView = rootView;
    this.forgotPasswordDialogButtonRestore = forgotPasswordDialogButtonRestore;
    this.forgotPasswordDialogEdittextEmail = forgotPasswordDialogEdittextEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached uses parent only for layout parameters. With attachToParent true the
    // view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the email field. When both are missing the exception names
    // the button, because id keeps its value when the block is exited.
    missingId: {
      id = R.id.forgot_password_dialog_button_restore;
      Button forgotPasswordDialogButtonRestore = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDialogButtonRestore == null) {
        break missingId;
      }

      id = R.id.forgot_password_dialog_edittext_email;
      EditText forgotPasswordDialogEdittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDialogEdittextEmail == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type with both
      // children present therefore fails here with ClassCastException rather than the missing-view
      // error.
      return new ForgotPasswordDialogBinding((LinearLayout) rootView,
          forgotPasswordDialogButtonRestore, forgotPasswordDialogEdittextEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
