/*
 * Ties the newer settings layout, rooted in a LinearLayoutCompat, to typed fields for its text
 * rows, two SwitchCompat toggles, a container and a divider. Callers get an instance either from
 * inflate, which creates the view tree, or from bind on an existing tree; both paths end in bind.
 * bind fetches each view by ID in turn and builds the object only if all are present, so the
 * fields are never null after construction. If a view is missing, bind throws and names the first
 * missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivitySettingsNewDesignBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as LinearLayoutCompat. getRoot returns it, and it is not one of
   * the child lookups.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView autoLogout;

  @NonNull
  public final TextView biometricLogin;

  @NonNull
  public final SwitchCompat biometricLoginSwitcher;

  @NonNull
  public final LinearLayoutCompat biometricLoginSwitcherContainer;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView connectedServices;

  @NonNull
  public final TextView doNotDisturb;

  @NonNull
  public final TextView pushNotifications;

  @NonNull
  public final SwitchCompat pushNotificationsSwitcher;

  /**
   * Declared as a plain View, so the view behind this ID can be of any class without the cast
   * failing.
   */
  @NonNull
  public final View restoreDivider;

  @NonNull
  public final TextView restorePurchases;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ActivitySettingsNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView autoLogout, @NonNull TextView biometricLogin,
      @NonNull SwitchCompat biometricLoginSwitcher,
      @NonNull LinearLayoutCompat biometricLoginSwitcherContainer, @NonNull TextView clearCache,
      @NonNull TextView connectedServices, @NonNull TextView doNotDisturb,
      @NonNull TextView pushNotifications, @NonNull SwitchCompat pushNotificationsSwitcher,
      @NonNull View restoreDivider, @NonNull TextView restorePurchases) {
    this.rootView = rootView;
    this.autoLogout = autoLogout;
    this.biometricLogin = biometricLogin;
    this.biometricLoginSwitcher = biometricLoginSwitcher;
    this.biometricLoginSwitcherContainer = biometricLoginSwitcherContainer;
    this.clearCache = clearCache;
    this.connectedServices = connectedServices;
    this.doNotDisturb = doNotDisturb;
    this.pushNotifications = pushNotifications;
    this.pushNotificationsSwitcher = pushNotificationsSwitcher;
    this.restoreDivider = restoreDivider;
    this.restorePurchases = restorePurchases;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the resulting root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Whether the view is added
    // is decided by attachToParent below.
    View root = inflater.inflate(R.layout.activity_settings_new_design, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null. Reaching its end means all views were found.
    missingId: {
      id = R.id.auto_logout;
      // Searches the root's children and their descendants. The returned view is cast to TextView
      // at assignment, so a view of another class with this ID throws ClassCastException.
      TextView autoLogout = ViewBindings.findChildViewById(rootView, id);
      if (autoLogout == null) {
        break missingId;
      }

      id = R.id.biometric_login;
      TextView biometricLogin = ViewBindings.findChildViewById(rootView, id);
      if (biometricLogin == null) {
        break missingId;
      }

      id = R.id.biometric_login_switcher;
      SwitchCompat biometricLoginSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginSwitcher == null) {
        break missingId;
      }

      id = R.id.biometric_login_switcher_container;
      // The type is LinearLayoutCompat, so the view under this ID must be that class or a
      // subclass.
      LinearLayoutCompat biometricLoginSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginSwitcherContainer == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      TextView clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.connected_services;
      TextView connectedServices = ViewBindings.findChildViewById(rootView, id);
      if (connectedServices == null) {
        break missingId;
      }

      id = R.id.do_not_disturb;
      TextView doNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturb == null) {
        break missingId;
      }

      id = R.id.push_notifications;
      TextView pushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifications == null) {
        break missingId;
      }

      id = R.id.push_notifications_switcher;
      SwitchCompat pushNotificationsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitcher == null) {
        break missingId;
      }

      id = R.id.restore_divider;
      // Worked case: if every earlier lookup succeeds and this one is null, the break leaves id as
      // R.id.restore_divider and the message names it. restore_purchases is never checked in that
      // case.
      View restoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (restoreDivider == null) {
        break missingId;
      }

      id = R.id.restore_purchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      // Casting the root requires the layout to be rooted in a LinearLayoutCompat.
      return new ActivitySettingsNewDesignBinding((LinearLayoutCompat) rootView, autoLogout,
          biometricLogin, biometricLoginSwitcher, biometricLoginSwitcherContainer, clearCache,
          connectedServices, doNotDisturb, pushNotifications, pushNotificationsSwitcher,
          restoreDivider, restorePurchases);
    }
    // Here id is the first ID whose lookup returned null; getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
