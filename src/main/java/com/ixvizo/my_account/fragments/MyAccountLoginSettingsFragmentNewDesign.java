/*
 * Shows the account's login settings (email, phone, password age, and current date, time and time
 * zone) in four input fields, filled from the view model's user info and sku pair reduced to its
 * user info. Each emission re-runs all four section methods, which look the fields up in the
 * current view and rebind their titles, texts and handlers. Taps on a field or its link open a
 * change or verify screen over android.R.id.content through MyAccountNavigator.showFragment, and
 * most of them also log a tracking event. The view model's onResume runs both when the fragment
 * resumes and whenever the child back stack changes.
 */
package com.ixvizo.my_account.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.api.ApiRepository;
import app.common.DateUtils2;
import app.dialog2.FormatUtilsKt;
import app.prefs.UserPreferences;

import com.DrataVoApplication;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.change_login_settings.LoginSettingsType;
import com.ixvizo.my_account.fragments.change_login_settings.MyAccountChangeLoginSettingsFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.EmailVerifyCodeViewModelNewDesign;
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.PhoneVerifyCodeFragmentNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.data.entity.UserSettings;

import torvalin.TorvaLinKt;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class MyAccountLoginSettingsFragmentNewDesign extends BaseViewModelFragment<MyAccountLoginSettingsViewModelNewDesign> {

    @Override
    public int layoutId() {
        return R.layout.fragment_my_account_login_settings_new_design;
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        // LoginSettingsUserInfoMapper returns the first element of each pair, so the sku half
        // never reaches the section methods.
        LiveData<UserInfo> userInfoAndSkuLiveData = Transformations.map(getViewModel().getUserInfoAndSku(),
                new LoginSettingsUserInfoMapper<>());

        // All four sections are rebuilt on every emission, so each one overwrites titles, texts
        // and listeners rather than adding to them, and a section that hides or shows a view must
        // also set the other state.
        subscribeToLifecycle(userInfoAndSkuLiveData, userInfo -> {
            emailSection(userInfo);
            phoneSection(userInfo);
            passwordSection(userInfo);
            dateTimeSection(userInfo);
        });

        // Runs the view model's onResume again each time the child fragment back stack changes,
        // not only on fragment resume.
        getChildFragmentManager().addOnBackStackChangedListener(() -> getViewModel().onResume());
    }

    /**
     * Returns early when the view is gone or the layout has no email field, so an emission after
     * the view is destroyed changes nothing; the other sections follow the same pattern.
     */
    private void emailSection(@NonNull UserInfo userInfo) {
        View viewMaster = getView();
        if (viewMaster == null) {
            return;
        }

        final InputNewDesign userEmailField = viewMaster.findViewById(R.id.user_email_field);
        if (userEmailField == null) {
            return;
        }

        // Unverified addresses get a title with a coloured "not verified" suffix and a link that
        // opens the email verify screen; verified ones get the plain title and no link.
        if (!MyAccountNavigator.isEmailVerified(userInfo)) {
            setNotVerifiedField(userEmailField, R.string.my_account_user_email_field_title_new_design);
            MyAccountNavigator.setLinkText(userEmailField, v-> {
                FragmentActivity activity = requireActivity();
                String title = getString(R.string.my_account_verify_title_new_design);
                String subtitle = getString(R.string.my_account_verify_email_title_new_design);
                String email = userInfo.email;

                // Code length and change-email message are the factory's defaults.
                MyAccountNavigator.showFragment(
                        activity,
                        EmailVerifyCodeViewModelNewDesign.Companion.createFragment(
                                title,
                                subtitle,
                                email,
                                4,
                                R.string.my_account_success_verifying_dialog_title,
                                R.string.my_account_email_success_verifying_dialog_message,
                                R.string.my_account_change_email_success_dialog_message_new_design,
                                true), android.R.id.content, false);
                ScreenViewModel.ScreenViewModelDefaults.trackEvent(
                        getViewModel(),
                        "ma_verify_email_btn",
                        null, 2, null
                );

            }, null);
        } else {
            // This hides the link view explicitly because setNotVerifiedField makes it visible,
            // and the same field can pass through both branches across emissions.
            MyAccountNavigator.getFieldTextView(userEmailField).setVisibility(View.GONE);
            TorvaLinKt.setTitleRes(userEmailField, R.string.my_account_user_email_field_title_new_design);
        }

        // The value and the click handler are set in both branches: tapping the field opens the
        // change-email screen, while the link opens verification.
        TorvaLinKt.setEditTextValue(userEmailField, userInfo.email);
        userEmailField.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(
                    activity,
                    MyAccountChangeLoginSettingsFragmentNewDesign.Companion.newInstance(LoginSettingsType.Email),
                    android.R.id.content, false
            );
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(
                    getViewModel(),
                    "ma_change_email_tab",
                    null, 2, null
            );
        });
    }

    @SuppressLint("SetTextI18n")
    private void dateTimeSection(@NonNull UserInfo userInfo) {
        View viewMaster = getView();
        if (viewMaster == null) {
            return;
        }

        final InputNewDesign userTimeZoneField = viewMaster.findViewById(R.id.user_time_zone_field);

        if (userTimeZoneField != null) {
            // Lets the text wrap to two lines, since the combined text can exceed one line.
            userTimeZoneField.getEditText().setMaxLines(2);
            userTimeZoneField.getEditText().setSingleLine(false);
            String dateFormat = userInfo.getUserSettings()
                    .getDateFormatByValue(userInfo.getUserSettings().dateFormat).name;
            // Replaces every lowercase "m" with "M", matching case exactly; in the usual Java date
            // patterns "M" means month and "m" means minute, so a name such as "dd/mm/yyyy"
            // becomes "dd/MM/yyyy".
            dateFormat = StringsKt.replace(dateFormat, "m", "M", false);

            final List<String> formats = userInfo.getUserSettings().formats;
            // The stored time format is an index into the formats list; the chosen entry is
            // lower-cased and only checked for "12".
            final String timeFormat = formats.get(userInfo.getUserSettings().timeFormat)
                    .toLowerCase(Locale.ROOT);
            final String timeZone = userInfo.timeZone.abbr;
            // Underscores in the identifier become spaces, so "America/New_York" is shown as
            // "America/New York".
            final String timeZoneDescription = StringsKt
                    .replace(userInfo.timeZone.identifier, "_", " ", false);

            String dateTimePattern = dateFormat;

            // A format containing "12" adds a 12-hour clock with am/pm, otherwise a 24-hour clock;
            // for example "dd/MM/yyyy" becomes "dd/MM/yyyy hh:mm a" or "dd/MM/yyyy HH:mm".
            if (StringsKt.contains(timeFormat, "12", false)) {
                dateTimePattern += " hh:mm a";
            } else {
                dateTimePattern += " HH:mm";
            }

            // The time shown is the settings' currentTime value, formatted with the pattern built
            // above.
            final String currentTimeText = FormatUtilsKt.formatDateWithPattern(userInfo.getUserSettings().currentTime, dateTimePattern);

            userTimeZoneField.getEditText().setText(
                    currentTimeText + ", " + timeZone + ", " + timeZoneDescription);

            MyAccountNavigator.setLinkText(userTimeZoneField, v -> {
                FragmentActivity activity = requireActivity();
                MyAccountNavigator.showFragment(
                        activity,
                        MyAccountChangeLoginSettingsFragmentNewDesign.Companion.newInstance(LoginSettingsType.DateTime),
                    android.R.id.content, false
                );
                ScreenViewModel.ScreenViewModelDefaults.trackEvent(
                        getViewModel(),
                        "ma_change_timezone_tab",
                        null, 2, null
                );
            }, null);
        }
    }

    private void phoneSection(@NonNull UserInfo userInfo) {
        View viewMaster = getView();
        if (viewMaster == null) {
            return;
        }

        final InputNewDesign userPhoneField = viewMaster.findViewById(R.id.user_phone_field);
        if (userPhoneField == null) {
            return;
        }

        // The non-short-circuit & evaluates both checks; only an unverified and non-empty number
        // gets the not-verified title and verify link, so an empty number always takes the else
        // branch, whatever its verification state.
        if (!MyAccountNavigator.isPhoneVerified(userInfo)& !TextUtils.isEmpty(userInfo.contacts.smsNumber)) {
            setNotVerifiedField(userPhoneField, R.string.my_account_user_phone_field_title_new_design);
            MyAccountNavigator.setLinkText(userPhoneField, v-> {

                FragmentActivity activity = requireActivity();
                String title = getString(R.string.my_account_verify_title_new_design);
                String subtitle = getString(R.string.my_account_verify_phone_number_title_new_design);
                String email = userInfo.contacts.smsNumber;

                MyAccountNavigator.showFragment(
                        activity,
                        PhoneVerifyCodeFragmentNewDesign.Companion.createFragment(
                                title,
                                subtitle,
                                email,
                                5,
                                R.string.my_account_success_verifying_dialog_title,
                                R.string.my_account_phone_success_verifying_dialog_message,
                                R.string.my_account_change_phone_success_dialog_message_new_design,
                                true), android.R.id.content, false);
            }, null);
        } else {
            MyAccountNavigator.getFieldTextView(userPhoneField).setVisibility(View.GONE);
            TorvaLinKt.setTitleRes(userPhoneField, R.string.my_account_user_phone_field_title_new_design);
        }

        // The number is shown in either branch, and tapping the field opens the change-phone
        // screen.
        FormatUtilsKt.setPhoneNumberLocal(userPhoneField, userInfo.contacts.smsNumber);
        userPhoneField.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(
                    activity,
                    MyAccountChangeLoginSettingsFragmentNewDesign.Companion.newInstance(LoginSettingsType.PhoneNumber),
                    android.R.id.content, false
            );
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(
                    getViewModel(),
                    "ma_change_phone_tab",
                    null, 2, null
            );
        });
    }

    private void passwordSection(@NonNull UserInfo userInfo) {
        View viewMaster = getView();
        if (viewMaster == null) {
            return;
        }

        final InputNewDesign userPasswordField = viewMaster.findViewById(R.id.user_password_field);
        if(userPasswordField == null) {
            return;
        }

        final UserSettings userSettings = userInfo.getUserSettings();
        EditText editText = userPasswordField.getEditText();
        String text;
        // TextUtils.isEmpty is true for both null and "", so a missing change time shows the "not
        // modified" text.
        if(TextUtils.isEmpty(userSettings.passModified)) {
            text = getString(R.string.my_account_password_not_modified_new_design);
        } else {
            // The stored value is treated as epoch seconds and turned into a count of days as a
            // string; "0" selects the "modified today" text, any other count fills the format
            // string, for example "12".
            String days = DateUtils2.daysSinceEpochSecondsString(userSettings.passModified);
            if (!Objects.equals(days, "0")) {
                text = String.format(getString(R.string.my_account_password_modified_new_design), days);
            } else {
                text = getString(R.string.my_account_password_modified_today_new_design);
            }
        }
        editText.setText(text);

        userPasswordField.getEditText().setTypeface(Typeface.DEFAULT);
        // The password field has only this link; no field click listener is set for it.
        MyAccountNavigator.setLinkText(userPasswordField, v-> {

            FragmentActivity activity = requireActivity();
            MyAccountNavigator.showFragment(
                    activity,
                    MyAccountChangeLoginSettingsFragmentNewDesign.Companion.newInstance(LoginSettingsType.Password),
                    android.R.id.content, false
            );
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(
                    getViewModel(),
                    "ma_change_password_tab",
                    null, 2, null
            );

        }, null);
    }

    /**
     * Sets the title to "<field title>  <attention title>" (two spaces) and colours only the
     * attention part, then shows the link view.
     */
    private void setNotVerifiedField(InputNewDesign userField, int fieldTitleRes) {
        Context context = requireContext();
        String attentionTitle = getString(R.string.not_verified_title_new_design);
        String fieldTitle = getString(fieldTitleRes);

        SpannableString notVerifiedString = new SpannableString(fieldTitle + "  " + attentionTitle);
        // The span starts at total length minus attention length; for "Email" (5) plus two spaces
        // plus "Not verified" (12), the string length is 19 and the span covers 7 to 19, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
        notVerifiedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.error_color_new_design)),
                notVerifiedString.length() - attentionTitle.length(), notVerifiedString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userField.getInputTitle().setText(notVerifiedString);
        MyAccountNavigator.getFieldTextView(userField).setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    @Nullable
    @Override
    public Object getModel() {
        // Each call builds a new AccountRepository from the application component's API helper and
        // user preferences; this is the type the view model's constructor takes.
        ApiRepository apiRepository = DrataVoApplication.appComponent.getApiHelper();
        UserPreferences userDataPreferenceHelper = DrataVoApplication.appComponent.getUserPreferences();
        return new AccountRepository(apiRepository, userDataPreferenceHelper);
    }
}
