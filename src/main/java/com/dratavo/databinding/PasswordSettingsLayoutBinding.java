/*
 * Binds the views of the password settings layout to typed fields, either by inflating that layout
 * or by wrapping a root that is already inflated. inflate creates the root without attaching it,
 * adds it to a parent if asked, and hands it to bind. bind looks up each view id once under the
 * root and builds the instance. Six views are required and bind throws if any of them is missing;
 * the other ten fields may be null, so callers must check them before use. The instance keeps only
 * the view references taken at bind time.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public final class PasswordSettingsLayoutBinding implements ViewBinding {
  @Nullable
  public final TextView btnChange;

  @Nullable
  public final Button cancel;

  @Nullable
  public final LinearLayout container;

  /**
   * Non-null because bind throws before construction when current_password is absent; the same
   * holds for data, newPassword, retypeNewPassword, save and title.
   */
  @NonNull
  public final TextInputEditText currentPassword;

  /**
   * Each password field has two nullable wrappers, this CustomTextInputLayout one and a
   * TextInputLayout one under the matching _phone id. bind looks them up independently, so either,
   * both or neither may be set.
   */
  @Nullable
  public final CustomTextInputLayout currentPasswordContainer;

  @Nullable
  public final TextInputLayout currentPasswordContainerPhone;

  @NonNull
  public final AppCompatTextView data;

  @Nullable
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText newPassword;

  @Nullable
  public final CustomTextInputLayout newPasswordContainer;

  @Nullable
  public final TextInputLayout newPasswordContainerPhone;

  @NonNull
  public final TextInputEditText retypeNewPassword;

  @Nullable
  public final CustomTextInputLayout retypeNewPasswordContainer;

  @Nullable
  public final TextInputLayout retypeNewPasswordContainerPhone;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  private PasswordSettingsLayoutBinding(@NonNull View rootView, @Nullable TextView btnChange,
      @Nullable Button cancel, @Nullable LinearLayout container,
      @NonNull TextInputEditText currentPassword,
      @Nullable CustomTextInputLayout currentPasswordContainer,
      @Nullable TextInputLayout currentPasswordContainerPhone,
      @NonNull AppCompatTextView data, @Nullable LinearLayout formContainer,
      @NonNull TextInputEditText newPassword,
      @Nullable CustomTextInputLayout newPasswordContainer,
      @Nullable TextInputLayout newPasswordContainerPhone,
      @NonNull TextInputEditText retypeNewPassword,
      @Nullable CustomTextInputLayout retypeNewPasswordContainer,
      @Nullable TextInputLayout retypeNewPasswordContainerPhone, @NonNull Button save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.cancel = cancel;
    this.container = container;
    this.currentPassword = currentPassword;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordContainerPhone = currentPasswordContainerPhone;
    this.data = data;
    this.formContainer = formContainer;
    this.newPassword = newPassword;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordContainerPhone = newPasswordContainerPhone;
    this.retypeNewPassword = retypeNewPassword;
    this.retypeNewPasswordContainer = retypeNewPasswordContainer;
    this.retypeNewPasswordContainerPhone = retypeNewPasswordContainerPhone;
    this.save = save;
    this.title = title;
  }

  /**
   * Typed as plain View rather than a layout class, so bind accepts any root without a cast and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's own layout attributes get no params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's root rather than the
    // parent; a non-null parent is still used to build fitting layout params for that root.
    View root = inflater.inflate(R.layout.password_settings_layout, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static PasswordSettingsLayoutBinding bind(@NonNull View rootView) {
    // Views without a null check are optional and may be absent from the layout.
    int id;
    // A failed required check breaks out of this block to the error path below; id always holds
    // the last id looked up, which is the one that failed.
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.current_password;
      TextInputEditText currentPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      // This is the first required check, and lookups stop at the first failure, so a missing
      // current_password is reported even when later required views are missing too.
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      CustomTextInputLayout currentPasswordContainer = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.current_password_container_phone;
      TextInputLayout currentPasswordContainerPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.data;
      AppCompatTextView data = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      // Example: a root that has current_password but no data breaks here with id set to
      // R.id.data, so the message becomes "Missing required view with ID: " followed by the
      // resource name of R.id.data.
      if (data == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.new_password;
      TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      CustomTextInputLayout newPasswordContainer = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.new_password_container_phone;
      TextInputLayout newPasswordContainerPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.retype_new_password;
      TextInputEditText retypeNewPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (retypeNewPassword == null) {
        break missingId;
      }

      id = R.id.retype_new_password_container;
      CustomTextInputLayout retypeNewPasswordContainer = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.retype_new_password_container_phone;
      TextInputLayout retypeNewPasswordContainerPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.save;
      Button save = (Button) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six required views were found; any optional view that is absent is
      // passed through as null.
      return new PasswordSettingsLayoutBinding(rootView, btnChange, cancel, container,
          currentPassword, currentPasswordContainer, currentPasswordContainerPhone, data,
          formContainer, newPassword, newPasswordContainer, newPasswordContainerPhone,
          retypeNewPassword, retypeNewPasswordContainer, retypeNewPasswordContainerPhone, save,
          title);
    }
    // Runs only after a break; getResourceName turns the integer id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind's @NonNull result always holds every
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
