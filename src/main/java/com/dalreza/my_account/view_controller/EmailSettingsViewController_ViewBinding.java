/*
 * Fills EmailSettingsViewController's package-private view fields from a root view after the base
 * binding has filled its own, and nulls them again on unbind. The three edit fields are looked up
 * as required, so a layout missing any of them makes the lookup throw. All six wrappers are
 * optional and end up null when absent, which is what lets the controller choose between the
 * custom and _phone wrapper variants. A second unbind throws instead of silently succeeding.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class EmailSettingsViewController_ViewBinding extends AbsLoginSettingsViewController_ViewBinding {
  private EmailSettingsViewController target;

  public EmailSettingsViewController_ViewBinding(EmailSettingsViewController target) {
    // With no separate root given, the controller itself is searched for the views, so the
    // controller must itself be a View.
    this(target, target);
  }

  public EmailSettingsViewController_ViewBinding(EmailSettingsViewController target, View source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.newEmail = Utils.findRequiredViewAsType(source, R.id.new_email, "field 'newEmail'", TextInputEditText.class);
    target.retypeNewEmail = Utils.findRequiredViewAsType(source, R.id.retype_new_email, "field 'retypeNewEmail'", TextInputEditText.class);
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", TextInputEditText.class);
    target.currentPasswordContainerPhone = Utils.findOptionalViewAsType(source, R.id.current_password_container_phone, "field 'currentPasswordContainerPhone'", TextInputLayout.class);
    target.newEmailContainerPhone = Utils.findOptionalViewAsType(source, R.id.new_email_container_phone, "field 'newEmailContainerPhone'", TextInputLayout.class);
    target.retypeNewEmailContainerPhone = Utils.findOptionalViewAsType(source, R.id.retype_new_email_container_phone, "field 'retypeNewEmailContainerPhone'", TextInputLayout.class);
    target.currentPasswordContainer = Utils.findOptionalViewAsType(source, R.id.current_password_container, "field 'currentPasswordContainer'", CustomTextInputLayout.class);
    target.newEmailContainer = Utils.findOptionalViewAsType(source, R.id.new_email_container, "field 'newEmailContainer'", CustomTextInputLayout.class);
    target.retypeNewEmailContainer = Utils.findOptionalViewAsType(source, R.id.retype_new_email_container, "field 'retypeNewEmailContainer'", CustomTextInputLayout.class);
  }

  @Override
  public void unbind() {
    EmailSettingsViewController target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newEmail = null;
    target.retypeNewEmail = null;
    target.currentPassword = null;
    target.currentPasswordContainerPhone = null;
    target.newEmailContainerPhone = null;
    target.retypeNewEmailContainerPhone = null;
    target.currentPasswordContainer = null;
    target.newEmailContainer = null;
    target.retypeNewEmailContainer = null;

    // This class clears its fields before the base clears its own, the reverse of the binding
    // order.
    super.unbind();
  }
}
