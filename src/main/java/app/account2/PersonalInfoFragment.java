/*
 * Personal information settings screen: it fills a profile form from a UserPersonalInfoContainer,
 * lets the user edit names, phone, fax, company, address, country and state, and hands the edited
 * UserProfileRequestBodyContainer to PersonalInfoSettingsPresenter for saving. The presenter is
 * created and attached in onActivityCreated and reports back through the PersonalInfoView methods
 * such as provideInfo, loadNewPhoto, showSuccessMessage and the error dialogs. The profile field
 * is the shared form model: collectFormData copies the text fields into it, while the picker
 * callbacks write the country and state codes into it directly. It survives recreation through the
 * saved instance state. Photo changes go through PermissionHelper, PictureCaptureHelper and
 * Picasso.
 */
package app.account2;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dalreza.my_account.model.container.UserPersonalInfoContainer;

import com.dalreza.my_account.model.data.UserProfile;
import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.State;

import app.dialog3.ConfirmDialog;
import app.dialog3.DialogManager;

import app.dialogs.ListDialog;

import com.dalreza.my_account.model.body.UserProfileRequestBodyContainer;

import com.dalreza.my_account.presenter.PersonalInfoSettingsPresenter;

import transformations.RoundCornersImageTransformation;

import app.ui2.ErrorDialogListener;
import app.ui2.PictureCaptureHelper;

import com.dalreza.my_account.utils.KeyObject;

import com.dalreza.my_account.view.PersonalInfoView;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.FragmentPersonalInfoBinding;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends BaseSettingsFragment<FragmentPersonalInfoBinding> implements PersonalInfoView,
        ErrorDialogListener {

    /**
     * Form model sent on save. It is built once from server data in initProfile or restored from
     * saved state, then kept across later provideInfo calls. Country and state hold codes, not
     * display names.
     */
    private UserProfileRequestBodyContainer profile;
    /**
     * Set when the account dashboard supplies an inbound fax. While true, collectFormData leaves
     * profile.faxNumber as it was instead of reading the fax field.
     */
    private boolean faxFromServer = false;
    private PermissionHelper permissionHelper;
    private PictureCaptureHelper photoHelper;
    private PersonalInfoSettingsPresenter presenter;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target; without it the
     * callback could be collected before the image arrives.
     */
    private Target photoTarget;

    /**
     * Revalidates the zip after every edit, so the required-field error appears or clears as the
     * user types.
     */
    private TextWatcher zipWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validateZip(s);
        }
    };

    /**
     * Same live validation for the phone field. provideInfo adds it before filling the field, so
     * the initial value is checked at once.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validatePhone(s);
        }
    };

    @Override
    FragmentPersonalInfoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned view itself.
        return FragmentPersonalInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected View getLoadingView() {
        return binding.scrollView;
    }

    @Override
    public void loadNewPhoto(String url) {
        loadUserPhoto(url);
    }

    @Override
    public void provideInfo(UserPersonalInfoContainer state) {
        // initProfile only builds the model on the first call, so a profile restored from saved
        // state keeps the user's unsaved edits, and the fields below show those rather than the
        // server values.
        initProfile(state);

        if (!TextUtils.isEmpty(state.userProfile.photo)) {
            loadNewPhoto(state.userProfile.photo);
        }

        // Null or empty values become an empty field, so setText never receives null.
        binding.firstName.setText(TextUtils.isEmpty(profile.firstName) ? "" : profile.firstName);
        binding.lastName.setText(TextUtils.isEmpty(profile.lastName) ? "" : profile.lastName);

        binding.phoneNumber.addTextChangedListener(phoneWatcher);
        if (TextUtils.isEmpty(profile.phoneNumDig)) {
            binding.phoneNumber.setText("");
        } else {
            binding.phoneNumber.setText(profile.phoneNumDig);
        }

        // A non-empty inbound fax from the dashboard takes priority and sets faxFromServer;
        // otherwise the profile fax is shown if there is one. When both are empty the field is
        // left untouched.
        if (TextUtils.isEmpty(state.accountDashboard.inboundFax) && !TextUtils.isEmpty(profile.faxNumber)) {
            binding.faxNumber.setText(profile.faxNumber);
        } else if (!TextUtils.isEmpty(state.accountDashboard.inboundFax)) {
            binding.faxNumber.setText(state.accountDashboard.inboundFax);
            faxFromServer = true;
        }

        binding.companyName.setText(TextUtils.isEmpty(profile.company) ? "" : profile.company);
        binding.jobTitle.setText(TextUtils.isEmpty(profile.job) ? "" : profile.job);

        // Country must be set up before state, because setupStateField filters the states by
        // profile.country.
        setupCountryField(state);

        binding.addressLineFirst.setText(TextUtils.isEmpty(profile.addressLineFirst) ? "" : profile.addressLineFirst);
        binding.addressLineSecond.setText(TextUtils.isEmpty(profile.addressLineSecond) ? "" : profile.addressLineSecond);

        setupStateField(state);

        binding.city.setText(TextUtils.isEmpty(profile.city) ? "" : profile.city);

        binding.zipCode.setText(TextUtils.isEmpty(profile.zip) ? "" : profile.zip);
        // Added after setText, unlike the phone watcher, so filling the zip does not trigger
        // validation; only later edits do.
        binding.zipCode.addTextChangedListener(zipWatcher);

        ((MyAccountActivity) getActivity()).processPendingPhoto();
    }

    @Override
    public void showErrorDialog(@StringRes int message) {
        showCustomDialog(message);
    }

    @Override
    public void showContactSupportDialog() {
        DialogManager.showContactSupportDialog(getChildFragmentManager(), getActivity());
    }

    public Intent createPhotoIntent() {
        return photoHelper.createChooserIntent();
    }

    public Intent createPhotoCaptureIntent() {
        return photoHelper.getCaptureIntent();
    }

    /**
     * Returns the Uri from photoHelper.getImageUri.
     */
    public Uri createImagePickIntent() {
        return photoHelper.getImageUri();
    }

    @Override
    public void showSuccessMessage(@StringRes int messageRes) {
        showSuccessMessage(getString(messageRes));
    }

    @Override
    public void showSuccessMessage(String message) {
        // Shows a short Snackbar on the scroll view, then asks the host to refresh account info;
        // the cast requires the host to be MyAccountActivity.
        Snackbar.make(binding.scrollView, message, Snackbar.LENGTH_SHORT).show();
        ((MyAccountActivity) getActivity()).refreshAccountInfo();
    }

    public void uploadPhotoFile(File photo) {
        presenter.changeMyAccountPicture(getContext(), photo);
    }

    /**
     * The helpers and presenter are created here before onCreate, since provideInfo and the photo
     * calls depend on them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        permissionHelper = new PermissionHelper(this);
        // The presenter is built from the host's component and attached to this view before its
        // onCreate runs below.
        presenter = new PersonalInfoSettingsPresenter(host.getComponent());
        presenter.attachView(this);

        // Receives the saved bundle so it pairs with photoHelper.saveState in onSaveInstanceState.
        photoHelper = new PictureCaptureHelper(getContext(), savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the form model saved under REQUEST_BODY_KEY. Once it is set, initProfile
            // will not overwrite it.
            profile = savedInstanceState.getParcelable("REQUEST_BODY_KEY");
        }

        // Called last, after the helpers exist and any saved profile is back in place.
        presenter.onCreate();
    }

    @Override
    public void onDestroyView() {
        // Removed with the view so the destroyed fields stop calling the validators; provideInfo
        // adds them again on the next fill.
        binding.zipCode.removeTextChangedListener(zipWatcher);
        binding.phoneNumber.removeTextChangedListener(phoneWatcher);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so permissionHelper can act on the request it started in
        // requestStoragePermission.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only after the form model exists. collectFormData first copies the current field text
        // into profile, so unsaved edits survive recreation.
        if (profile != null) {
            collectFormData();
            outState.putParcelable("REQUEST_BODY_KEY", profile);
        }
        // Saved whether or not profile exists, matching the restore in onActivityCreated, which
        // does not depend on profile.
        photoHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.changePhoto.setOnClickListener(this::requestStoragePermission);
        binding.saveProfile.setOnClickListener(this::onSaveClicked);
    }

    public void showGoToSettingsDialog(String rule) {
        DialogManager.showGoToSettingsDialog(getChildFragmentManager(), getActivity(), rule);
    }

    private void loadUserPhoto(String photoUrl) {
        // 150dp in pixels. The image is resized into that square, and centerInside keeps its
        // aspect ratio within it.
        int size = AppUtils.dpToPixels(150, getContext());

        Picasso imageLoader = Picasso.get();
        imageLoader.load(photoUrl)
                .centerInside()
                .placeholder(R.drawable.rotating_loader)
                .transform(new RoundCornersImageTransformation())
                .resize(size, size)
                .into(photoTarget = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        binding.userPhoto.setImageDrawable(placeHolderDrawable);
                    }

                    // Failures are ignored, so the placeholder set in onPrepareLoad stays visible.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        binding.userPhoto.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Copies the user profile address into the form model. SMS phone is carried over but has no
     * field here.
     */
    private void initProfile(UserPersonalInfoContainer state) {
        // Create profile only first time
        if (profile != null) {
            return;
        }
        profile = new UserProfileRequestBodyContainer();
        UserProfile address = state.userProfile;
        // Field names differ between the two models; for example addressLine1 maps to
        // addressLineFirst and phoneNumber to phoneNumDig.
        profile.state = address.state;
        profile.country = address.country;
        profile.addressLineFirst = address.addressLine1;
        profile.addressLineSecond = address.addressLine2;
        profile.city = address.city;
        profile.company = address.company;
        profile.job = address.job;
        profile.faxNumber = address.fax;
        profile.firstName = address.firstName;
        profile.lastName = address.lastName;
        profile.phoneNumDig = address.phoneNumber;
        profile.SMSPhoneNumber = address.sMSPhoneNumber;
        profile.zip = address.zip;
    }

    /**
     * Country names shown to the user come from state.countries, while profile.country stores the
     * matching code.
     */
    private void setupCountryField(UserPersonalInfoContainer state) {
        // The picker shows these names in the order of state.countries.
        List<String> countries = new ArrayList<>();
        for (Country item : state.countries) {
            countries.add(item.name);
        }

        String countryName;
        if (TextUtils.isEmpty(profile.country)) {
            countryName = "Select a Country...";
        } else {
            // An unknown code gives an empty label, since getNameForCode returns "" when nothing
            // matches.
            countryName = getNameForCode(state.countries, profile.country);
        }

        binding.countries.setText(countryName);

        binding.countries.setOnClickListener((view) -> showCountryPicker(countries, state, view));
    }

    private void showCountryPicker(List<String> countryNames, UserPersonalInfoContainer state, View anchor) {
        // The current selection is passed by name, looked up from profile.country when the picker
        // opens, so it reflects earlier picks.
        ListDialog.present(getChildFragmentManager(), getString(R.string.personal_information_country_title),
                countryNames,
                getNameForCode(state.countries, profile.country),
                country -> onCountrySelected(state, country)
        );
    }

    /**
     * Changing country rebuilds the state list. Picking a different country clears the old state
     * code.
     */
    private void onCountrySelected(UserPersonalInfoContainer state, String countryName) {
        binding.countries.setText(countryName);
        // Maps the chosen name back to its code. An unknown name gives "", which setupStateField
        // treats as no country.
        String countryCode = getCodeForName(state.countries, countryName);
        // Picking the same country again keeps the chosen state. A different country clears
        // profile.state before the state list is rebuilt.
        if (!countryCode.equals(profile.country)) {
            profile.state = "";
        }
        profile.country = countryCode;
        setupStateField(state);
    }

    /**
     * Used when there is no country or the country has no states. It also empties profile.state,
     * so the saved state code is dropped as well.
     */
    private void clearStateSelection() {
        profile.state = "";
        binding.states.setText(R.string.select_a_state);
        binding.states.setEnabled(false);
    }

    private void onStateSelected(List<State> states, String name) {
        binding.states.setText(name);
        // Stores the code, not the name, looked up only among the current country's states.
        profile.state = getCodeForName(states, name);
    }

    private void showStatePicker(List<String> stateNames, List<State> states, View anchor) {
        ListDialog.present(getChildFragmentManager(), getString(R.string.personal_information_state_title),
                stateNames,
                getNameForCode(states, profile.state),
                state -> onStateSelected(states, state)
        );
    }

    /**
     * Filters state.states to entries whose countryKey equals profile.country, keeping codes and
     * names in parallel lists at matching indexes. With no country or no matching states, the
     * field is cleared and disabled. Otherwise it shows the current state's name or a placeholder
     * and opens the picker on click.
     */
    private void setupStateField(UserPersonalInfoContainer state) {
        if (TextUtils.isEmpty(profile.country)) {
            clearStateSelection();
            return;
        }

        List<State> states = new ArrayList<>();
        List<String> stateNames = new ArrayList<>();
        for (State item : state.states) {
            // countryKey is dereferenced here, so every State must carry a non-null one.
            if (item.countryKey.equals(profile.country)) {
                states.add(item);
                stateNames.add(item.name);
            }
        }

        if (states.isEmpty()) {
            clearStateSelection();
            return;
        }

        binding.states.setEnabled(true);
        // A state code missing from this country's list shows an empty label.
        binding.states.setText(TextUtils.isEmpty(profile.state) ? "Select a State..." : getNameForCode(states, profile.state));
        binding.states.setOnClickListener((view) -> showStatePicker(stateNames, states, view));
    }

    private void onSaveClicked(View view) {
        // && short-circuits: with an empty zip, validatePhone does not run, so the phone error is
        // not refreshed on that click.
        if (validateZip(binding.zipCode.getText()) && validatePhone(binding.phoneNumber.getText())) {
            collectFormData();
            presenter.saveProfile(profile);
        }
    }

    private void collectFormData() {
        // Creates an empty model if none exists yet, so the copies below always have a target.
        if (this.profile == null) {
            this.profile = new UserProfileRequestBodyContainer();
        }

        // Only text fields are read here. The picker callbacks have already written country and
        // state, and SMSPhoneNumber keeps the value from initProfile.
        this.profile.addressLineFirst = binding.addressLineFirst.getText().toString();
        this.profile.addressLineSecond = binding.addressLineSecond.getText().toString();
        this.profile.city = binding.city.getText().toString();
        this.profile.company = binding.companyName.getText().toString();
        this.profile.job = binding.jobTitle.getText().toString();
        // A server-provided fax keeps its stored value, and the visible field text is ignored.
        this.profile.faxNumber = !faxFromServer ? binding.faxNumber.getText().toString() : this.profile.faxNumber;
        this.profile.firstName = binding.firstName.getText().toString();
        this.profile.lastName = binding.lastName.getText().toString();
        this.profile.phoneNumDig = binding.phoneNumber.getText().toString();
        this.profile.zip = binding.zipCode.getText().toString();

    }

    private boolean validateZip(Editable zipAddress) {
        // Only checks that the zip is non-empty; any text passes.
        boolean isValid = zipAddress != null && !zipAddress.toString().isEmpty();
        if (isValid) {
            // The inflated layout decides which wrapper exists. When zipCodeLayout is absent,
            // zipCodeLayoutPhone carries the error.
            if (binding.zipCodeLayout == null) {
                binding.zipCodeLayoutPhone.setError("");
            } else {
                binding.zipCodeLayout.setError("");
            }
        } else {
            String requiredMessage = getString(R.string.required_field);
            if (binding.zipCodeLayout == null) {
                binding.zipCodeLayoutPhone.setError(requiredMessage);
            } else {
                binding.zipCodeLayout.setError(requiredMessage);
            }
        }
        return isValid;
    }

    private boolean validatePhone(Editable phone) {

        // Starts as valid for null or empty text, so the phone is optional; only non-empty text
        // goes through the checks below.
        boolean isValid = phone == null || phone.toString().isEmpty();

        if (!isValid) {
            String checkText = phone.toString();
            // Every "+" is removed, wherever it appears, before the numeric check.
            if (checkText.contains("+")) {
                checkText = checkText.replace("+", "");
            }

            try {
                // Parsing only proves the rest is a number that fits in a long. For example,
                // "+123456789012" becomes "123456789012", parses, and has 12 characters, so it
                // passes.
                Long.parseLong(checkText);
                isValid = true;
            } catch (Exception ex) {
                isValid = false;
                ex.printStackTrace();
            }
            // More than 11 characters are needed after removing "+": "12345678901" (11) fails.
            // Twenty or more digits fail earlier because they overflow a long.
            isValid = isValid && checkText.length() > 11;
        }
        if (!isValid) {
            // The error goes on the wrapping layout when this layout has one, otherwise on the
            // text field itself. The valid branch below clears the same target with null.
            if (binding.phoneNumberLayoutPhone != null) {
                binding.phoneNumberLayoutPhone.setError(getContext().getString(R.string.not_valid_phone_error));
            } else {
                binding.phoneNumber.setError(getContext().getString(R.string.not_valid_phone_error));
            }
        } else {
            if (binding.phoneNumberLayoutPhone != null) {
                binding.phoneNumberLayoutPhone.setError(null);
            } else {
                binding.phoneNumber.setError(null);
            }
        }
        return isValid;
    }

    /**
     * Linear search by display name, where the first match wins for duplicate names. It returns ""
     * rather than null when nothing matches.
     */
    private String getCodeForName(List<? extends KeyObject> list, String name) {
        for (KeyObject item : list) {
            if (item.name.equals(name)) {
                return item.key;
            }
        }

        return "";
    }

    /**
     * Reverse lookup by key, with the same first-match rule and "" fallback.
     */
    private String getNameForCode(List<? extends KeyObject> list, String code) {
        for (KeyObject item : list) {
            if (item.key.equals(code)) {
                return item.name;
            }
        }

        return "";
    }

    private void requestStoragePermission(View view) {
        // Requests write and read storage together. The first callback opens the go-to-settings
        // dialog with the storage permission text; the second shows ConfirmDialog.
        permissionHelper.runWithPermissions(this::onStoragePermissionDenied,
                this::showStoragePermissionRationale,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void onStoragePermissionDenied() {
        showGoToSettingsDialog(getString(R.string.external_storage_permission));
    }

    private void showStoragePermissionRationale() {
        ConfirmDialog.show(requireActivity(), getChildFragmentManager());
    }
}
