/*
 * Binds the fragment_menu_settings layout. inflate builds the tree and calls bind, which finds two
 * required text views by id. If either is absent, bind throws a NullPointerException naming the
 * first one missing. The root view is stored twice, as rootView and as parent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentMenuSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView authSettings;

  @NonNull
  public final AppCompatTextView loginSettings;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout parent;

  private FragmentMenuSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authSettings, @NonNull AppCompatTextView loginSettings,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.authSettings = authSettings;
    this.loginSettings = loginSettings;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. A non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_menu_settings, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_settings;
      AppCompatTextView authSettings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authSettings == null) {
        break missingId;
      }

      id = R.id.login_settings;
      AppCompatTextView loginSettings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSettings == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast directly instead of
      // being looked up.
      LinearLayout parent = (LinearLayout) rootView;

      return new FragmentMenuSettingsBinding((LinearLayout) rootView, authSettings, loginSettings,
          parent);
    }
    // id still holds the lookup that failed. For example, it is R.id.login_settings when
    // auth_settings was found but login_settings was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
