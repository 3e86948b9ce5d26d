/*
 * Binds the views of a recipients layout into the fields of a RecipientsUIController and later
 * clears them. The constructor looks up each view in the given source view by id and casts it to
 * the field's type. unbind() nulls the same fields and can run only once, and the binding keeps a
 * reference to the target only until then.
 */
package com.dalreza.s2s.fragment.creation.controller;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

public class RecipientsUIController_ViewBinding implements Unbinder {
  private RecipientsUIController target;

  /**
   * Most lookups are required: ButterKnife throws an IllegalStateException naming the field when
   * the view is absent. The layout passed as source must therefore contain every id here except
   * the two optional ones.
   */
  public RecipientsUIController_ViewBinding(RecipientsUIController target, View source) {
    this.target = target;

    target.recipients = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipients'", LinearLayout.class);
    target.addRecipient = Utils.findRequiredViewAsType(source, R.id.add_recipient, "field 'addRecipient'", ImageTextButton.class);
    // The signer switch and the recipient type spinner use optional lookups. Either field is left
    // null when the layout lacks that view, so the controller must check for null before using
    // them.
    target.signTypeSwitch = Utils.findOptionalViewAsType(source, R.id.signer_switch, "field 'signTypeSwitch'", SwitchLabeled.class);
    target.recipientType = Utils.findOptionalViewAsType(source, R.id.recipient_type, "field 'recipientType'", Spinner.class);
    target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.signer_email, "field 'recipientEmail'", AutoCompleteTextView.class);
    target.recipientName = Utils.findRequiredViewAsType(source, R.id.signer_name, "field 'recipientName'", AutoCompleteTextView.class);
    target.recipientEmailLayout = Utils.findRequiredViewAsType(source, R.id.signer_email_layout, "field 'recipientEmailLayout'", CustomTextInputLayout.class);
    target.recipientNameLayout = Utils.findRequiredViewAsType(source, R.id.signer_name_layout, "field 'recipientNameLayout'", CustomTextInputLayout.class);
    target.hostContainer = Utils.findRequiredViewAsType(source, R.id.host_container, "field 'hostContainer'", LinearLayout.class);
    target.recipientForm = Utils.findRequiredViewAsType(source, R.id.recipient_form, "field 'recipientForm'", LinearLayout.class);
    target.hostEmail = Utils.findRequiredViewAsType(source, R.id.host_email, "field 'hostEmail'", AutoCompleteTextView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", AutoCompleteTextView.class);
    target.hostEmailLayout = Utils.findRequiredViewAsType(source, R.id.host_email_layout, "field 'hostEmailLayout'", CustomTextInputLayout.class);
    target.hostNameLayout = Utils.findRequiredViewAsType(source, R.id.host_name_layout, "field 'hostNameLayout'", CustomTextInputLayout.class);
    target.titleRecipients = Utils.findRequiredViewAsType(source, R.id.title_recipients, "field 'titleRecipients'", TextView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'settings'", LinearLayout.class);
  }

  /**
   * Clearing this.target before the fields makes a second call fail fast with the exception below
   * instead of nulling the fields again. The local copy keeps the target reachable for the resets
   * that follow.
   */
  @Override
  public void unbind() {
    RecipientsUIController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added to one list must be added
    // to the other.
    target.recipients = null;
    target.addRecipient = null;
    target.signTypeSwitch = null;
    target.recipientType = null;
    target.recipientEmail = null;
    target.recipientName = null;
    target.recipientEmailLayout = null;
    target.recipientNameLayout = null;
    target.hostContainer = null;
    target.recipientForm = null;
    target.hostEmail = null;
    target.hostName = null;
    target.hostEmailLayout = null;
    target.hostNameLayout = null;
    target.titleRecipients = null;
    target.settings = null;
  }
}
