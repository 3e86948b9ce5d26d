/*
 * Wraps the s2s_creation_bottom_menu layout, a LinearLayout root holding a cancel Button and a
 * settings_btn LinearLayout. bind fills btnsContainer straight from the root, so that field needs
 * no lookup and cannot be missing; only the two buttons are searched for and checked.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class S2sCreationBottomMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout btnsContainer;

  public final Button cancelBtn;

  public final LinearLayout settingsBtn;

  private S2sCreationBottomMenuBinding(LinearLayout rootView,
      LinearLayout btnsContainer, Button cancelBtn,
      LinearLayout settingsBtn) {
    this.rootView = rootView;
    this.btnsContainer = btnsContainer;
    this.cancelBtn = cancelBtn;
    this.settingsBtn = settingsBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static S2sCreationBottomMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static S2sCreationBottomMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; adding to it is left to the
    // check below.
    View root = inflater.inflate(R.layout.s2s_creation_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static S2sCreationBottomMenuBinding bind(View rootView) {
    // The root layout itself is the buttons container.
    LinearLayout btnsContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only cancel_btn and settings_btn can trigger the error; a failed lookup leaves its ID in
      // id for the message.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      LinearLayout settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through btnsContainer, as a field, so getRoot()
      // and btnsContainer return the same view.
      return new S2sCreationBottomMenuBinding((LinearLayout) rootView, btnsContainer, cancelBtn,
          settingsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
