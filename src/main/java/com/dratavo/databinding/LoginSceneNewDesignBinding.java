/*
 * Binds the login_scene_new_design layout, rooted in a ConstraintLayout, to typed final fields.
 * inflate creates the layout and passes its root to bind. bind walks the required child ids in
 * field-name order and throws at the first one absent. It casts the root to ConstraintLayout
 * partway through the lookups and passes every found view to the private constructor. The root is
 * kept twice, as the private root returned by getRoot and as the public constraintRoot.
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

public final class LoginSceneNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMessageForgotPassword;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still looked up by id like the
   * others, and bind fails if it is missing.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * Filled by casting the root in bind, so it is the same instance getRoot returns.
   */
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
   * Reached only from bind, which has null-checked every child before calling.
   */
  private LoginSceneNewDesignBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static LoginSceneNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSceneNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of its type; attachToRoot is
    // false, so root is the inflated layout and attaching happens below.
    View root = inflater.inflate(R.layout.login_scene_new_design, parent, false);
    // If this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a missing id is reported identically however the
    // binding was created.
    return bind(root);
  }

  @NonNull
  public static LoginSceneNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any break exits to the throw after the block, with id still naming the failed lookup.
    missingId: {
      // The first lookup in field-name order; when several ids are absent, only the earliest one
      // here is named.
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

      // The cast comes after the first two lookups. A wrong root type that also lacks
      // bottom_message_forgot_password or centerGuideline is reported as a missing view, not as a
      // ClassCastException.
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

      // The second cast of rootView supplies the private root, so it and constraintRoot refer to
      // one object.
      return new LoginSceneNewDesignBinding((ConstraintLayout) rootView, bottomMessageForgotPassword,
          centerGuideline, constraintRoot, divider, emailField, facebookEntranceButton,
          googleEntranceButton, largeTitle, passwordField, registration, signButton);
    }
    // Example: if centerGuideline is absent, id is still R.id.centerGuideline, and the message
    // ends with its full package:id/centerGuideline resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
