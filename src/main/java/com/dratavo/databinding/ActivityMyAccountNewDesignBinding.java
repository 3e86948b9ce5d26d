/*
 * Binds the new-design account layout rooted at a LinearLayout. It exposes six views (five buttons
 * and an avatar view) and six input fields as required, non-null fields. bind resolves them in
 * declaration order and throws on the first one missing. inflate inflates the layout and then
 * hands its root to bind. None of the views is optional, so a layout variant missing any of the
 * twelve cannot be bound.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.AvatarViewNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityMyAccountNewDesignBinding implements ViewBinding {
  /** The outermost linear layout of the activity */
  private final LinearLayout rootView;

  public final Button accountInformationButton;

  public final Button addPhotoButton;

  public final Button authAccessSecurityButton;

  public final AvatarViewNewDesign avatarView;

  public final Button loginSettingsButton;

  public final Button personalInformationButton;

  public final InputNewDesign userEmailField;

  public final InputNewDesign userFaxField;

  public final InputNewDesign userFirstNameField;

  public final InputNewDesign userInternalEmailField;

  public final InputNewDesign userLastNameField;

  public final InputNewDesign userSubscriptionField;

  /**
   * Only bind calls this private constructor, after all twelve views have been found. No argument
   * reaching it is null.
   */
  private ActivityMyAccountNewDesignBinding(LinearLayout rootView,
      Button accountInformationButton, Button addPhotoButton,
      Button authAccessSecurityButton, AvatarViewNewDesign avatarView,
      Button loginSettingsButton, Button personalInformationButton,
      InputNewDesign userEmailField, InputNewDesign userFaxField,
      InputNewDesign userFirstNameField, InputNewDesign userInternalEmailField,
      InputNewDesign userLastNameField, InputNewDesign userSubscriptionField) {
    this.rootView = rootView;
    this.accountInformationButton = accountInformationButton;
    this.addPhotoButton = addPhotoButton;
    this.authAccessSecurityButton = authAccessSecurityButton;
    this.avatarView = avatarView;
    this.loginSettingsButton = loginSettingsButton;
    this.personalInformationButton = personalInformationButton;
    this.userEmailField = userEmailField;
    this.userFaxField = userFaxField;
    this.userFirstNameField = userFirstNameField;
    this.userInternalEmailField = userInternalEmailField;
    this.userLastNameField = userLastNameField;
    this.userSubscriptionField = userSubscriptionField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This method gets its result by walking the twelve IDs in declaration order. The first missing
   * view stops binding, so at most one missing ID is reported even if several are absent.
   */
  public static ActivityMyAccountNewDesignBinding bind(View rootView) {
    // id is updated before every lookup so that the error path after the labeled block knows which
    // view failed.
    int id;
    missingId: {
      // The buttons are checked first. For example, with account_information_button present and
      // add_photo_button absent, binding stops at the second lookup and the error names
      // add_photo_button.
      id = R.id.account_information_button;
      Button accountInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInformationButton == null) {
        break missingId;
      }

      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.auth_access_security_button;
      Button authAccessSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (authAccessSecurityButton == null) {
        break missingId;
      }

      // avatar_view must resolve to the custom avatar type. The generic lookup returns it typed by
      // the declared variable, so a view of another class here surfaces as a ClassCastException at
      // this assignment rather than as a missing-view error.
      id = R.id.avatar_view;
      AvatarViewNewDesign avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.login_settings_button;
      Button loginSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSettingsButton == null) {
        break missingId;
      }

      id = R.id.personal_information_button;
      Button personalInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationButton == null) {
        break missingId;
      }

      // The six input fields follow and are held as InputNewDesign instances. Each is required,
      // unlike the optional views in some other bindings.
      id = R.id.user_email_field;
      InputNewDesign userEmailField = ViewBindings.findChildViewById(rootView, id);
      if (userEmailField == null) {
        break missingId;
      }

      id = R.id.user_fax_field;
      InputNewDesign userFaxField = ViewBindings.findChildViewById(rootView, id);
      if (userFaxField == null) {
        break missingId;
      }

      id = R.id.user_first_name_field;
      InputNewDesign userFirstNameField = ViewBindings.findChildViewById(rootView, id);
      if (userFirstNameField == null) {
        break missingId;
      }

      id = R.id.user_internal_email_field;
      InputNewDesign userInternalEmailField = ViewBindings.findChildViewById(rootView, id);
      if (userInternalEmailField == null) {
        break missingId;
      }

      id = R.id.user_last_name_field;
      InputNewDesign userLastNameField = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameField == null) {
        break missingId;
      }

      // user_subscription_field is the final check. Past this point all twelve references are
      // non-null.
      id = R.id.user_subscription_field;
      InputNewDesign userSubscriptionField = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionField == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A different root class throws here even though
      // all children resolved.
      return new ActivityMyAccountNewDesignBinding((LinearLayout) rootView,
          accountInformationButton, addPhotoButton, authAccessSecurityButton, avatarView,
          loginSettingsButton, personalInformationButton, userEmailField, userFaxField,
          userFirstNameField, userInternalEmailField, userLastNameField, userSubscriptionField);
    }
    // The exception message carries the resource name of the last ID tried, which is the first
    // missing one in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMyAccountNewDesignBinding inflate(LayoutInflater inflater) {
    // This inflates without a parent, so the root gets no layout params from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMyAccountNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root itself. The manual addView
    // below attaches it only when asked to, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_my_account_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
