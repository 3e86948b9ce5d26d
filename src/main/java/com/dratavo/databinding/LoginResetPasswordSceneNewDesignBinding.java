/*
 * Binds the login_reset_password_scene_new_design layout, rooted in a LinearLayoutCompat, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind first casts the root,
 * then looks up six children in order and throws, naming the id, at the first child it cannot
 * find. When all are present, the private constructor stores them, and the root is stored both as
 * the private root and as constraintRoot.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class LoginResetPasswordSceneNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as the private rootView, since bind fills both from one cast of the view it
   * receives.
   */
  @NonNull
  public final LinearLayoutCompat constraintRoot;

  @NonNull
  public final Button ecnryptedFolderPasswordBtn;

  @NonNull
  public final TextView forgotPasswordTextNewDesign;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final InputNewDesign newPasswordField;

  @NonNull
  public final TextView passValidation;

  @NonNull
  public final InputNewDesign retypePasswordField;

  /**
   * Only bind calls this, after confirming every looked-up child is non-null.
   */
  private LoginResetPasswordSceneNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat constraintRoot, @NonNull Button ecnryptedFolderPasswordBtn,
      @NonNull TextView forgotPasswordTextNewDesign, @NonNull TextView largeTitle,
      @NonNull InputNewDesign newPasswordField, @NonNull TextView passValidation,
      @NonNull InputNewDesign retypePasswordField) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.ecnryptedFolderPasswordBtn = ecnryptedFolderPasswordBtn;
    this.forgotPasswordTextNewDesign = forgotPasswordTextNewDesign;
    this.largeTitle = largeTitle;
    this.newPasswordField = newPasswordField;
    this.passValidation = passValidation;
    this.retypePasswordField = retypePasswordField;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static LoginResetPasswordSceneNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ XML attributes yield no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginResetPasswordSceneNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams; attachToRoot stays false so the returned
    // view is the layout root and adding is done below.
    View root = inflater.inflate(R.layout.login_reset_password_scene_new_design, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginResetPasswordSceneNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this block goes straight to the throw, with id holding the child id that was
    // not found.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child id is present.
      LinearLayoutCompat constraintRoot = (LinearLayoutCompat) rootView;

      // From here the lookups run in field-name order; the first absent id in that order is the
      // one reported.
      id = R.id.ecnrypted_folder_password_btn;
      Button ecnryptedFolderPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecnryptedFolderPasswordBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_new_design;
      TextView forgotPasswordTextNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextNewDesign == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      InputNewDesign newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.pass_validation;
      TextView passValidation = ViewBindings.findChildViewById(rootView, id);
      if (passValidation == null) {
        break missingId;
      }

      id = R.id.retype_password_field;
      InputNewDesign retypePasswordField = ViewBindings.findChildViewById(rootView, id);
      if (retypePasswordField == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so the first two arguments are the same
      // instance.
      return new LoginResetPasswordSceneNewDesignBinding((LinearLayoutCompat) rootView, constraintRoot,
          ecnryptedFolderPasswordBtn, forgotPasswordTextNewDesign, largeTitle, newPasswordField,
          passValidation, retypePasswordField);
    }
    // Example: with retype_password_field absent, id is R.id.retype_password_field, and the
    // message ends with its full package:id/retype_password_field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
