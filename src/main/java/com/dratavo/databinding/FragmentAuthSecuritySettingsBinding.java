/*
 * Binds fragment_auth_security_settings, whose root may be any View: the binding stores it without
 * a cast, and getRoot returns it as a plain View. bind always requires delete_account_button,
 * delete_account_text, encrypted_button, grant_access, hipaa and layoutDelete. It fills container,
 * data, data_container, save and title with whatever it finds, including null. Callers must
 * therefore null-check the optional fields before use, while the required ones are non-null once
 * an instance exists.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class FragmentAuthSecuritySettingsBinding implements ViewBinding {
  /**
   * Declared as View rather than as a layout class, so no root type is enforced.
   */
  private final View rootView;

  public final LinearLayout container;

  public final AppCompatTextView data;

  public final ScrollView dataContainer;

  public final Button deleteAccountButton;

  public final AppCompatTextView deleteAccountText;

  public final Button encryptedButton;

  public final AppCompatTextView grantAccess;

  public final SwitchButton hipaa;

  public final LinearLayout layoutDelete;

  public final Button save;

  public final TextView title;

  /**
   * Optional arguments arrive here as null when their ids were absent from the tree.
   */
  private FragmentAuthSecuritySettingsBinding(View rootView,
      LinearLayout container, AppCompatTextView data,
      ScrollView dataContainer, Button deleteAccountButton,
      AppCompatTextView deleteAccountText, Button encryptedButton,
      AppCompatTextView grantAccess, SwitchButton hipaa,
      LinearLayout layoutDelete, Button save, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.data = data;
    this.dataContainer = dataContainer;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountText = deleteAccountText;
    this.encryptedButton = encryptedButton;
    this.grantAccess = grantAccess;
    this.hipaa = hipaa;
    this.layoutDelete = layoutDelete;
    this.save = save;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAuthSecuritySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthSecuritySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout must provide the six required ids; the optional ones can be left out without bind
    // failing.
    View root = inflater.inflate(R.layout.fragment_auth_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthSecuritySettingsBinding bind(View rootView) {
    // container, data, dataContainer, save and title are optional and may be null;
    // the first missing required view is reported by its resource name.
    int id;
    missingId: {
      // Optional lookups pass their id directly instead of through id, so id only ever holds a
      // required id and the error message cannot name an optional view.
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      AppCompatTextView data = ViewBindings.findChildViewById(rootView, R.id.data);
      ScrollView dataContainer = ViewBindings.findChildViewById(rootView, R.id.data_container);

      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_text;
      AppCompatTextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.encrypted_button;
      Button encryptedButton = ViewBindings.findChildViewById(rootView, id);
      if (encryptedButton == null) {
        break missingId;
      }

      id = R.id.grant_access;
      AppCompatTextView grantAccess = ViewBindings.findChildViewById(rootView, id);
      if (grantAccess == null) {
        break missingId;
      }

      id = R.id.hipaa;
      // The view must be a SwitchButton, or the assignment throws ClassCastException.
      SwitchButton hipaa = ViewBindings.findChildViewById(rootView, id);
      if (hipaa == null) {
        break missingId;
      }

      // If layoutDelete is the only missing required view, id here is R.id.layoutDelete and the
      // message names it; save and title are then never looked up.
      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      Button save = ViewBindings.findChildViewById(rootView, R.id.save);
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      // rootView is passed uncast, so this succeeds for any root type once the required views are
      // found.
      return new FragmentAuthSecuritySettingsBinding(rootView, container, data, dataContainer,
          deleteAccountButton, deleteAccountText, encryptedButton, grantAccess, hipaa, layoutDelete,
          save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
