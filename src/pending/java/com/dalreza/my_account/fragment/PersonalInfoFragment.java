/*
 * Shows and edits the user's personal profile. provideInfo receives the loaded profile, builds a
 * draft request body from it and fills the form. saveProfile validates the form, copies the fields
 * back into that draft and passes it to the presenter. The draft, bodyContainer, is the shared
 * state: the country and state pickers write keys into it directly, while text fields are copied
 * in only by updateBodyContainer, which runs on save and when instance state is saved, so edits
 * survive recreation. Zip and phone checks run live through text watchers and again before saving,
 * and each writes its error onto whichever layout the inflated view provides.
 */
package com.dalreza.my_account.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.dialog.TakePhotoDialog;
import com.dratavo.common_uses.utils.ErrorsCallback;
import com.dratavo.common_uses.utils.PictureController;
import com.dratavo.common_uses.utils.picasso.RoundCornersImageTransformation;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.body.UserProfileRequestBodyContainer;
import com.dalreza.my_account.model.container.UserPersonalInfoContainer;
import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.State;
import com.dalreza.my_account.presenter.PersonalInfoSettingsPresenter;
import com.dalreza.my_account.utils.KeyObject;
import com.dalreza.my_account.view.PersonalInfoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.utils.view.CustomTextInputLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends AbsMyAccountFragment implements PersonalInfoView,
                                                                          ErrorsCallback {

  /**
   * Photo size in dp; it is converted to pixels before Picasso resizes the image to a square of
   * that size.
   */
  private static final int IMAGE_CONTAINER_SIZE = 150;
  /**
   * Bundle key under which the draft request body is parcelled across recreation.
   */
  private static final String REQUEST_BODY_KEY = "REQUEST_BODY_KEY";
  @BindView(R.id.user_photo)
  ImageView userPhoto;
  @BindView(R.id.first_name)
  TextInputEditText firstName;
  @BindView(R.id.last_name)
  TextInputEditText lastName;
  @BindView(R.id.phone_number)
  TextInputEditText phoneNumber;
  @BindView(R.id.fax_number)
  TextInputEditText faxNumber;
  @BindView(R.id.company_name)
  TextInputEditText companyName;
  @BindView(R.id.job_title)
  TextInputEditText jobTitle;
  @BindView(R.id.countries)
  AppCompatTextView countries;
  @BindView(R.id.states)
  AppCompatTextView states;
  @BindView(R.id.address_line_first)
  TextInputEditText addressLineFirst;
  @BindView(R.id.address_line_second)
  TextInputEditText addressLineSecond;
  @BindView(R.id.city)
  TextInputEditText city;
  @BindView(R.id.zip_code)
  TextInputEditText zipCode;
  @BindView(R.id.zip_code_layout)
  CustomTextInputLayout zipCodeLayout;

  @BindView(R.id.zip_code_layout_phone)
  TextInputLayout zipCodeLayoutPhone;


  @BindView(R.id.phone_number_layout_phone)
  TextInputLayout phoneNumberLayoutPhone;

  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  /**
   * Set when the account dashboard reports an inbound fax. In that case the fax field only
   * displays that number, and updateBodyContainer keeps the draft's own faxNumber instead of
   * reading the field.
   */
  private boolean hasInboundFax = false;
  private PictureController pictureController;
  private PersonalInfoSettingsPresenter personalInfoPresenter;
  /**
   * Draft of the profile being edited; it stays null until provideInfo or a restored bundle
   * supplies it.
   */
  private UserProfileRequestBodyContainer bodyContainer;
  private PermissionRequestHandler permissionRequestHandler;
  private Target photoTarget;
  /**
   * Revalidates the zip code after every edit, so the required-field error appears or clears as
   * the user types.
   */
  private TextWatcher zipCodeTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      validateZipCodeField(editable);
    }
  };


  /**
   * Same live validation for the phone number; it is registered in provideInfo and removed in
   * onDestroyView.
   */
  private TextWatcher phoneNumberTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      validatePhoneNumber(editable);
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_personal_info;
  }

  /**
   * bodyContainer is restored before presenter.onCreate(), so whenever provideInfo runs,
   * initBodyContainer finds the restored draft and keeps the user's unsaved edits.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    permissionRequestHandler = new PermissionRequestHandler(this);
    personalInfoPresenter = new PersonalInfoSettingsPresenter(
        componentProvider.getComponent());
    personalInfoPresenter.attachView(this);
    pictureController = new PictureController(getContext(), savedInstanceState);
    if (savedInstanceState != null) {
      bodyContainer = savedInstanceState.getParcelable(REQUEST_BODY_KEY);
    }
    personalInfoPresenter.onCreate();
  }

  @Override
  public void provideInfo(UserPersonalInfoContainer container) {
    // Builds the draft only when none exists, so a restored draft takes precedence over the
    // freshly loaded profile.
    initBodyContainer(container);
    if (!TextUtils.isEmpty(container.userProfile.photo)) {
      loadNewPhoto(container.userProfile.photo);
    }
    firstName.setText(!TextUtils.isEmpty(bodyContainer.firstName) ? bodyContainer.firstName : "");
    lastName.setText(!TextUtils.isEmpty(bodyContainer.lastName) ? bodyContainer.lastName : "");
    // The watcher is attached before setText, so the initial number is validated at once and an
    // invalid stored number shows its error immediately.
    phoneNumber.addTextChangedListener(phoneNumberTextWatcher);
    if (TextUtils.isEmpty(bodyContainer.phoneNumDig)) {
      phoneNumber.setText("");
    } else {
      phoneNumber.setText(bodyContainer.phoneNumDig);
    }
    // With no inbound fax, the draft's own fax is shown if there is one. An inbound fax takes
    // precedence: it is shown instead, and the field is marked so its text is not copied back into
    // the draft.
    if (TextUtils.isEmpty(container.accountDashboard.inboundFax) && !TextUtils.isEmpty(
        bodyContainer.faxNumber)) {
      faxNumber.setText(bodyContainer.faxNumber);
    } else if (!TextUtils.isEmpty(container.accountDashboard.inboundFax)) {
      faxNumber.setText(container.accountDashboard.inboundFax);
      hasInboundFax = true;
    }
    companyName.setText(
        !TextUtils.isEmpty(bodyContainer.company) ? bodyContainer.company : "");
    jobTitle.setText(!TextUtils.isEmpty(bodyContainer.job) ? bodyContainer.job : "");
    // Countries are set up before states because the states picker filters by the country key held
    // in the draft.
    initCountriesSpinner(container);
    addressLineFirst.setText(
        !TextUtils.isEmpty(bodyContainer.addressLineFirst) ? bodyContainer.addressLineFirst : "");
    addressLineSecond.setText(!TextUtils.isEmpty(bodyContainer.addressLineSecond)
        ? bodyContainer.addressLineSecond : "");
    initStatesSpinner(container);
    city.setText(!TextUtils.isEmpty(bodyContainer.city) ? bodyContainer.city : "");
    zipCode.setText(!TextUtils.isEmpty(bodyContainer.zip) ? bodyContainer.zip : "");
    // Unlike the phone watcher, this one is attached after the initial text is set, so an empty
    // stored zip shows no error until the user edits the field or saves. The host must be a
    // MyAccountActivity for the crop-dialog call that follows.
    zipCode.addTextChangedListener(zipCodeTextWatcher);

    ((MyAccountActivity) getActivity()).showCropDialog();
  }

  /**
   * Builds the list of display names for the picker and shows the current country's name, or a
   * prompt when the draft has no country key. Picking an item stores that country's key, looked up
   * by display name, in the draft and rebuilds the states picker for it.
   */
  private void initCountriesSpinner(UserPersonalInfoContainer container) {
    List<String> countriesList = new ArrayList<>();
    for (Country countryObject : container.countries) {
      countriesList.add(countryObject.name);
    }

    countries.setText(TextUtils.isEmpty(bodyContainer.country) ?
        "Select a Country..." :
        getItemByKey(container.countries, bodyContainer.country));
    countries.setOnClickListener(
        v -> ListDialog.show(getChildFragmentManager(),
            getString(R.string.personal_information_country_title),
            countriesList,
            getItemByKey(container.countries, bodyContainer.country),
            item->{
              countries.setText(item);
              bodyContainer.country = getKeyByValue(container.countries, item);
              initStatesSpinner(container);
            }));
  }

  /**
   * Enables the states picker only when the draft has a country and at least one state carries
   * that country's key. Otherwise disableStatesSpinner runs: for example, a country with no listed
   * states leaves the picker disabled and the draft's state set to an empty string.
   */
  private void initStatesSpinner(UserPersonalInfoContainer container) {
    if (TextUtils.isEmpty(bodyContainer.country)) {
      disableStatesSpinner();
      return;
    }
    List<State> statesList = new ArrayList<>();
    List<String> stateNames = new ArrayList<>();
    for (State stateObject : container.states) {
      if (stateObject.countryKey.equals(bodyContainer.country)) {
        statesList.add(stateObject);
        stateNames.add(stateObject.name);
      }
    }
    if (!statesList.isEmpty()) {
      states.setEnabled(true);
      states.setText(TextUtils.isEmpty(bodyContainer.state) ? "Select a State..." :
          getItemByKey(statesList, bodyContainer.state));
      // The listener is replaced on each call, so the dialog always offers the states filtered for
      // the latest country.
      states.setOnClickListener(
          v -> ListDialog.show(getChildFragmentManager(),
              getString(R.string.personal_information_state_title),
              stateNames,
              getItemByKey(statesList, bodyContainer.state),
              item -> {
                states.setText(item);
                bodyContainer.state = getKeyByValue(statesList, item);
              }));
    } else {
      disableStatesSpinner();
    }
  }

  /**
   * Linear search that returns the display name of the first object whose key matches. It returns
   * an empty string when nothing matches.
   */
  private String getItemByKey(List<? extends KeyObject> objects, String key){
    for(KeyObject keyObject : objects){
      if(keyObject.key.equals(key)){
        return keyObject.name;
      }
    }
    return "";
  }

  /**
   * Reverse lookup from a display name to its key. It returns the first match, so duplicate names
   * resolve to the earliest entry, and it returns an empty string when the name is unknown.
   */
  private String getKeyByValue(List<? extends KeyObject> objects, String value){
    for(KeyObject keyObject : objects){
      if(keyObject.name.equals(value)){
        return keyObject.key;
      }
    }
    return "";
  }

  /**
   * Clearing the draft's state keeps a state chosen for another country out of the saved request.
   */
  private void disableStatesSpinner() {
    bodyContainer.state = "";
    states.setText(R.string.select_a_state);
    states.setEnabled(false);
  }

  /**
   * Copies the profile fields into a fresh draft. It is skipped when a draft was already restored
   * from the saved bundle.
   */
  private void initBodyContainer(UserPersonalInfoContainer container) {
    if(bodyContainer != null){
      return;
    }
    bodyContainer = new UserProfileRequestBodyContainer();
    bodyContainer.state = container.userProfile.state;
    bodyContainer.country = container.userProfile.country;
    bodyContainer.addressLineFirst = container.userProfile.addressLine1;
    bodyContainer.addressLineSecond = container.userProfile.addressLine2;
    bodyContainer.city = container.userProfile.city;
    bodyContainer.company = container.userProfile.company;
    bodyContainer.job = container.userProfile.job;
    bodyContainer.faxNumber = container.userProfile.fax;
    bodyContainer.firstName = container.userProfile.firstName;
    bodyContainer.lastName = container.userProfile.lastName;
    bodyContainer.phoneNumDig = container.userProfile.phoneNumber;
    // The SMS number is carried over here but never read from the form, so it stays unchanged in
    // the draft.
    bodyContainer.SMSPhoneNumber = container.userProfile.sMSPhoneNumber;
    bodyContainer.zip = container.userProfile.zip;
  }

  @Override public void showContactSupportDialog() {
    DialogFactory.showContactSupportDialog(getChildFragmentManager(), getActivity());
  }

  @Override public void loadNewPhoto(String photo) {
    loadProfilePhoto(photo);
  }

  /**
   * Entry point for a new photo file; the upload itself is delegated to the presenter together
   * with the context.
   */
  public void uploadNewMyAccountPhoto(File newPhoto) {
    personalInfoPresenter.changeMyAccountPicture(getContext(), newPhoto);
  }

  /**
   * Besides the snackbar, this asks the host activity to refresh its account data, so the change
   * also shows outside this fragment.
   */
  @Override public void showSuccessMessage(String text) {
    Snackbar.make(scrollView, text, Snackbar.LENGTH_SHORT).show();
    ((MyAccountActivity) getActivity()).updateAccountData();
  }

  @Override public void showSuccessMessage(int message) {
    showSuccessMessage(getString(message));
  }

  /**
   * Loads the image scaled into a square of IMAGE_CONTAINER_SIZE dp with rounded corners, shows
   * the loader placeholder through onPrepareLoad, and keeps the current image if loading fails.
   */
  private void loadProfilePhoto(String url) {
    int containerSize = Utils.dpToPx(IMAGE_CONTAINER_SIZE, getContext());
    // Picasso holds its Target only weakly, so the target is kept in a field until loading
    // finishes.
    photoTarget = new Target() {
      @Override
      public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        userPhoto.setImageBitmap(bitmap);
      }

      @Override
      public void onBitmapFailed(Exception e, Drawable errorDrawable) {

      }

      @Override
      public void onPrepareLoad(Drawable placeHolderDrawable) {
        userPhoto.setImageDrawable(placeHolderDrawable);
      }
    };
    Picasso.get().load(url).centerInside().placeholder(R.drawable.rotating_loader)
        .transform(new RoundCornersImageTransformation())
        .resize(containerSize, containerSize).into(photoTarget);
  }

  /**
   * Form text is copied into the draft before the draft is parcelled, so unsaved edits come back
   * in onActivityCreated. If no draft exists yet, nothing is stored and the next provideInfo
   * builds one from the profile.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    if (bodyContainer != null) {
      updateBodyContainer();
      outState.putParcelable(REQUEST_BODY_KEY, bodyContainer);
    }
    pictureController.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Requests both external storage permissions. One callback offers a dialog that leads to
   * settings; the other opens the take-photo dialog.
   */
  @OnClick(R.id.change_photo) void changePhoto() {
    permissionRequestHandler.requestPermission(() -> {
          showGoToSettingsDialog(getString(R.string.external_storage_permission));
        }, () -> TakePhotoDialog.show(getActivity(), getChildFragmentManager()),
        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE});
  }

  public void showGoToSettingsDialog(String permission) {
    DialogFactory.showGoToSettingsDialog(getChildFragmentManager(), getActivity(), permission);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Forwards the results so the handler can run the callbacks registered in changePhoto.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionRequestHandler.handleResult(requestCode, permissions, grantResults);
  }

  /**
   * This accessor and the two below delegate to the picture controller created in
   * onActivityCreated, so they must not be called before that.
   */
  public Intent getCameraPictureIntent() throws IOException, IllegalArgumentException {
    return pictureController.getCameraPictureIntent();
  }

  public Uri getCameraPictureUri() throws IOException, IllegalArgumentException {
    return pictureController.getCameraPictureURI();
  }

  public Intent getGalleryImageIntent() {
    return pictureController.getGalleryImageIntent();
  }

  @OnClick(R.id.save_profile) void saveProfile() {
    // The && short-circuits: when the zip is empty, the phone check is skipped and no request is
    // sent, so only the zip error is refreshed.
    if (validateZipCodeField(zipCode.getText()) && validatePhoneNumber(phoneNumber.getText())) {
      updateBodyContainer();
      personalInfoPresenter.saveProfile(bodyContainer);
    }
  }

  /**
   * Country and state are not read here because the pickers write their keys into the draft
   * directly.
   */
  private void updateBodyContainer() {
    if (bodyContainer == null) {
      bodyContainer = new UserProfileRequestBodyContainer();
    }
    bodyContainer.addressLineFirst = addressLineFirst.getText().toString();
    bodyContainer.addressLineSecond = addressLineSecond.getText().toString();
    bodyContainer.city = city.getText().toString();
    bodyContainer.company = companyName.getText().toString();
    bodyContainer.job = jobTitle.getText().toString();
    bodyContainer.faxNumber =
        !hasInboundFax ? faxNumber.getText().toString() : bodyContainer.faxNumber;
    bodyContainer.firstName = firstName.getText().toString();
    bodyContainer.lastName = lastName.getText().toString();
    bodyContainer.phoneNumDig = phoneNumber.getText().toString();
    bodyContainer.zip = zipCode.getText().toString();
  }

  @Override protected View getParentView() {
    return scrollView;
  }

  @Override public void onDestroyView() {
    // The watchers are fields that outlive the view, so they are detached before the bound views
    // are released.
    zipCode.removeTextChangedListener(zipCodeTextWatcher);
    phoneNumber.removeTextChangedListener(phoneNumberTextWatcher);
    super.onDestroyView();
  }

  /**
   * Checks only for emptiness. The error goes to zipCodeLayout when it was bound, otherwise to
   * zipCodeLayoutPhone, since both are optional bindings that depend on the inflated layout. An
   * empty string clears a previous error.
   */
  private boolean validateZipCodeField(Editable editable) {
    if (editable == null || editable.toString().isEmpty()) {
      String error = getString(R.string.required_field);

      if(zipCodeLayout == null){
        zipCodeLayoutPhone.setError(error);
      }else {
        zipCodeLayout.setError(error);
      }
      return false;
    } else {
      if(zipCodeLayout == null){
        zipCodeLayoutPhone.setError("");
      }else {
        zipCodeLayout.setError("");
      }
      return true;
    }
  }

  /**
   * Empty or null input counts as valid. Otherwise every '+' is removed, and the rest must parse
   * as a long and be longer than 11 characters. For example, '+123456789012' becomes
   * '123456789012' (12 digits) and passes, '12345678901' (11 digits) fails, and 20 digits fail
   * because Long.parseLong overflows.
   */
  private boolean validatePhoneNumber(Editable editable) {
    boolean numberIsNormal = true;
    if (editable != null && !editable.toString().isEmpty()) {
      String number = editable.toString();
      boolean isNumber = true;
      if (number.contains("+")) number = number.replace("+", "");

      try {
        Long.parseLong(number);
      } catch (Exception e) {
        e.printStackTrace();
        isNumber = false;
      }
      numberIsNormal = isNumber && number.length() > 11;
    }
    if (!numberIsNormal) {
      // The error goes to the phone-number layout when one was bound, otherwise onto the text
      // field itself.
      if(phoneNumberLayoutPhone!=null) {
        phoneNumberLayoutPhone.setError(getContext().getString(R.string.not_valid_phone_error));
      } else {
        phoneNumber.setError(getContext().getString(R.string.not_valid_phone_error));
      }
    } else {
      if(phoneNumberLayoutPhone!=null) {
        phoneNumberLayoutPhone.setError(null);
      } else {
        phoneNumber.setError(null);
      }
    }
    return numberIsNormal;
  }

  @Override public void showErrorDialog(String text) {
    showCustomDialog(text);
  }

  @Override public void showErrorDialog(int resource) {
    showCustomDialog(resource);
  }
}
