/*
 * Binds the share_recipient_item_list layout and exposes its nine named children as non-null final
 * fields. It uses the same IDs as ShareOwnerItemListBinding but requires delete, editInfo and
 * editingSettings as well. Both inflate overloads inflate the layout unattached, optionally add it
 * to parent, and then call bind. bind checks the children in declaration order and builds a
 * binding only if all nine exist. Otherwise it throws a NullPointerException with the resource
 * name of the first one missing, and getRoot returns the LinearLayout root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ShareRecipientItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the owner binding's field of the same name, this is never null, because bind refuses to
   * build an instance without it.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView editInfo;

  @NonNull
  public final FrameLayout editingSettings;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout notificationSettings;

  @NonNull
  public final TextView notifyInfo;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * Reached only from bind once all nine lookups have succeeded.
   */
  private ShareRecipientItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull TextView editInfo, @NonNull FrameLayout editingSettings, @NonNull TextView email,
      @NonNull TextView name, @NonNull FrameLayout notificationSettings,
      @NonNull TextView notifyInfo, @NonNull ImageView settings,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.delete = delete;
    this.editInfo = editInfo;
    this.editingSettings = editingSettings;
    this.email = email;
    this.name = name;
    this.notificationSettings = notificationSettings;
    this.notifyInfo = notifyInfo;
    this.settings = settings;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRecipientItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRecipientItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root handed to bind is the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.share_recipient_item_list, parent, false);
    // addView is called on parent directly, so parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRecipientItemListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and leaving id at the child
    // that was missing.
    missingId: {
      id = R.id.delete;
      // Each cast fails with ClassCastException if the view under that ID has another type.
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Required here, so a layout lacking edit_info fails this binding even though the owner
      // binding would accept it.
      id = R.id.edit_info;
      TextView editInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.editing_settings;
      FrameLayout editingSettings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editingSettings == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      FrameLayout notificationSettings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.notify_info;
      TextView notifyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyInfo == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ShareRecipientItemListBinding((LinearLayout) rootView, delete, editInfo,
          editingSettings, email, name, notificationSettings, notifyInfo, settings,
          settingsContainer);
    }
    // Example: if delete through name all exist but notification_settings does not, the checks
    // stop there and id is R.id.notification_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
