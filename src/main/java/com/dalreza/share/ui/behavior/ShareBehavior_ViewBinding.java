/*
 * Assigns each @BindView field of a ShareBehavior from a root view and clears them again on
 * unbind. ButterKnife.bind(this, activity) in ShareBehavior finds this class by name and
 * constructs it. Each lookup is a required find by id and type, so construction throws if the
 * layout lacks any of these ids or holds a view of another class there. No field is left null.
 */
package com.dalreza.share.ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.share.ui.view.ShareForm;
import com.utils.view.ImageTextButton;

public class ShareBehavior_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private ShareBehavior target;

  public ShareBehavior_ViewBinding(ShareBehavior target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.copyBanner = Utils.findRequiredViewAsType(source, R.id.copy_banner, "field 'copyBanner'", TextView.class);
    target.finishAction = Utils.findRequiredViewAsType(source, R.id.finish_action, "field 'finishAction'", ImageTextButton.class);
    target.documentsTitle = Utils.findRequiredViewAsType(source, R.id.documents_title, "field 'documentsTitle'", TextView.class);
    target.shareByTitle = Utils.findRequiredViewAsType(source, R.id.share_by_title, "field 'shareByTitle'", TextView.class);
    target.entitiesList = Utils.findRequiredViewAsType(source, R.id.documents, "field 'entitiesList'", RecyclerView.class);
    target.addDocument = Utils.findRequiredViewAsType(source, R.id.add_document, "field 'addDocument'", ImageTextButton.class);
    target.recipientsContainer = Utils.findRequiredViewAsType(source, R.id.recipients_container, "field 'recipientsContainer'", ViewGroup.class);
    target.recipientsTitle = Utils.findRequiredViewAsType(source, R.id.recipients_title, "field 'recipientsTitle'", TextView.class);
    target.modeSwitchContainer = Utils.findRequiredViewAsType(source, R.id.mode_switch_container, "field 'modeSwitchContainer'", ViewGroup.class);
    target.modeSwitch = Utils.findRequiredViewAsType(source, R.id.mode_switch, "field 'modeSwitch'", SwitchLabeled.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", ShareForm.class);
    target.recipientsList = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipientsList'", RecyclerView.class);
    target.authContainer = Utils.findRequiredViewAsType(source, R.id.auth_container, "field 'authContainer'", ViewGroup.class);
    target.authTitle = Utils.findRequiredViewAsType(source, R.id.auth_title, "field 'authTitle'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", CheckBox.class);
    target.socialMedia = Utils.findRequiredViewAsType(source, R.id.social_media, "field 'socialMedia'", CheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CheckBox.class);
    target.remindersContainer = Utils.findRequiredViewAsType(source, R.id.reminders_container, "field 'remindersContainer'", ViewGroup.class);
    target.reminderSpinner = Utils.findRequiredViewAsType(source, R.id.reminder_spinner, "field 'reminderSpinner'", TextView.class);
    target.repeatReminderSpinner = Utils.findRequiredViewAsType(source, R.id.repeat_reminder_spinner, "field 'repeatReminderSpinner'", TextView.class);
    target.remindersTitle = Utils.findRequiredViewAsType(source, R.id.reminders_title, "field 'remindersTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareBehavior target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so this binder no longer holds the behavior once unbind has run.
    this.target = null;

    // After this, any use of these fields in ShareBehavior, such as the spinner reads in
    // createSettingsContainer, hits a null.
    target.toolbar = null;
    target.copyBanner = null;
    target.finishAction = null;
    target.documentsTitle = null;
    target.shareByTitle = null;
    target.entitiesList = null;
    target.addDocument = null;
    target.recipientsContainer = null;
    target.recipientsTitle = null;
    target.modeSwitchContainer = null;
    target.modeSwitch = null;
    target.form = null;
    target.recipientsList = null;
    target.authContainer = null;
    target.authTitle = null;
    target.phoneNumber = null;
    target.socialMedia = null;
    target.photo = null;
    target.remindersContainer = null;
    target.reminderSpinner = null;
    target.repeatReminderSpinner = null;
    target.remindersTitle = null;
  }
}
