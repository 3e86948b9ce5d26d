/*
 * Binds the views of phone_settings_layout: text inputs under current_password and
 * new_phone_number, a data text, a title and a save button, plus containers and controls that may
 * be absent. inflate builds the tree and calls bind, which requires five views and fetches nine
 * more without checking them, storing null for any that are missing. Callers must null-check the
 * @Nullable fields before use; the @NonNull ones are guaranteed by bind. getRoot returns the root
 * as a plain View, since bind never casts it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class PhoneSettingsLayoutBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class: bind stores the root without a cast, so any root class is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView attention;

  @Nullable
  public final TextView btnChange;

  @Nullable
  public final Button cancel;

  @Nullable
  public final LinearLayout container;

  /**
   * One of five required views; if current_password is missing, bind throws instead of returning a
   * binding.
   */
  @NonNull
  public final TextInputEditText currentPassword;

  /**
   * The two container fields for each input differ in class, a CustomTextInputLayout and a
   * TextInputLayout; either or both may be null.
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
  public final TextInputEditText newPhoneNumber;

  @Nullable
  public final CustomTextInputLayout newPhoneNumberContainer;

  @Nullable
  public final TextInputLayout newPhoneNumberContainerPhone;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  /**
   * Accepts nulls for the optional views, as bind passes them through unchanged.
   */
  private PhoneSettingsLayoutBinding(@NonNull View rootView, @Nullable ImageView attention,
      @Nullable TextView btnChange, @Nullable Button cancel, @Nullable LinearLayout container,
      @NonNull TextInputEditText currentPassword,
      @Nullable CustomTextInputLayout currentPasswordContainer,
      @Nullable TextInputLayout currentPasswordContainerPhone, @NonNull AppCompatTextView data,
      @Nullable LinearLayout formContainer, @NonNull TextInputEditText newPhoneNumber,
      @Nullable CustomTextInputLayout newPhoneNumberContainer,
      @Nullable TextInputLayout newPhoneNumberContainerPhone, @NonNull Button save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attention = attention;
    this.btnChange = btnChange;
    this.cancel = cancel;
    this.container = container;
    this.currentPassword = currentPassword;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordContainerPhone = currentPasswordContainerPhone;
    this.data = data;
    this.formContainer = formContainer;
    this.newPhoneNumber = newPhoneNumber;
    this.newPhoneNumberContainer = newPhoneNumberContainer;
    this.newPhoneNumberContainerPhone = newPhoneNumberContainerPhone;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout's root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.phone_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSettingsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    // Views present only in some layout variants are looked up without a check.
    int id;
    missingId: {
      // No id is stored and no break is taken for these lookups, so a missing optional view never
      // appears in the error message.
      ImageView attention = ViewBindings.findChildViewById(rootView, R.id.attention);

      TextView btnChange = ViewBindings.findChildViewById(rootView, R.id.btn_change);

      Button cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // First required check: if current_password is absent, the exception names it even though
      // the optional lookups before it already ran.
      id = R.id.current_password;
      TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      // The result is cast to CustomTextInputLayout on assignment, so a view with this id of
      // another class throws ClassCastException even though the field may be null.
      CustomTextInputLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView,
          R.id.current_password_container);

      TextInputLayout currentPasswordContainerPhone = ViewBindings.findChildViewById(rootView,
          R.id.current_password_container_phone);

      id = R.id.data;
      AppCompatTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, R.id.form_container);

      id = R.id.new_phone_number;
      TextInputEditText newPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneNumber == null) {
        break missingId;
      }

      CustomTextInputLayout newPhoneNumberContainer = ViewBindings.findChildViewById(rootView,
          R.id.new_phone_number_container);

      TextInputLayout newPhoneNumberContainerPhone = ViewBindings.findChildViewById(rootView,
          R.id.new_phone_number_container_phone);

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passed without a cast; the nine optional views go in as found, null or not.
      return new PhoneSettingsLayoutBinding(rootView, attention, btnChange, cancel, container,
          currentPassword, currentPasswordContainer, currentPasswordContainerPhone, data,
          formContainer, newPhoneNumber, newPhoneNumberContainer, newPhoneNumberContainerPhone,
          save, title);
    }
    // Only a missing current_password, data, new_phone_number, save or title reaches this; the
    // name comes from the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
