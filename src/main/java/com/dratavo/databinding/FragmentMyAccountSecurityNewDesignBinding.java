/*
 * Holds typed references to seven children of a layout whose root is a LinearLayout. The children
 * are of mixed types: a LinearLayout section, two TextViews, an InputNewDesign, a SwitchCompat, a
 * pull-to-refresh container and a toolbar. inflate produces the view tree and hands it to bind.
 * bind looks each child up by ID and either builds the instance through the private constructor or
 * throws a NullPointerException naming the first missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountSecurityNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container typed as LinearLayout; bind requires the view with this ID to be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout deleteAccountSection;

  @NonNull
  public final TextView ecnryptedFolderPasswordBtn;

  @NonNull
  public final TextView encryptedFolderSection;

  /**
   * Typed as InputNewDesign, unlike the other sections here, so the view under this ID must be of
   * that class.
   */
  @NonNull
  public final InputNewDesign grantAccessSection;

  @NonNull
  public final SwitchCompat hippaSwitcher;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarNewDesign toolbar;

  /**
   * Only bind calls this, and only after all seven lookups have returned non-null views.
   */
  private FragmentMyAccountSecurityNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteAccountSection, @NonNull TextView ecnryptedFolderPasswordBtn,
      @NonNull TextView encryptedFolderSection, @NonNull InputNewDesign grantAccessSection,
      @NonNull SwitchCompat hippaSwitcher, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.deleteAccountSection = deleteAccountSection;
    this.ecnryptedFolderPasswordBtn = ecnryptedFolderPasswordBtn;
    this.encryptedFolderSection = encryptedFolderSection;
    this.grantAccessSection = grantAccessSection;
    this.hippaSwitcher = hippaSwitcher;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountSecurityNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root inflated without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountSecurityNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot stays false, so any attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_my_account_security_new_design, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountSecurityNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Lookups follow the order below, so with both hippa_switcher and toolbar missing, id equals
    // R.id.hippa_switcher at the break and only that ID is reported.
    missingId: {
      id = R.id.delete_account_section;
      LinearLayout deleteAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSection == null) {
        break missingId;
      }

      id = R.id.ecnrypted_folder_password_btn;
      TextView ecnryptedFolderPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecnryptedFolderPasswordBtn == null) {
        break missingId;
      }

      id = R.id.encrypted_folder_section;
      TextView encryptedFolderSection = ViewBindings.findChildViewById(rootView, id);
      if (encryptedFolderSection == null) {
        break missingId;
      }

      id = R.id.grant_access_section;
      InputNewDesign grantAccessSection = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessSection == null) {
        break missingId;
      }

      id = R.id.hippa_switcher;
      // A view with this ID that is not a SwitchCompat causes a ClassCastException at this
      // assignment rather than a null result.
      SwitchCompat hippaSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (hippaSwitcher == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentMyAccountSecurityNewDesignBinding((LinearLayout) rootView,
          deleteAccountSection, ecnryptedFolderPasswordBtn, encryptedFolderSection,
          grantAccessSection, hippaSwitcher, swipeContainer, toolbar);
    }
    // Uses the ID saved just before the failed lookup to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
