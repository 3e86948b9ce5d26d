/*
 * Binds the share_owner_item_list layout, whose LinearLayout root holds nine named children. Six
 * of those children are required, and three, delete, editInfo and editingSettings, may be absent.
 * Both inflate overloads inflate the layout unattached and pass the root to bind. bind fills the
 * optional fields with null when their views are missing, and it throws a NullPointerException
 * only for a missing required child. Code that uses the three optional fields must check them for
 * null before each use.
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

public final class ShareOwnerItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the layout has no view with this ID; the same holds for editInfo and
   * editingSettings.
   */
  @Nullable
  public final ImageView delete;

  @Nullable
  public final TextView editInfo;

  @Nullable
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

  private ShareOwnerItemListBinding(@NonNull LinearLayout rootView, @Nullable ImageView delete,
      @Nullable TextView editInfo, @Nullable FrameLayout editingSettings, @NonNull TextView email,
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
  public static ShareOwnerItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOwnerItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent; attaching is done below
    // when asked.
    View root = inflater.inflate(R.layout.share_owner_item_list, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOwnerItemListBinding bind(@NonNull View rootView) {
    // delete, editInfo and editingSettings are optional; every other child is required and
    // the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The optional lookups use R.id constants directly and never touch id, so if a required
      // child is missing, id still names that child and not one of these three.
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);

      TextView editInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_info);

      FrameLayout editingSettings =
          (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.editing_settings);

      // This is the first assignment to id, and every break comes after at least one assignment,
      // which is why id is definitely assigned after the block.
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
      // As with each lookup, a view of the wrong type under this ID throws ClassCastException
      // rather than returning null.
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

      // Example: if delete and editInfo are absent but all six required views exist, this returns
      // a binding with those two fields set to null.
      return new ShareOwnerItemListBinding((LinearLayout) rootView, delete, editInfo,
          editingSettings, email, name, notificationSettings, notifyInfo, settings,
          settingsContainer);
    }
    // Example: if name is absent, id is R.id.name here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
