/*
 * Holds typed references for a layout whose root is a ScrollView containing two LinearLayout
 * containers. inflate creates the tree and passes it to bind, which looks up the two containers by
 * ID before calling the private constructor. The parent field refers to the root view itself
 * rather than to a looked-up child.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentMyAccountSettingsLargeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout authSettingsContainer;

  @NonNull
  public final LinearLayout loginSettingsContainer;

  /**
   * Refers to the same object as rootView, not to a separate child, and is unrelated to the parent
   * parameter of inflate.
   */
  @NonNull
  public final ScrollView parent;

  private FragmentMyAccountSettingsLargeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout authSettingsContainer, @NonNull LinearLayout loginSettingsContainer,
      @NonNull ScrollView parent) {
    this.rootView = rootView;
    this.authSettingsContainer = authSettingsContainer;
    this.loginSettingsContainer = loginSettingsContainer;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountSettingsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountSettingsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching is left
    // to addView; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_my_account_settings_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountSettingsLargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // If login_settings_container is missing but auth_settings_container is present, id holds
    // R.id.login_settings_container at the break.
    missingId: {
      id = R.id.auth_settings_container;
      LinearLayout authSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (authSettingsContainer == null) {
        break missingId;
      }

      id = R.id.login_settings_container;
      LinearLayout loginSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginSettingsContainer == null) {
        break missingId;
      }

      // Not looked up, because the lookups search only below the root; the root is reused directly
      // and must be a ScrollView, or this cast throws a ClassCastException.
      ScrollView parent = (ScrollView) rootView;

      return new FragmentMyAccountSettingsLargeBinding((ScrollView) rootView,
          authSettingsContainer, loginSettingsContainer, parent);
    }
    // Runs only after a break, with id naming the container that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
