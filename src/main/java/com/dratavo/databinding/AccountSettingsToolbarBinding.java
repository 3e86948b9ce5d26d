/*
 * Binds the account_settings_toolbar layout, whose only view is a Toolbar root: inflate builds it
 * and bind wraps it, exposing the same Toolbar both through getRoot and through the toolbar field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class AccountSettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private AccountSettingsToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent is needed only when attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.account_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsToolbarBinding bind(@NonNull View rootView) {
    // bind performs no child lookup that would fail by itself, so it checks rootView for null
    // explicitly; a root that is not a Toolbar fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new AccountSettingsToolbarBinding((Toolbar) rootView, toolbar);
  }
}
