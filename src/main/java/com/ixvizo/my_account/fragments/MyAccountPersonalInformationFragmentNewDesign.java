/*
 * Shows the signed-in user's personal details in a form and opens a separate edit screen when a
 * field is tapped. The view model supplies two LiveData streams: a user-info stream, mapped to
 * UserInfo, fills the name, city and zip fields, and a profile stream fills the company, job,
 * phone, fax, address, country and state fields. Profile values live in a map keyed by form-style
 * keys such as "data[firstname]", and those same keys are passed to
 * MyAccountChangeInformationFragmentNewDesign. Each usable profile emission reattaches every click
 * listener, so the edit screens always open with the latest values.
 */
package com.ixvizo.my_account.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.api.ApiRepository;

import com.DrataVoApplication;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.change_personal_information.MyAccountChangeInformationFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_personal_information.PersonalInfoFieldType;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;

import app.common.PhoneUtils;

import app.dialog2.FormatUtilsKt;

import torvalin.TorvaLinKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.account.model.NamedPair;
import app.account.model.SettingsRecord;

import app.prefs.UserPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fragment backed by MyAccountPersonalInformationViewModelNewDesign; it only renders and routes
 * taps, while the edit screen it opens does the editing.
 */
public final class MyAccountPersonalInformationFragmentNewDesign extends BaseViewModelFragment<MyAccountPersonalInformationViewModelNewDesign> {

    /**
     * Binds each field to an edit screen that shows a title, a field type, the profile key to edit
     * and the current value from userProfile. The lambdas capture the profile passed in, so the
     * method is called again on every profile emission to replace stale listeners. Every screen is
     * shown in android.R.id.content with false as the last navigator argument.
     */
    private final void initializeClickListenersForComplicatedFields(
            final AccountRepository.UserProfile userProfile) {
        // Only the first four fields are looked up without a null check; the fields from city
        // onward are checked before a listener is attached.
        View field = requireView().findViewById(R.id.user_first_name_field);
        field.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_first_name_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[firstname]",
                    userProfile.getProfile().get("data[firstname]")), android.R.id.content, false);

        });

        field = requireView().findViewById(R.id.user_last_name_field);
        field.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_last_name_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[lastname]",
                    userProfile.getProfile().get("data[lastname]")), android.R.id.content, false);
        });

        // Phone and fax use PersonalInfoFieldType.InputPhone rather than Input, so the edit screen
        // gets a phone-specific field type.
        field = requireView().findViewById(R.id.user_phone_field);
        field.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.my_account_change_phone_title_new_design),
                    PersonalInfoFieldType.InputPhone,
                    "data[phone_num_dig]",
                    userProfile.getProfile().get("data[phone_num_dig]")), android.R.id.content, false);
        });

        // Country is a list selection: the profile stores the country's label, but the edit screen
        // works with display values.
        field = requireView().findViewById(R.id.user_country_field);
        field.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();

            // Finds the country whose label equals the stored "data[country]"; Intrinsics.areEqual
            // is null-safe, so a missing key just finds no match and selectedCountry stays null.
            NamedPair selectedCountry = null;
            List<NamedPair> countriesList = userProfile.getCountries();
            for (NamedPair country : countriesList) {
                if (Intrinsics.areEqual(userProfile.getProfile().get("data[country]"), country.label)) {
                    selectedCountry = country;
                    break;
                }
            }

            List<NamedPair> countries = userProfile.getCountries();
            // Pre-sizes the list to the number of countries; collectionSizeOrDefault falls back to
            // 10 only when its argument is not a Collection.
            Collection<String> countryNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));
            for (NamedPair country : countries) {
                countryNames.add(country.value);
            }
            // The current value and the options are both display values. For example, with
            // countries (label "AB", value "Abland") and (label "CD", value "Cdland") and a stored
            // "AB", the screen opens with "Abland" preselected out of ["Abland", "Cdland"]. A null
            // current value is passed when nothing matches.
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.my_account_change_country_title_new_design),
                    PersonalInfoFieldType.ListSelection,
                    "data[country]",
                    selectedCountry != null ? selectedCountry.value : null,
                    false,
                    new ArrayList<>(countryNames)), android.R.id.content, false);
        });

        // The state picker follows the same pattern as country, but its options depend on the
        // stored country.
        field = requireView().findViewById(R.id.user_state_field);
        field.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();

            // Matches the stored "data[state]" against every state's label, not just states of the
            // current country, so the preselected value can be outside the offered list.
            SettingsRecord selectedState = null;
            List<SettingsRecord> statesList = userProfile.getStates();
            for (SettingsRecord state : statesList) {
                if (Intrinsics.areEqual(state.label, userProfile.getProfile().get("data[state]"))) {
                    selectedState = state;
                    break;
                }
            }

            // Only the states of the currently selected country are offered
            List<SettingsRecord> statesListForSelectedCountry = new ArrayList<>();
            // Each state's label2 holds the label of the country it belongs to. For example, with
            // stored country "AB" and states (label2 "AB", value "North"), (label2 "AB", value
            // "South") and (label2 "CD", value "East"), the options become ["North", "South"].
            List<SettingsRecord> allStates = userProfile.getStates();
            for (SettingsRecord state : allStates) {
                if (Intrinsics.areEqual(state.label2, userProfile.getProfile().get("data[country]"))) {
                    statesListForSelectedCountry.add(state);
                }
            }

            Collection<String> stateNames = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(statesListForSelectedCountry, 10));
            for (SettingsRecord state : statesListForSelectedCountry) {
                stateNames.add(state.value);
            }

            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_state_title_new_design),
                    PersonalInfoFieldType.ListSelection,
                    "data[state]",
                    selectedState != null ? selectedState.value : null,
                    false,
                    new ArrayList<>(stateNames)), android.R.id.content, false);
        });

        // From here on the fields are null-checked, so a layout without one of them simply gets no
        // listener for it.
        field = requireView().findViewById(R.id.user_city_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_city_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[city]",
                    userProfile.getProfile().get("data[city]")), android.R.id.content, false);
        });

        field = requireView().findViewById(R.id.user_zip_code_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_zip_code_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[zip]",
                    userProfile.getProfile().get("data[zip]")), android.R.id.content, false);
        });

        // Both address lines pass true as the fifth argument to newInstanceWithDefaults; the list
        // pickers pass false in that position.
        field = requireView().findViewById(R.id.user_address_line_first_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_address_line_1_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[address_line_1]",
                    userProfile.getProfile().get("data[address_line_1]"),
                    true), android.R.id.content, false);
        });

        field = requireView().findViewById(R.id.user_address_line_second_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_address_line_2_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[address_line_2]",
                    userProfile.getProfile().get("data[address_line_2]"),
                    true), android.R.id.content, false);
        });

        field = requireView().findViewById(R.id.user_job_title_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_job_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[job]",
                    userProfile.getProfile().get("data[job]")), android.R.id.content, false);
        });

        field = requireView().findViewById(R.id.user_company_name_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_company_title_new_design),
                    PersonalInfoFieldType.Input,
                    "data[company]",
                    userProfile.getProfile().get("data[company]")), android.R.id.content, false);
        });

        field = requireView().findViewById(R.id.user_fax_field);
        if (field != null) field.setOnClickListener(it -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(activity, MyAccountChangeInformationFragmentNewDesign.Companion.newInstanceWithDefaults(
                    getString(R.string.change_fax_title_new_design),
                    PersonalInfoFieldType.InputPhone,
                    "data[fax_number]",
                    userProfile.getProfile().get("data[fax_number]")), android.R.id.content, false);
        });
    }

    /**
     * Fills the country and state fields from the lookup lists and decides whether the state field
     * is visible. It is called at the end of each profile emission, after the plain fields are
     * set.
     */
    private final void locationSection(final AccountRepository.UserProfile model) {
        SettingsRecord selectedState = null;

        InputNewDesign stateField = null;
        // getView() is checked because this runs from an observer; without a view, neither field
        // is touched.
        if (getView() != null) {
            View v = getView();
            stateField = v.findViewById(R.id.user_state_field);
            if (stateField != null) {
                List<SettingsRecord> statesList = model.getStates();
                for (SettingsRecord state : statesList) {
                    if (Intrinsics.areEqual(state.label, model.getProfile().get("data[state]"))) {
                        selectedState = state;
                        break;
                    }
                }
                // Shows the matched state's display value, or clears the field with null when no
                // state label matches "data[state]".
                TorvaLinKt.setEditTextValue(stateField,
                        selectedState != null ? selectedState.value : null);
            }
        }

        // The same label lookup as the country click handler, repeated here so the displayed text
        // matches what the picker preselects.
        NamedPair selectedCountry = null;
        List<NamedPair> countriesList = model.getCountries();
        for (NamedPair country : countriesList) {
            if (Intrinsics.areEqual(country.label, model.getProfile().get("data[country]"))) {
                selectedCountry = country;
                break;
            }
        }

        InputNewDesign countryField = null;
        if (getView() != null) {
            View v = getView();
            countryField = v.findViewById(R.id.user_country_field);
        }

        // Stays false when no country matches, so an unknown or missing country always leads to
        // hiding the state field.
        boolean statesForSelectedCountry = false;
        if (selectedCountry != null) {

            // Displays a flag before the country name: a country with label "AB" and value
            // "Abland" renders as PhoneUtils.toFlagEmoji("AB") + " Abland". When no country
            // matches, this branch is skipped and the field keeps whatever text it had.
            if (countryField != null) {
                TorvaLinKt.setEditTextValue(countryField,
                        PhoneUtils.toFlagEmoji(selectedCountry.label) + " " + selectedCountry.value);
            }

            List<SettingsRecord> allStates = model.getStates();
            List<SettingsRecord> statesListForSelectedCountry = new ArrayList<>();
            for (SettingsRecord state : allStates) {
                if (Intrinsics.areEqual(state.label2, model.getProfile().get("data[country]"))) {
                    statesListForSelectedCountry.add(state);
                }
            }
            // True when at least one state's label2 equals the stored country label; this is the
            // same filter the state picker uses for its options.
            statesForSelectedCountry = !statesListForSelectedCountry.isEmpty();
        }

        // The state field is only shown when the selected country has states
        if (stateField != null) {
            if (statesForSelectedCountry) {
                MyAccountNavigator.showField(stateField);
            } else {
                MyAccountNavigator.hideField(stateField);
            }
        }
    }

    /**
     * Layout resource for this fragment, returned to the base class.
     */
    @Override
    public int layoutId() {
        return R.layout.fragment_my_account_personal_information_new_design;
    }

    /**
     * Forwards the resume event to the view model on every return to this screen, for example
     * after closing an edit screen opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getViewModel().onResume();
    }

    /**
     * Returns false to the base class, so this fragment does not use a shared view-model instance.
     */
    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    /**
     * Sets up back navigation and subscribes to both view-model streams; the fields fill in as
     * data arrives, not during this call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        // Maps the combined user-info-and-SKU stream through UserInfoMapper, and the observer
        // below treats each mapped value as a UserInfo. The raw LiveData casts bypass generic type
        // checks, so the mapper's output type must match that observer.
        LiveData userInfo = Transformations.map((LiveData) getViewModel().getUserInfoAndSku(),
                new UserInfoMapper<>());
        // Fills the fields that come from UserInfo rather than the profile map; city and zip are
        // read from model.addresses.
        subscribeToLifecycle(userInfo, (Observer<UserInfo>) model -> {
            InputNewDesign firstNameField = view.findViewById(R.id.user_first_name_field);
            if (firstNameField != null) {
                TorvaLinKt.setEditTextValue(firstNameField, model.firstName);
            }

            InputNewDesign lastNameField = view.findViewById(R.id.user_last_name_field);
            if (lastNameField != null) {
                TorvaLinKt.setEditTextValue(lastNameField, model.lastName);
            }

            InputNewDesign cityField = view.findViewById(R.id.user_city_field);
            if (cityField != null) {
                TorvaLinKt.setEditTextValue(cityField, model.addresses.city);
            }

            InputNewDesign zipCodeField = view.findViewById(R.id.user_zip_code_field);
            if (zipCodeField != null) {
                TorvaLinKt.setEditTextValue(zipCodeField, model.addresses.zip);
            }
        });

        // The profile stream drives all remaining fields and the click listeners; these run
        // independently of the user-info observer above.
        subscribeToLifecycle(getViewModel().getUserProfile(),
                (final AccountRepository.UserProfile userProfile) -> {

                    // Ignores emissions without a profile map, leaving the fields and listeners as
                    // they were. Until the first usable profile arrives, this code attaches no
                    // click listeners at all.
                    if (userProfile == null || userProfile.getProfile() == null) return;

                    // Listeners are rebound before the fields are filled, so taps during this
                    // update already use the new profile.
                    initializeClickListenersForComplicatedFields(userProfile);

                    InputNewDesign companyNameField =
                            view.findViewById(R.id.user_company_name_field);
                    if (companyNameField != null) {
                        TorvaLinKt.setEditTextValue(companyNameField,
                                userProfile.getProfile().get("data[company]"));
                    }

                    InputNewDesign jobTitleField = view.findViewById(R.id.user_job_title_field);
                    if (jobTitleField != null) {
                        TorvaLinKt.setEditTextValue(jobTitleField,
                                userProfile.getProfile().get("data[job]"));
                    }

                    // The phone field is filled through setPhoneNumberLocal and the fax field
                    // through setPhoneNumber; both then hide the field's error message.
                    InputNewDesign phoneField = view.findViewById(R.id.user_phone_field);
                    if (phoneField != null) {
                        FormatUtilsKt.setPhoneNumberLocal(phoneField,
                                userProfile.getProfile().get("data[phone_num_dig]"));
                        phoneField.setErrorMessageVisibility(false);
                    }

                    InputNewDesign faxField = view.findViewById(R.id.user_fax_field);
                    if (faxField != null) {
                        FormatUtilsKt.setPhoneNumber(faxField,
                                userProfile.getProfile().get("data[fax_number]"));
                        faxField.setErrorMessageVisibility(false);
                    }

                    InputNewDesign addressLineFirstField = view.findViewById(
                            R.id.user_address_line_first_field);
                    if (addressLineFirstField != null) {
                        TorvaLinKt.setEditTextValue(addressLineFirstField,
                                userProfile.getProfile().get("data[address_line_1]"));
                    }

                    InputNewDesign addressLineSecondField = view.findViewById(
                            R.id.user_address_line_second_field);
                    if (addressLineSecondField != null) {
                        TorvaLinKt.setEditTextValue(addressLineSecondField,
                                userProfile.getProfile().get("data[address_line_2]"));
                    }
                    // Country and state run last because state visibility depends on the country
                    // lookup done inside locationSection.
                    locationSection(userProfile);
                });
    }

    /**
     * Creates a fresh AccountRepository on each call, built from the API helper and user
     * preferences held by the application component.
     */
    @Override
    public Object getModel() {
        ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();
        UserPreferences userDataPreferenceHelper =
                DrataVoApplication.appComponent.getUserPreferences();
        return new AccountRepository(apiHelper, userDataPreferenceHelper);
    }
}
