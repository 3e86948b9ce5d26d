/*
 * Binds the views of the login_registration_scene_new_design_bottom_layer_social_top layout to
 * typed final fields, under a ScrollView root. It expects the same ids, view types and field set
 * as the bottom-layer binding, so a layout change that renames or retypes one of these ids breaks
 * bind here as well. inflate creates the layout and hands its root to bind. bind finds each
 * required child, throws at the first one it cannot find, and otherwise builds the binding through
 * the private constructor.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.TextDivider;
import com.dratavo.R;

public final class LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding implements ViewBinding {
  /**
   * The root that getRoot returns; it is the same ScrollView instance stored in constraintRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bottomMessageTos;

  /**
   * Filled from the root itself rather than from a child lookup, so it never differs from
   * getRoot().
   */
  @NonNull
  public final ScrollView constraintRoot;

  @NonNull
  public final TextDivider divider;

  @NonNull
  public final Button facebookRegisterButton;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Button googleRegisterButton;

  @NonNull
  public final RelativeLayout headerLayoutNested;

  @NonNull
  public final InputNewDesign inputEmailField;

  @NonNull
  public final InputNewDesign inputPasswordField;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout mainLayoutNested;

  @NonNull
  public final TextView passValidation;

  @NonNull
  public final Button registrationButton;

  @NonNull
  public final LinearLayout socialContainer;

  /**
   * Callers reach this only through bind, after every looked-up view has been confirmed non-null.
   */
  private LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding(@NonNull ScrollView rootView,
      @NonNull TextView bottomMessageTos, @NonNull ScrollView constraintRoot,
      @NonNull TextDivider divider, @NonNull Button facebookRegisterButton,
      @NonNull RelativeLayout footerLayout, @NonNull Button googleRegisterButton,
      @NonNull RelativeLayout headerLayoutNested, @NonNull InputNewDesign inputEmailField,
      @NonNull InputNewDesign inputPasswordField, @NonNull TextView largeTitle,
      @NonNull TextView login, @NonNull LinearLayout mainLayoutNested,
      @NonNull TextView passValidation, @NonNull Button registrationButton,
      @NonNull LinearLayout socialContainer) {
    this.rootView = rootView;
    this.bottomMessageTos = bottomMessageTos;
    this.constraintRoot = constraintRoot;
    this.divider = divider;
    this.facebookRegisterButton = facebookRegisterButton;
    this.footerLayout = footerLayout;
    this.googleRegisterButton = googleRegisterButton;
    this.headerLayoutNested = headerLayoutNested;
    this.inputEmailField = inputEmailField;
    this.inputPasswordField = inputPasswordField;
    this.largeTitle = largeTitle;
    this.login = login;
    this.mainLayoutNested = mainLayoutNested;
    this.passValidation = passValidation;
    this.registrationButton = registrationButton;
    this.socialContainer = socialContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView because bind casts the view it receives to that type.
    return rootView;
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root carries no LayoutParams from its XML
    // until a caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams; attaching is
    // done separately below, so the value returned here is the new layout root.
    View root = inflater.inflate(R.layout.login_registration_scene_new_design_bottom_layer_social_top, parent, false);
    // A true attachToParent with a null parent fails on parent.addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required id throws the same exception
    // whichever entry point is used.
    return bind(root);
  }

  @NonNull
  public static LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this block skips the return and reaches the throw, with id naming the lookup
    // that failed.
    missingId: {
      // The order of the lookups decides which id is reported: with both divider and login
      // missing, divider is checked first and is the one named.
      id = R.id.bottom_message_tos;
      TextView bottomMessageTos = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageTos == null) {
        break missingId;
      }

      // The root view is used as constraintRoot directly. A non-ScrollView root raises
      // ClassCastException here, after the bottom_message_tos lookup has succeeded.
      ScrollView constraintRoot = (ScrollView) rootView;

      id = R.id.divider;
      TextDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.facebook_register_button;
      Button facebookRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookRegisterButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.google_register_button;
      Button googleRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (googleRegisterButton == null) {
        break missingId;
      }

      id = R.id.headerLayoutNested;
      RelativeLayout headerLayoutNested = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutNested == null) {
        break missingId;
      }

      id = R.id.input_email_field;
      InputNewDesign inputEmailField = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailField == null) {
        break missingId;
      }

      id = R.id.input_password_field;
      InputNewDesign inputPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordField == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mainLayoutNested;
      LinearLayout mainLayoutNested = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutNested == null) {
        break missingId;
      }

      id = R.id.pass_validation;
      TextView passValidation = ViewBindings.findChildViewById(rootView, id);
      if (passValidation == null) {
        break missingId;
      }

      id = R.id.registration_button;
      Button registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.social_container;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      // The second cast of rootView supplies the private root, so rootView and constraintRoot hold
      // one object.
      return new LoginRegistrationSceneNewDesignBottomLayerSocialTopBinding((ScrollView) rootView, bottomMessageTos,
          constraintRoot, divider, facebookRegisterButton, footerLayout, googleRegisterButton,
          headerLayoutNested, inputEmailField, inputPasswordField, largeTitle, login,
          mainLayoutNested, passValidation, registrationButton, socialContainer);
    }
    // Example: a failed social_container lookup leaves id at R.id.social_container, and the
    // exception message ends with that id's full package:id/social_container resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
