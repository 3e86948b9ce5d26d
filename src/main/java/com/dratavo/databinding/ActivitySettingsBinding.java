/*
 * Binds the settings layout, rooted in a LinearLayout, to typed fields for its close button,
 * switches, images and text rows. inflate creates the tree and delegates to bind. bind finds each
 * child by ID in a fixed order, stops at the first one that is missing and reports it by resource
 * name. The instance is built only when every lookup succeeds, so no field is null. The root is
 * exposed twice, through getRoot and through the public vgRoot field, and both refer to the same
 * view.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Backs getRoot. vgRoot refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView fingerprint;

  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final SwitchButton fingerprintSwitch;

  @NonNull
  public final SwitchButton notifications;

  @NonNull
  public final ImageView push;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvConnectedClouds;

  @NonNull
  public final TextView tvDoNotDisturb;

  @NonNull
  public final TextView tvLogout;

  /**
   * Unlike the other fields, this one is not found by a child lookup; bind takes it from the root
   * view itself.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull ImageView fingerprint, @NonNull RelativeLayout fingerprintContainer,
      @NonNull SwitchButton fingerprintSwitch, @NonNull SwitchButton notifications,
      @NonNull ImageView push, @NonNull TextView tvClearCache,
      @NonNull TextView tvConnectedClouds, @NonNull TextView tvDoNotDisturb,
      @NonNull TextView tvLogout, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.close = close;
    this.fingerprint = fingerprint;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintSwitch = fingerprintSwitch;
    this.notifications = notifications;
    this.push = push;
    this.tvClearCache = tvClearCache;
    this.tvConnectedClouds = tvConnectedClouds;
    this.tvDoNotDisturb = tvDoNotDisturb;
    this.tvLogout = tvLogout;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Adding then happens at most once, here, by the caller's choice.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out of it, skipping the return and reaching the
    // exception code with id still set to the failing ID.
    missingId: {
      id = R.id.close;
      // Only descendants of rootView are searched. The result is cast to ImageButton, so a view of
      // another class under this ID throws ClassCastException here.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      ImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      // Worked case: if close and fingerprint are found but fingerprint_container is absent, id
      // holds R.id.fingerprint_container at the break. The message reports that name even if later
      // views are also missing.
      id = R.id.fingerprint_container;
      RelativeLayout fingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintContainer == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      SwitchButton fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.notifications;
      SwitchButton notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.push;
      ImageView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvConnectedClouds;
      TextView tvConnectedClouds = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedClouds == null) {
        break missingId;
      }

      id = R.id.tvDoNotDisturb;
      TextView tvDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is taken by casting rootView
      // directly. This requires the root to be a LinearLayout.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ActivitySettingsBinding((LinearLayout) rootView, close, fingerprint,
          fingerprintContainer, fingerprintSwitch, notifications, push, tvClearCache,
          tvConnectedClouds, tvDoNotDisturb, tvLogout, vgRoot);
    }
    // Converts the numeric ID of the first missing view into its package-qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time. A layout that lacks any bound view therefore fails as
    // soon as it is bound, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
