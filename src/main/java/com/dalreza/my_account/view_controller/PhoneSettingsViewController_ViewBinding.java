/*
 * Fills PhoneSettingsViewController's view fields from a root view after the base binding runs,
 * and nulls them on unbind. The number and password fields are required; the four wrappers are
 * optional and stay null when absent. A second unbind throws.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class PhoneSettingsViewController_ViewBinding extends AbsLoginSettingsViewController_ViewBinding {
  private PhoneSettingsViewController target;

  public PhoneSettingsViewController_ViewBinding(PhoneSettingsViewController target) {
    // With no separate root, the controller itself is searched for the views.
    this(target, target);
  }

  public PhoneSettingsViewController_ViewBinding(PhoneSettingsViewController target, View source) {
    // Base fields are bound before this class's.
    super(target, source);

    this.target = target;

    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone_number, "field 'newPhone'", TextInputEditText.class);
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", TextInputEditText.class);
    target.currentPasswordContainerPhone = Utils.findOptionalViewAsType(source, R.id.current_password_container_phone, "field 'currentPasswordContainerPhone'", TextInputLayout.class);
    target.newPhoneContainerPhone = Utils.findOptionalViewAsType(source, R.id.new_phone_number_container_phone, "field 'newPhoneContainerPhone'", TextInputLayout.class);
    target.currentPasswordContainer = Utils.findOptionalViewAsType(source, R.id.current_password_container, "field 'currentPasswordContainer'", CustomTextInputLayout.class);
    target.newPhoneContainer = Utils.findOptionalViewAsType(source, R.id.new_phone_number_container, "field 'newPhoneContainer'", CustomTextInputLayout.class);
  }

  @Override
  public void unbind() {
    PhoneSettingsViewController target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhone = null;
    target.currentPassword = null;
    target.currentPasswordContainerPhone = null;
    target.newPhoneContainerPhone = null;
    target.currentPasswordContainer = null;
    target.newPhoneContainer = null;

    // Base fields are cleared last.
    super.unbind();
  }
}
