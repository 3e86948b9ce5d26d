/*
 * Binds the fragment_my_account_change_security_settings_new_design layout, which must contain a
 * ViewPager2 and a ToolbarNewDesign under the steps_pager and toolbar ids. inflate builds the tree
 * and calls bind. bind returns the binding only when both views are found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountChangeSecuritySettingsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as found. No adapter is attached here, so pages appear only after the caller sets one.
   */
  @NonNull
  public final ViewPager2 stepsPager;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentMyAccountChangeSecuritySettingsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 stepsPager, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.stepsPager = stepsPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountChangeSecuritySettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountChangeSecuritySettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_my_account_change_security_settings_new_design, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountChangeSecuritySettingsNewDesignBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.steps_pager;
      ViewPager2 stepsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (stepsPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyAccountChangeSecuritySettingsNewDesignBinding((LinearLayout) rootView,
          stepsPager, toolbar);
    }
    // id is R.id.steps_pager if the pager was missing, since the search stops there. Otherwise it
    // is R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
