/*
 * Wraps one inflated email_settings_layout tree and exposes its child views as final fields, so
 * callers reach them without repeated lookups. Callers enter through either inflate overload,
 * which inflates the layout and hands its root to bind, or they call bind directly on a tree
 * inflated elsewhere. bind looks up each child by ID in a fixed order. It either builds the
 * binding or throws a NullPointerException naming a missing required view. Once built, an instance
 * only holds references and does no further lookups.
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

public final class EmailSettingsLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts the root, so any root view type that contains
   * the required children is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final CustomTextInputLayout currentPasswordContainer;

  @NonNull
  public final TextInputLayout currentPasswordContainerPhone;

  @NonNull
  public final AppCompatTextView data;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText newEmail;

  @NonNull
  public final CustomTextInputLayout newEmailContainer;

  @NonNull
  public final TextInputLayout newEmailContainerPhone;

  @NonNull
  public final TextInputEditText retypeNewEmail;

  @NonNull
  public final CustomTextInputLayout retypeNewEmailContainer;

  @NonNull
  public final TextInputLayout retypeNewEmailContainerPhone;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this private constructor, so every instance comes out of a completed lookup;
   * each argument is stored unchanged.
   */
  private EmailSettingsLayoutBinding(@NonNull View rootView, @NonNull TextView btnChange,
      @NonNull Button cancel, @NonNull LinearLayout container,
      @NonNull TextInputEditText currentPassword,
      @NonNull CustomTextInputLayout currentPasswordContainer,
      @NonNull TextInputLayout currentPasswordContainerPhone, @NonNull AppCompatTextView data,
      @NonNull LinearLayout formContainer, @NonNull TextInputEditText newEmail,
      @NonNull CustomTextInputLayout newEmailContainer,
      @NonNull TextInputLayout newEmailContainerPhone, @NonNull TextInputEditText retypeNewEmail,
      @NonNull CustomTextInputLayout retypeNewEmailContainer,
      @NonNull TextInputLayout retypeNewEmailContainerPhone, @NonNull Button save,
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
    this.newEmail = newEmail;
    this.newEmailContainer = newEmailContainer;
    this.newEmailContainerPhone = newEmailContainerPhone;
    this.retypeNewEmail = retypeNewEmail;
    this.retypeNewEmailContainer = retypeNewEmailContainer;
    this.retypeNewEmailContainerPhone = retypeNewEmailContainerPhone;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build layout
   * params and the root is not attached anywhere; the caller places getRoot() itself.
   */
  @NonNull
  public static EmailSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build layout params from the root's
    // layout attributes, while inflate still returns the inflated root rather than parent, which
    // is what bind needs. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.email_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSettingsLayoutBinding bind(@NonNull View rootView) {
    // Optional views may stay null; a missing required view breaks out with its ID.
    int id;
    // The required views are, in order, current_password, data, new_email, retype_new_email, save
    // and title; the other ten lookups pass their result straight to the constructor, null or not.
    // id is reassigned before each lookup, so at a break it still holds the ID that failed. If
    // data and save are both absent, the search stops at data and only data is reported.
    missingId: {
      id = R.id.btn_change;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no child has the ID.
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.current_password;
      TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      CustomTextInputLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.current_password_container_phone;
      TextInputLayout currentPasswordContainerPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.data;
      AppCompatTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.new_email;
      TextInputEditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.new_email_container;
      CustomTextInputLayout newEmailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.new_email_container_phone;
      TextInputLayout newEmailContainerPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.retype_new_email;
      TextInputEditText retypeNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (retypeNewEmail == null) {
        break missingId;
      }

      id = R.id.retype_new_email_container;
      CustomTextInputLayout retypeNewEmailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.retype_new_email_container_phone;
      TextInputLayout retypeNewEmailContainerPhone = ViewBindings.findChildViewById(rootView, id);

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

      // Reached only when every required lookup found a view, so this return skips the throw
      // below.
      return new EmailSettingsLayoutBinding(rootView, btnChange, cancel, container, currentPassword,
          currentPasswordContainer, currentPasswordContainerPhone, data, formContainer, newEmail,
          newEmailContainer, newEmailContainerPhone, retypeNewEmail, retypeNewEmailContainer,
          retypeNewEmailContainerPhone, save, title);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the view; for example, it ends in id/data when data was the first required view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
