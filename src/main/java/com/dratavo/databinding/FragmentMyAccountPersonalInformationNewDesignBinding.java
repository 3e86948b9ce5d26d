/*
 * Holds typed references to a pull-to-refresh container, a toolbar and twelve InputNewDesign rows
 * of a layout whose root is a LinearLayout. inflate builds the view tree and passes it to bind,
 * which looks up all fourteen children by ID in a fixed order before calling the private
 * constructor. If any lookup returns null, bind stops at that child and throws a
 * NullPointerException naming its resource ID. As a result, every instance has all fourteen child
 * fields non-null, and nothing in the class changes after construction.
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

public final class FragmentMyAccountPersonalInformationNewDesignBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarNewDesign toolbar;

  @NonNull
  public final InputNewDesign userAddressLineFirstField;

  @NonNull
  public final InputNewDesign userAddressLineSecondField;

  @NonNull
  public final InputNewDesign userCityField;

  @NonNull
  public final InputNewDesign userCompanyNameField;

  @NonNull
  public final InputNewDesign userCountryField;

  @NonNull
  public final InputNewDesign userFaxField;

  @NonNull
  public final InputNewDesign userFirstNameField;

  @NonNull
  public final InputNewDesign userJobTitleField;

  @NonNull
  public final InputNewDesign userLastNameField;

  @NonNull
  public final InputNewDesign userPhoneField;

  @NonNull
  public final InputNewDesign userStateField;

  @NonNull
  public final InputNewDesign userZipCodeField;

  /**
   * Parameter order must match the argument order used in bind, because most parameters share the
   * InputNewDesign type and a swap would compile without error while binding the wrong rows.
   */
  private FragmentMyAccountPersonalInformationNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ToolbarNewDesign toolbar,
      @NonNull InputNewDesign userAddressLineFirstField,
      @NonNull InputNewDesign userAddressLineSecondField, @NonNull InputNewDesign userCityField,
      @NonNull InputNewDesign userCompanyNameField, @NonNull InputNewDesign userCountryField,
      @NonNull InputNewDesign userFaxField, @NonNull InputNewDesign userFirstNameField,
      @NonNull InputNewDesign userJobTitleField, @NonNull InputNewDesign userLastNameField,
      @NonNull InputNewDesign userPhoneField, @NonNull InputNewDesign userStateField,
      @NonNull InputNewDesign userZipCodeField) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.userAddressLineFirstField = userAddressLineFirstField;
    this.userAddressLineSecondField = userAddressLineSecondField;
    this.userCityField = userCityField;
    this.userCompanyNameField = userCompanyNameField;
    this.userCountryField = userCountryField;
    this.userFaxField = userFaxField;
    this.userFirstNameField = userFirstNameField;
    this.userJobTitleField = userJobTitleField;
    this.userLastNameField = userLastNameField;
    this.userPhoneField = userPhoneField;
    this.userStateField = userStateField;
    this.userZipCodeField = userZipCodeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountPersonalInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, which gives a root without any
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountPersonalInformationNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; passing false keeps the
    // inflater from attaching, so the root is attached at most once, by addView below.
    View root = inflater.inflate(R.layout.fragment_my_account_personal_information_new_design, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, or this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Binding runs the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountPersonalInformationNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Before each lookup its ID is stored in id, so the value left behind by a break is the
    // failing one: if only user_zip_code_field is missing, all thirteen earlier lookups pass and
    // the message names user_zip_code_field.
    missingId: {
      id = R.id.swipe_container;
      // A null result means no view with this ID exists under rootView; a view of a different
      // class under the ID fails with a ClassCastException at the assignment.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_address_line_first_field;
      InputNewDesign userAddressLineFirstField = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLineFirstField == null) {
        break missingId;
      }

      id = R.id.user_address_line_second_field;
      InputNewDesign userAddressLineSecondField = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLineSecondField == null) {
        break missingId;
      }

      id = R.id.user_city_field;
      InputNewDesign userCityField = ViewBindings.findChildViewById(rootView, id);
      if (userCityField == null) {
        break missingId;
      }

      id = R.id.user_company_name_field;
      InputNewDesign userCompanyNameField = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyNameField == null) {
        break missingId;
      }

      id = R.id.user_country_field;
      InputNewDesign userCountryField = ViewBindings.findChildViewById(rootView, id);
      if (userCountryField == null) {
        break missingId;
      }

      // user_fax_field and user_phone_field also appear as IDs in the other account layouts, but
      // each lookup searches only under the rootView it was given, so views from another layout
      // never match.
      id = R.id.user_fax_field;
      InputNewDesign userFaxField = ViewBindings.findChildViewById(rootView, id);
      if (userFaxField == null) {
        break missingId;
      }

      id = R.id.user_first_name_field;
      InputNewDesign userFirstNameField = ViewBindings.findChildViewById(rootView, id);
      if (userFirstNameField == null) {
        break missingId;
      }

      id = R.id.user_job_title_field;
      InputNewDesign userJobTitleField = ViewBindings.findChildViewById(rootView, id);
      if (userJobTitleField == null) {
        break missingId;
      }

      id = R.id.user_last_name_field;
      InputNewDesign userLastNameField = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameField == null) {
        break missingId;
      }

      id = R.id.user_phone_field;
      InputNewDesign userPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneField == null) {
        break missingId;
      }

      id = R.id.user_state_field;
      InputNewDesign userStateField = ViewBindings.findChildViewById(rootView, id);
      if (userStateField == null) {
        break missingId;
      }

      id = R.id.user_zip_code_field;
      InputNewDesign userZipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (userZipCodeField == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded; the cast requires the root to be a
      // LinearLayout, otherwise it throws a ClassCastException.
      return new FragmentMyAccountPersonalInformationNewDesignBinding((LinearLayout) rootView,
          swipeContainer, toolbar, userAddressLineFirstField, userAddressLineSecondField,
          userCityField, userCompanyNameField, userCountryField, userFaxField, userFirstNameField,
          userJobTitleField, userLastNameField, userPhoneField, userStateField, userZipCodeField);
    }
    // Converts the saved integer ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
