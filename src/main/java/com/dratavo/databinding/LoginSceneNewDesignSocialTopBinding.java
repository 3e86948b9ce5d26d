/*
 * Holds typed references to the views of the social-top login layout, so callers use fields
 * instead of looking views up one by one. inflate builds
 * R.layout.login_scene_new_design_social_top, optionally adds it to a parent, and passes the root
 * to bind. bind finds each required child by id and checks it for null, and only then calls the
 * private constructor, so no public field of a built instance is null. The root must be a
 * ConstraintLayout, and it is also exposed as constraintRoot.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.TextDivider;
import com.dratavo.R;

public final class LoginSceneNewDesignSocialTopBinding implements ViewBinding {
  /**
   * This is the same object as constraintRoot. It stays private and is returned through getRoot as
   * a ConstraintLayout, a narrower type than the View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMessageForgotPassword;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextDivider divider;

  @NonNull
  public final InputNewDesign emailField;

  @NonNull
  public final Button facebookEntranceButton;

  @NonNull
  public final Button googleEntranceButton;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final InputNewDesign passwordField;

  @NonNull
  public final TextView registration;

  @NonNull
  public final Button signButton;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private LoginSceneNewDesignSocialTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMessageForgotPassword, @NonNull Guideline centerGuideline,
      @NonNull ConstraintLayout constraintRoot, @NonNull TextDivider divider,
      @NonNull InputNewDesign emailField, @NonNull Button facebookEntranceButton,
      @NonNull Button googleEntranceButton, @NonNull TextView largeTitle,
      @NonNull InputNewDesign passwordField, @NonNull TextView registration,
      @NonNull Button signButton) {
    this.rootView = rootView;
    this.bottomMessageForgotPassword = bottomMessageForgotPassword;
    this.centerGuideline = centerGuideline;
    this.constraintRoot = constraintRoot;
    this.divider = divider;
    this.emailField = emailField;
    this.facebookEntranceButton = facebookEntranceButton;
    this.googleEntranceButton = googleEntranceButton;
    this.largeTitle = largeTitle;
    this.passwordField = passwordField;
    this.registration = registration;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSceneNewDesignSocialTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSceneNewDesignSocialTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it to build the root's layout
    // parameters, while the add is left to the line below; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.login_scene_new_design_social_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through bind, so an inflated layout gets the same missing-view check as a view passed
    // in directly.
    return bind(root);
  }

  @NonNull
  public static LoginSceneNewDesignSocialTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The only normal exit from this labelled block is the return. Any break jumps to the error
    // code below with id still holding the id just looked up; for example, if the email field is
    // absent, id is R.id.email_field when the break runs, and the message names that resource.
    missingId: {
      id = R.id.bottom_message_forgot_password;
      TextView bottomMessageForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageForgotPassword == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // The root itself serves as constraintRoot and is not looked up. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the later ids are checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      TextDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_field;
      InputNewDesign emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.facebook_entrance_button;
      Button facebookEntranceButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookEntranceButton == null) {
        break missingId;
      }

      id = R.id.google_entrance_button;
      Button googleEntranceButton = ViewBindings.findChildViewById(rootView, id);
      if (googleEntranceButton == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.password_field;
      InputNewDesign passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.sign_button;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new LoginSceneNewDesignSocialTopBinding((ConstraintLayout) rootView,
          bottomMessageForgotPassword, centerGuideline, constraintRoot, divider, emailField,
          facebookEntranceButton, googleEntranceButton, largeTitle, passwordField, registration,
          signButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. The exception type is NullPointerException because a required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
