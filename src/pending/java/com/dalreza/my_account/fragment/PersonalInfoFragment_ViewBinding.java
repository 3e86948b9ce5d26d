/*
 * Connects the fragment's fields and click handlers to the inflated layout. Each required field is
 * looked up by id and cast, so a missing or wrongly typed view throws during construction. The
 * three optional layouts are left null when the layout lacks them, which the fragment's null
 * checks during validation rely on. Clicks on the change-photo and save views call changePhoto and
 * saveProfile, and unbind undoes all of this once.
 */
package com.dalreza.my_account.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.utils.view.CustomTextInputLayout;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  /**
   * The two click-bound views are kept so unbind can remove their listeners.
   */
  private View view2131362197;

  private View view2131363282;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view lookup below.
    View view;
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputEditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.faxNumber = Utils.findRequiredViewAsType(source, R.id.fax_number, "field 'faxNumber'", TextInputEditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextInputEditText.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextInputEditText.class);
    target.countries = Utils.findRequiredViewAsType(source, R.id.countries, "field 'countries'", AppCompatTextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", AppCompatTextView.class);
    target.addressLineFirst = Utils.findRequiredViewAsType(source, R.id.address_line_first, "field 'addressLineFirst'", TextInputEditText.class);
    target.addressLineSecond = Utils.findRequiredViewAsType(source, R.id.address_line_second, "field 'addressLineSecond'", TextInputEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextInputEditText.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", TextInputEditText.class);
    // Optional lookups return null instead of throwing when the id is absent from the inflated
    // layout.
    target.zipCodeLayout = Utils.findOptionalViewAsType(source, R.id.zip_code_layout, "field 'zipCodeLayout'", CustomTextInputLayout.class);
    target.zipCodeLayoutPhone = Utils.findOptionalViewAsType(source, R.id.zip_code_layout_phone, "field 'zipCodeLayoutPhone'", TextInputLayout.class);
    target.phoneNumberLayoutPhone = Utils.findOptionalViewAsType(source, R.id.phone_number_layout_phone, "field 'phoneNumberLayoutPhone'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.change_photo, "method 'changePhoto'");
    view2131362197 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not start two permission requests or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_profile, "method 'saveProfile'");
    view2131363282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind finds the target already set to null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are set to null so the fragment holds no views after unbinding.
    target.userPhoto = null;
    target.firstName = null;
    target.lastName = null;
    target.phoneNumber = null;
    target.faxNumber = null;
    target.companyName = null;
    target.jobTitle = null;
    target.countries = null;
    target.states = null;
    target.addressLineFirst = null;
    target.addressLineSecond = null;
    target.city = null;
    target.zipCode = null;
    target.zipCodeLayout = null;
    target.zipCodeLayoutPhone = null;
    target.phoneNumberLayoutPhone = null;
    target.scrollView = null;

    // The listeners are detached because each anonymous listener holds a reference to the
    // fragment.
    view2131362197.setOnClickListener(null);
    view2131362197 = null;
    view2131363282.setOnClickListener(null);
    view2131363282 = null;
  }
}
