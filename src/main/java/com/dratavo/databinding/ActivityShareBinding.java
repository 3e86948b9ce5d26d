/*
 * Binds the share screen's layout, rooted in a LinearLayout, to typed fields: a toolbar, a
 * ShareForm, two RecyclerView lists, three checkboxes, section titles and containers, and two
 * ImageTextButton views. inflate creates the tree from R.layout.activity_share and hands it to
 * bind. bind looks up 24 child views by ID in order and calls the private constructor only when
 * all of them exist. Because the constructor is never reached with a missing view, each field of
 * an instance refers to a real view in that tree. A missing view stops binding with an exception
 * naming its ID, and a view of the wrong class under a bound ID throws ClassCastException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.share.ui.view.ShareForm;
import com.utils.view.ImageTextButton;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and it is not one of the child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextButton addDocument;

  @NonNull
  public final LinearLayout authContainer;

  @NonNull
  public final TextView authTitle;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final TextView copyBanner;

  /**
   * documents and recipients are both RecyclerView. The binding only holds them and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final LinearLayout documentsContainer;

  @NonNull
  public final TextView documentsTitle;

  @NonNull
  public final ImageTextButton finishAction;

  @NonNull
  public final ShareForm form;

  @NonNull
  public final SwitchLabeled modeSwitch;

  @NonNull
  public final LinearLayout modeSwitchContainer;

  @NonNull
  public final CheckBox phoneNumber;

  @NonNull
  public final CheckBox photo;

  @NonNull
  public final RecyclerView recipients;

  @NonNull
  public final LinearLayout recipientsContainer;

  @NonNull
  public final TextView recipientsTitle;

  /**
   * Typed as TextView, so the view under reminder_spinner must be a TextView or a subclass; the
   * same holds for repeatReminderSpinner.
   */
  @NonNull
  public final TextView reminderSpinner;

  @NonNull
  public final LinearLayout remindersContainer;

  @NonNull
  public final TextView remindersTitle;

  @NonNull
  public final TextView repeatReminderSpinner;

  @NonNull
  public final TextView shareByTitle;

  @NonNull
  public final CheckBox socialMedia;

  /**
   * This is the AndroidX appcompat Toolbar, and bind casts to that class, so a platform
   * android.widget.Toolbar under this ID would throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. It takes the root and every view already found by bind, in the same order as the
   * field declarations.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextButton addDocument, @NonNull LinearLayout authContainer,
      @NonNull TextView authTitle, @NonNull FrameLayout btnContainer, @NonNull TextView copyBanner,
      @NonNull RecyclerView documents, @NonNull LinearLayout documentsContainer,
      @NonNull TextView documentsTitle, @NonNull ImageTextButton finishAction,
      @NonNull ShareForm form, @NonNull SwitchLabeled modeSwitch,
      @NonNull LinearLayout modeSwitchContainer, @NonNull CheckBox phoneNumber,
      @NonNull CheckBox photo, @NonNull RecyclerView recipients,
      @NonNull LinearLayout recipientsContainer, @NonNull TextView recipientsTitle,
      @NonNull TextView reminderSpinner, @NonNull LinearLayout remindersContainer,
      @NonNull TextView remindersTitle, @NonNull TextView repeatReminderSpinner,
      @NonNull TextView shareByTitle, @NonNull CheckBox socialMedia, @NonNull Toolbar toolbar) {
    // Plain field assignments; no view is read or changed, so building the binding has no effect
    // on the UI.
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.authContainer = authContainer;
    this.authTitle = authTitle;
    this.btnContainer = btnContainer;
    this.copyBanner = copyBanner;
    this.documents = documents;
    this.documentsContainer = documentsContainer;
    this.documentsTitle = documentsTitle;
    this.finishAction = finishAction;
    this.form = form;
    this.modeSwitch = modeSwitch;
    this.modeSwitchContainer = modeSwitchContainer;
    this.phoneNumber = phoneNumber;
    this.photo = photo;
    this.recipients = recipients;
    this.recipientsContainer = recipientsContainer;
    this.recipientsTitle = recipientsTitle;
    this.reminderSpinner = reminderSpinner;
    this.remindersContainer = remindersContainer;
    this.remindersTitle = remindersTitle;
    this.repeatReminderSpinner = repeatReminderSpinner;
    this.shareByTitle = shareByTitle;
    this.socialMedia = socialMedia;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it can be set as content or added to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent shape the layout params while leaving the add
    // step to the next lines.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs parent to be non-null because
      // addView is called on it.
      parent.addView(root);
    }
    // Whatever the attach choice, bind validates the tree, so a layout missing a view fails here,
    // right after inflating.
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup, it still holds that lookup's ID.
    int id;
    // A null result at any step breaks out of this block and skips the return. Falling out of the
    // block is the only route to the error below.
    missingId: {
      id = R.id.add_document;
      // findChildViewById looks through the root's children and their subtrees, not the root
      // itself. The result is cast to ImageTextButton at assignment.
      ImageTextButton addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }

      id = R.id.auth_container;
      LinearLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.copy_banner;
      TextView copyBanner = ViewBindings.findChildViewById(rootView, id);
      if (copyBanner == null) {
        break missingId;
      }

      // Worked case: if add_document through copy_banner are all found but documents is not, id
      // stays R.id.documents and the later lookups never run. The message names documents even if
      // further views are also missing.
      id = R.id.documents;
      RecyclerView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.documents_container;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.documents_title;
      TextView documentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentsTitle == null) {
        break missingId;
      }

      id = R.id.finish_action;
      ImageTextButton finishAction = ViewBindings.findChildViewById(rootView, id);
      if (finishAction == null) {
        break missingId;
      }

      id = R.id.form;
      ShareForm form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.mode_switch;
      SwitchLabeled modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.mode_switch_container;
      LinearLayout modeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      CheckBox phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.photo;
      CheckBox photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.recipients;
      RecyclerView recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.recipients_container;
      LinearLayout recipientsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipientsContainer == null) {
        break missingId;
      }

      id = R.id.recipients_title;
      TextView recipientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientsTitle == null) {
        break missingId;
      }

      id = R.id.reminder_spinner;
      TextView reminderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reminderSpinner == null) {
        break missingId;
      }

      id = R.id.reminders_container;
      LinearLayout remindersContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindersContainer == null) {
        break missingId;
      }

      id = R.id.reminders_title;
      TextView remindersTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindersTitle == null) {
        break missingId;
      }

      id = R.id.repeat_reminder_spinner;
      TextView repeatReminderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (repeatReminderSpinner == null) {
        break missingId;
      }

      id = R.id.share_by_title;
      TextView shareByTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareByTitle == null) {
        break missingId;
      }

      id = R.id.social_media;
      CheckBox socialMedia = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, before an instance exists.
      return new ActivityShareBinding((LinearLayout) rootView, addDocument, authContainer,
          authTitle, btnContainer, copyBanner, documents, documentsContainer, documentsTitle,
          finishAction, form, modeSwitch, modeSwitchContainer, phoneNumber, photo, recipients,
          recipientsContainer, recipientsTitle, reminderSpinner, remindersContainer, remindersTitle,
          repeatReminderSpinner, shareByTitle, socialMedia, toolbar);
    }
    // id is the first ID that was not found; getResourceName expands it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind, and so from inflate, as soon as a view is missing, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
