/*
 * Fills PasswordSettingsViewController's package-private view fields from a root view after the
 * base binding runs, and nulls them on unbind. The new, repeated and current password fields are
 * required, so a layout missing any of them makes binding throw. The six wrapper layouts are
 * optional and stay null when absent, which gives the controller its fallback from the custom
 * wrappers to the _phone ones. Calling unbind twice throws.
 */
package com.dalreza.my_account.view_controller;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class PasswordSettingsViewController_ViewBinding extends AbsLoginSettingsViewController_ViewBinding {
  private PasswordSettingsViewController target;

  public PasswordSettingsViewController_ViewBinding(PasswordSettingsViewController target) {
    // With no separate root, the controller itself is searched for the views, so it must be a
    // View.
    this(target, target);
  }

  public PasswordSettingsViewController_ViewBinding(PasswordSettingsViewController target,
      View source) {
    // Base fields are bound first, then this class's.
    super(target, source);

    this.target = target;

    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", TextInputEditText.class);
    target.retypeNewPassword = Utils.findRequiredViewAsType(source, R.id.retype_new_password, "field 'retypeNewPassword'", TextInputEditText.class);
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", TextInputEditText.class);
    target.currentPasswordContainerPhone = Utils.findOptionalViewAsType(source, R.id.current_password_container_phone, "field 'currentPasswordContainerPhone'", TextInputLayout.class);
    target.newPasswordContainerPhone = Utils.findOptionalViewAsType(source, R.id.new_password_container_phone, "field 'newPasswordContainerPhone'", TextInputLayout.class);
    target.retypeNewPasswordContainerPhone = Utils.findOptionalViewAsType(source, R.id.retype_new_password_container_phone, "field 'retypeNewPasswordContainerPhone'", TextInputLayout.class);
    target.currentPasswordContainer = Utils.findOptionalViewAsType(source, R.id.current_password_container, "field 'currentPasswordContainer'", CustomTextInputLayout.class);
    target.newPasswordContainer = Utils.findOptionalViewAsType(source, R.id.new_password_container, "field 'newPasswordContainer'", CustomTextInputLayout.class);
    target.retypeNewPasswordContainer = Utils.findOptionalViewAsType(source, R.id.retype_new_password_container, "field 'retypeNewPasswordContainer'", CustomTextInputLayout.class);
  }

  @Override
  public void unbind() {
    PasswordSettingsViewController target = this.target;
    // A null target marks an earlier unbind, so a second call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword = null;
    target.retypeNewPassword = null;
    target.currentPassword = null;
    target.currentPasswordContainerPhone = null;
    target.newPasswordContainerPhone = null;
    target.retypeNewPasswordContainerPhone = null;
    target.currentPasswordContainer = null;
    target.newPasswordContainer = null;
    target.retypeNewPasswordContainer = null;

    // Base fields are cleared last, mirroring the binding order.
    super.unbind();
  }
}
