/*
 * Holds typed references to a toolbar and four InputNewDesign rows of a layout whose root is a
 * LinearLayout. Both inflate overloads pass the inflated root to bind, which looks up the five
 * children in a fixed order and hands them to the private constructor. A missing child makes bind
 * throw a NullPointerException naming that child's resource ID, so any instance that exists has
 * all its fields set. Unlike the other account screens here, this layout has no pull-to-refresh
 * container.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountLoginSettingsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarNewDesign toolbar;

  @NonNull
  public final InputNewDesign userEmailField;

  @NonNull
  public final InputNewDesign userPasswordField;

  @NonNull
  public final InputNewDesign userPhoneField;

  @NonNull
  public final InputNewDesign userTimeZoneField;

  /**
   * Called only from bind once every lookup has succeeded, so the fields need no null checks.
   */
  private FragmentMyAccountLoginSettingsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarNewDesign toolbar, @NonNull InputNewDesign userEmailField,
      @NonNull InputNewDesign userPasswordField, @NonNull InputNewDesign userPhoneField,
      @NonNull InputNewDesign userTimeZoneField) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userEmailField = userEmailField;
    this.userPasswordField = userPasswordField;
    this.userPhoneField = userPhoneField;
    this.userTimeZoneField = userTimeZoneField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountLoginSettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root inflated without any parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountLoginSettingsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_my_account_login_settings_new_design, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountLoginSettingsNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Lookups run in the order shown, so when several views are missing only the first is
    // reported: with both user_email_field and user_phone_field absent, the exception names
    // user_email_field.
    missingId: {
      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_email_field;
      InputNewDesign userEmailField = ViewBindings.findChildViewById(rootView, id);
      if (userEmailField == null) {
        break missingId;
      }

      id = R.id.user_password_field;
      InputNewDesign userPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordField == null) {
        break missingId;
      }

      id = R.id.user_phone_field;
      InputNewDesign userPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneField == null) {
        break missingId;
      }

      id = R.id.user_time_zone_field;
      InputNewDesign userTimeZoneField = ViewBindings.findChildViewById(rootView, id);
      if (userTimeZoneField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws a ClassCastException if the layout's top
      // view is of another type.
      return new FragmentMyAccountLoginSettingsNewDesignBinding((LinearLayout) rootView, toolbar,
          userEmailField, userPasswordField, userPhoneField, userTimeZoneField);
    }
    // Turns the integer ID saved before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
