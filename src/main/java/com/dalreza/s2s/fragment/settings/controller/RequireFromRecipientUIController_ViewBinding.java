/*
 * Binds the views of the require-from-recipient section into the controller's fields and clears
 * them again. Every lookup is required, so ButterKnife throws an IllegalStateException naming the
 * field when source lacks any of the seven ids. unbind() drops the target first, so a second call
 * throws instead of nulling again, and it resets the same seven fields the constructor set.
 */
package com.dalreza.s2s.fragment.settings.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

public class RequireFromRecipientUIController_ViewBinding implements Unbinder {
  private RequireFromRecipientUIController target;

  public RequireFromRecipientUIController_ViewBinding(RequireFromRecipientUIController target,
      View source) {
    this.target = target;

    target.titleFromRecipient = Utils.findRequiredViewAsType(source, R.id.title_from_recipient, "field 'titleFromRecipient'", TextView.class);
    // The switches found here are read by createControllerSettingsHolder through isChecked without
    // a null check, so each must resolve.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", SwitchButton.class);
    target.socialMedia = Utils.findRequiredViewAsType(source, R.id.social_media, "field 'socialMedia'", SwitchButton.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SwitchButton.class);
    target.addAdditionalDocuments = Utils.findRequiredViewAsType(source, R.id.add_additional_documents, "field 'addAdditionalDocuments'", AddBtnView.class);
    target.additionalDocuments = Utils.findRequiredViewAsType(source, R.id.additional_documents, "field 'additionalDocuments'", ChipGroup.class);
    target.defaultSettings = Utils.findRequiredViewAsType(source, R.id.default_settings, "field 'defaultSettings'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    RequireFromRecipientUIController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFromRecipient = null;
    target.phoneNumber = null;
    target.socialMedia = null;
    target.photo = null;
    target.addAdditionalDocuments = null;
    target.additionalDocuments = null;
    target.defaultSettings = null;
  }
}
