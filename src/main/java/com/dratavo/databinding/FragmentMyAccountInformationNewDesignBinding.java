/*
 * Inflates or wraps a layout whose root is a LinearLayout and holds typed references to its
 * pull-to-refresh container, its toolbar and nine InputNewDesign rows. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor. bind either returns an instance
 * whose every field is filled, or throws a NullPointerException naming the first child ID it could
 * not find. All fields are final and set once, so an instance holds no state beyond the view
 * references it was built with.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentMyAccountInformationNewDesignBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarNewDesign toolbar;

  @NonNull
  public final InputNewDesign userFaxField;

  @NonNull
  public final InputNewDesign userIdField;

  @NonNull
  public final InputNewDesign userInternalEmailField;

  @NonNull
  public final InputNewDesign userLastLoginField;

  @NonNull
  public final InputNewDesign userPlanPriceField;

  @NonNull
  public final InputNewDesign userRegistrationDateField;

  @NonNull
  public final InputNewDesign userRenewalDateField;

  @NonNull
  public final InputNewDesign userSubscriptionDateField;

  @NonNull
  public final InputNewDesign userSubscriptionTypeField;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * rejects any missing view before calling this.
   */
  private FragmentMyAccountInformationNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ToolbarNewDesign toolbar,
      @NonNull InputNewDesign userFaxField, @NonNull InputNewDesign userIdField,
      @NonNull InputNewDesign userInternalEmailField, @NonNull InputNewDesign userLastLoginField,
      @NonNull InputNewDesign userPlanPriceField,
      @NonNull InputNewDesign userRegistrationDateField,
      @NonNull InputNewDesign userRenewalDateField,
      @NonNull InputNewDesign userSubscriptionDateField,
      @NonNull InputNewDesign userSubscriptionTypeField) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.userFaxField = userFaxField;
    this.userIdField = userIdField;
    this.userInternalEmailField = userInternalEmailField;
    this.userLastLoginField = userLastLoginField;
    this.userPlanPriceField = userPlanPriceField;
    this.userRegistrationDateField = userRegistrationDateField;
    this.userRenewalDateField = userRenewalDateField;
    this.userSubscriptionDateField = userSubscriptionDateField;
    this.userSubscriptionTypeField = userSubscriptionTypeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and is inflated without
    // any parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's
    // LayoutParams from it without attaching; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.fragment_my_account_information_new_design, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountInformationNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // id always holds the ID of the lookup in progress, so on a break it names the failing view:
    // if user_id_field is absent, the swipe_container, toolbar and user_fax_field lookups have
    // passed and id equals R.id.user_id_field.
    missingId: {
      id = R.id.swipe_container;
      // The lookup returns null instead of throwing when nothing matches; the result is cast to
      // the declared type on assignment, so a view of another class under this ID fails with a
      // ClassCastException.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_fax_field;
      InputNewDesign userFaxField = ViewBindings.findChildViewById(rootView, id);
      if (userFaxField == null) {
        break missingId;
      }

      id = R.id.user_id_field;
      InputNewDesign userIdField = ViewBindings.findChildViewById(rootView, id);
      if (userIdField == null) {
        break missingId;
      }

      id = R.id.user_internal_email_field;
      InputNewDesign userInternalEmailField = ViewBindings.findChildViewById(rootView, id);
      if (userInternalEmailField == null) {
        break missingId;
      }

      id = R.id.user_last_login_field;
      InputNewDesign userLastLoginField = ViewBindings.findChildViewById(rootView, id);
      if (userLastLoginField == null) {
        break missingId;
      }

      id = R.id.user_plan_price_field;
      InputNewDesign userPlanPriceField = ViewBindings.findChildViewById(rootView, id);
      if (userPlanPriceField == null) {
        break missingId;
      }

      id = R.id.user_registration_date_field;
      InputNewDesign userRegistrationDateField = ViewBindings.findChildViewById(rootView, id);
      if (userRegistrationDateField == null) {
        break missingId;
      }

      id = R.id.user_renewal_date_field;
      InputNewDesign userRenewalDateField = ViewBindings.findChildViewById(rootView, id);
      if (userRenewalDateField == null) {
        break missingId;
      }

      id = R.id.user_subscription_date_field;
      InputNewDesign userSubscriptionDateField = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionDateField == null) {
        break missingId;
      }

      id = R.id.user_subscription_type_field;
      InputNewDesign userSubscriptionTypeField = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionTypeField == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have passed; the cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentMyAccountInformationNewDesignBinding((LinearLayout) rootView,
          swipeContainer, toolbar, userFaxField, userIdField, userInternalEmailField,
          userLastLoginField, userPlanPriceField, userRegistrationDateField, userRenewalDateField,
          userSubscriptionDateField, userSubscriptionTypeField);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
