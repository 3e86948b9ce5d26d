/*
 * Holds typed references to the views of the fragment_personal_info layout, which has a
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind resolves sixteen
 * required views in a fixed order and throws on the first one that is missing. Three layout
 * fields, phoneNumberLayoutPhone, zipCodeLayout and zipCodeLayoutPhone, are looked up without any
 * check, so they can be null and callers must test them before use. bind casts the root to
 * LinearLayout, so a root of another type fails there.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText addressLineFirst;

  @NonNull
  public final TextInputEditText addressLineSecond;

  @NonNull
  public final Button changePhoto;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputEditText companyName;

  @NonNull
  public final AppCompatTextView countries;

  @NonNull
  public final TextInputEditText faxNumber;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText jobTitle;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputEditText phoneNumber;

  /**
   * Null whenever the inflated tree has no view with ID phone_number_layout_phone; bind does not
   * fail in that case.
   */
  @Nullable
  public final TextInputLayout phoneNumberLayoutPhone;

  @NonNull
  public final Button saveProfile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView states;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextInputEditText zipCode;

  /**
   * When present, the view with ID zip_code_layout must be a CustomTextInputLayout or a subclass
   * of it, or the assignment in bind throws ClassCastException; when absent, the field is null.
   */
  @Nullable
  public final CustomTextInputLayout zipCodeLayout;

  /**
   * Null when the tree has no view with ID zip_code_layout_phone; like the other optional fields,
   * its absence never triggers the missing-view exception.
   */
  @Nullable
  public final TextInputLayout zipCodeLayoutPhone;

  private FragmentPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText addressLineFirst, @NonNull TextInputEditText addressLineSecond,
      @NonNull Button changePhoto, @NonNull TextInputEditText city,
      @NonNull TextInputEditText companyName, @NonNull AppCompatTextView countries,
      @NonNull TextInputEditText faxNumber, @NonNull TextInputEditText firstName,
      @NonNull TextInputEditText jobTitle, @NonNull TextInputEditText lastName,
      @NonNull TextInputEditText phoneNumber, @Nullable TextInputLayout phoneNumberLayoutPhone,
      @NonNull Button saveProfile, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView states, @NonNull ImageView userPhoto,
      @NonNull TextInputEditText zipCode, @Nullable CustomTextInputLayout zipCodeLayout,
      @Nullable TextInputLayout zipCodeLayoutPhone) {
    this.rootView = rootView;
    this.addressLineFirst = addressLineFirst;
    this.addressLineSecond = addressLineSecond;
    this.changePhoto = changePhoto;
    this.city = city;
    this.companyName = companyName;
    this.countries = countries;
    this.faxNumber = faxNumber;
    this.firstName = firstName;
    this.jobTitle = jobTitle;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayoutPhone = phoneNumberLayoutPhone;
    this.saveProfile = saveProfile;
    this.scrollView = scrollView;
    this.states = states;
    this.userPhoto = userPhoto;
    this.zipCode = zipCode;
    this.zipCodeLayout = zipCodeLayout;
    this.zipCodeLayoutPhone = zipCodeLayoutPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // If this flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the required lookups assign id, so a missing optional view never changes which ID is
   * reported. For example, if every view up to phone_number exists but save_profile does not, the
   * optional lookup leaves id at R.id.phone_number, then id becomes R.id.save_profile, and the
   * break reports save_profile.
   */
  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_line_first;
      TextInputEditText addressLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressLineFirst == null) {
        break missingId;
      }

      id = R.id.address_line_second;
      TextInputEditText addressLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressLineSecond == null) {
        break missingId;
      }

      id = R.id.change_photo;
      Button changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextInputEditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.countries;
      AppCompatTextView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.fax_number;
      TextInputEditText faxNumber = ViewBindings.findChildViewById(rootView, id);
      if (faxNumber == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextInputEditText jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Optional view; may be null.
      TextInputLayout phoneNumberLayoutPhone = ViewBindings.findChildViewById(rootView,
          R.id.phone_number_layout_phone);

      id = R.id.save_profile;
      Button saveProfile = ViewBindings.findChildViewById(rootView, id);
      if (saveProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.states;
      AppCompatTextView states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.zip_code;
      TextInputEditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // Optional views; may be null.
      CustomTextInputLayout zipCodeLayout = ViewBindings.findChildViewById(rootView,
          R.id.zip_code_layout);
      // Like the lookup above it, this one does not assign id, which stays R.id.zip_code, a lookup
      // that succeeded.
      TextInputLayout zipCodeLayoutPhone = ViewBindings.findChildViewById(rootView,
          R.id.zip_code_layout_phone);

      // Reached only after all sixteen required lookups succeed; the three optional layouts are
      // passed on as found, including null.
      return new FragmentPersonalInfoBinding((LinearLayout) rootView, addressLineFirst,
          addressLineSecond, changePhoto, city, companyName, countries, faxNumber, firstName,
          jobTitle, lastName, phoneNumber, phoneNumberLayoutPhone, saveProfile, scrollView, states,
          userPhoto, zipCode, zipCodeLayout, zipCodeLayoutPhone);
    }
    // getResourceName gives the package:type/entry name for the failing ID and throws
    // Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
