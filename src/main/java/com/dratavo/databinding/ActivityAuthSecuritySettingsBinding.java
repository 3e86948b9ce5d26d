/*
 * Binds the activity_auth_security_settings layout: a RelativeLayout root holding a scroll
 * container, a frame container, a spinner, a SwitchButton toggle and a save button. Both inflate
 * overloads end in bind, which looks the five views up in a fixed order and builds the binding
 * only when all are found. The fields are final and set once by the private constructor, so a
 * binding reflects the views present at bind time.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class ActivityAuthSecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView dataContainer;

  @NonNull
  public final FrameLayout encryptedContainer;

  @NonNull
  public final AppCompatSpinner grantAccess;

  @NonNull
  public final SwitchButton hipaa;

  @NonNull
  public final Button saveBtn;

  private ActivityAuthSecuritySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView dataContainer, @NonNull FrameLayout encryptedContainer,
      @NonNull AppCompatSpinner grantAccess, @NonNull SwitchButton hipaa, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.encryptedContainer = encryptedContainer;
    this.grantAccess = grantAccess;
    this.hipaa = hipaa;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that attaching is done explicitly below. A null parent with
    // attachToParent true throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_auth_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthSecuritySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order, so if two views are missing the exception names the first in
      // this sequence, here data_container before encrypted_container.
      id = R.id.data_container;
      ScrollView dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.encrypted_container;
      FrameLayout encryptedContainer = ViewBindings.findChildViewById(rootView, id);
      if (encryptedContainer == null) {
        break missingId;
      }

      id = R.id.grant_access;
      AppCompatSpinner grantAccess = ViewBindings.findChildViewById(rootView, id);
      if (grantAccess == null) {
        break missingId;
      }

      id = R.id.hipaa;
      SwitchButton hipaa = ViewBindings.findChildViewById(rootView, id);
      if (hipaa == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout root to be that type; otherwise
      // ClassCastException is thrown.
      return new ActivityAuthSecuritySettingsBinding((RelativeLayout) rootView, dataContainer,
          encryptedContainer, grantAccess, hipaa, saveBtn);
    }
    // Reaching here means a break happened, and id still holds the last assigned ID, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
