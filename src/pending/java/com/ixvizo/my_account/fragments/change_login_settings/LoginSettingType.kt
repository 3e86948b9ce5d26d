/*
 * Configures one shared four-field settings screen for each of four kinds of account setting and
 * checks its input. Each enum constant's setupFields fills the fragment's toolbar, first to fourth
 * fields, confirm button and help links. It attaches text watchers and binds empty-value
 * validators into the caller's validatorsResults map. hasErrors later reads the same views back.
 * For email, phone and password it runs per-field validators through validateField, then compares
 * the new value with its retype; for DateTime it instead disables the confirm button while every
 * shown value equals the stored settings. setupFields must run before hasErrors, which finds its
 * views with requireView.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import app.dialog2.SelectableItemAdapter
import app.dialog2.SerializableMap
import app.dialog2.FormatUtilsKt.setPhoneNumberLocal
import com.ixvizo.common.forgot_password.ForgotPasswordFragmentNewDesign
import com.ixvizo.my_account.MyAccountNavigator
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.common_uses.data.entity.UserSettings
import torvalin.bindValidator
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setEndButtonDrawable
import com.ixvizo.ui_elements.setStartButtonDrawable
import com.ixvizo.ui_elements.setInputTitle
import com.ixvizo.ui_elements.setupPasswordField
import com.ixvizo.ui_elements.setupPhoneField
import kotlin.jvm.internal.Ref

/**
 * Each constant drives the same layout differently; a true result from hasErrors means a check
 * failed or, for DateTime, that nothing has changed.
 */
internal enum class LoginSettingType {
    /**
     * The first field holds the current address, the second and third the new address and its
     * retype, and the fourth the current password.
     */
    Email {
        override fun setupFields(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            // One tinted Drawable instance becomes the start icon of the first three fields; the
            // !! throws if the resource cannot be loaded.
            val icon = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.email_icon_new_design
            )!!
            DrawableCompat.setTint(icon, ContextCompat.getColor(fragment.requireContext(), R.color.color_808080_newDesign))
            // Before the view exists fragment.view is null and the whole setup is skipped
            // silently, unlike DateTime, which calls requireView and throws.
            fragment.view?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.run {
                    title = context.getString(R.string.my_account_change_email_title_new_design)
                }
                findViewById<InputNewDesign>(R.id.first_field)?.run {
                    setInputTitle(R.string.my_account_current_email_title_new_design)
                    setStartButtonDrawable(icon)
                    setInputText(userInfo.email)
                    inputType = 32
                }
                // disabledErrorShow stays true until validateField or the mismatch check in
                // hasErrors sets it to false just before assigning an error.
                findViewById<InputNewDesign>(R.id.second_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        NewEmailWatcher(this)
                    )
                    setInputTitle(R.string.my_account_new_email_title_new_design)
                    editText.hint = context.getString(R.string.my_account_new_email_hint_new_design)
                    setStartButtonDrawable(icon)
                    // Registers an EmptyValidator for this EditText in validatorsResults, keyed by
                    // the validator and EditText pair; hasErrors checks with emailValidator and
                    // passwordValidator instead.
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                    inputType = 32
                }
                findViewById<InputNewDesign>(R.id.third_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        RetypeEmailWatcher(this)
                    )
                    inputTitle.isVisible = false
                    editText.hint = context.getString(R.string.my_account_retype_email_hint_new_design)
                    setStartButtonDrawable(icon)
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                    inputType = 32
                }
                findViewById<InputNewDesign>(R.id.fourth_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        EmailCurrentPasswordWatcher(this)
                    )
                    setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                }
                findViewById<Button>(R.id.confirm_button)?.run {
                    text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
                }
                // Email shows the bottom forgot-password link; the Password constant uses the top
                // link instead.
                findViewById<View>(R.id.forgot_password_bottom)?.run {
                    isVisible = true
                    setOnClickListener {
                        openForgotPassword(this, fragment, "change_email screen")
                    }
                }
            }
        }

        // All three validators run through map rather than any, so every field gets its own error
        // assigned in one pass instead of stopping at the first failure.
        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            val newEmail = fragment.requireView().findViewById<InputNewDesign>(R.id.second_field)
            val retypeEmail = fragment.requireView().findViewById<InputNewDesign>(R.id.third_field)
            val password = fragment.requireView().findViewById<InputNewDesign>(R.id.fourth_field)
            val validators = listOf(
                Pair(newEmail, InputNewDesign.emailValidator),
                Pair(retypeEmail, InputNewDesign.emailValidator),
                Pair(password, InputNewDesign.passwordValidator)
            )
            val fieldsError = validators.map {
                validateField(it.first, it.second)
            }

            var isEmailsMatch = true
            if (newEmail.editText.text.isNullOrEmpty().not() && retypeEmail.editText.text.isNullOrEmpty().not() && !retypeEmail.hasError) {
                isEmailsMatch = newEmail.editText.text.toString() == retypeEmail.editText.text.toString()
                if (!isEmailsMatch) {
                    retypeEmail.disabledErrorShow = false
                    retypeEmail.error = fragment.getString(R.string.emails_not_matches_error_new_design)
                }
            }
            // An empty field makes validateField return true without assigning any message, so a
            // blank field counts as an error even though no text explains it.
            return fieldsError.contains(true) || !isEmailsMatch
        }
    },
    /**
     * Same field roles as Email, but for the SMS number, with phone formatting on the new-number
     * fields.
     */
    PhoneNumber {
        override fun setupFields(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            fragment.view?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.run {
                    title = context.getString(R.string.my_account_change_phone_title_new_design)
                }
                findViewById<InputNewDesign>(R.id.first_field)?.run {
                    setInputTitle(R.string.my_account_current_phone_title_new_design)
                    // The current number is shown through setPhoneNumberLocal, with a lock
                    // drawable set as the end button background.
                    setPhoneNumberLocal(userInfo.contacts.smsNumber)
                    endButton.background = ContextCompat.getDrawable(context, R.drawable.lock_min_new_design)
                }
                findViewById<InputNewDesign>(R.id.second_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        NewPhoneWatcher(this)
                    )
                    setInputTitle(R.string.my_account_new_phone_title_new_design)
                    // Both new-number fields get the same setupPhoneField(null) setup, and
                    // hasErrors compares their texts as plain strings.
                    setupPhoneField(null)
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                }
                findViewById<InputNewDesign>(R.id.third_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        RetypePhoneWatcher(this)
                    )
                    inputTitle.isVisible = false
                    setupPhoneField(null)
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                }
                findViewById<InputNewDesign>(R.id.fourth_field)?.run {
                    disabledErrorShow = true
                    editText.addTextChangedListener(
                        PhoneCurrentPasswordWatcher(this)
                    )
                    setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                    bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                }
                findViewById<Button>(R.id.confirm_button)?.run {
                    text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
                }
                findViewById<View>(R.id.forgot_password_bottom)?.run {
                    isVisible = true
                    setOnClickListener {
                        openForgotPassword(this, fragment, "change_phone screen")
                    }
                }
            }
        }

        // A field holding the "+1" prefix is reported as an error without running the validator
        override fun validateField(field: InputNewDesign, validator: InputNewDesign.Validator) =
            when {
                // Example: "+15551234" counts as an error whatever the validator returns, while
                // "5551234" goes through the base check.
                field.editText.text.startsWith("+1") -> true
                else -> super.validateField(field, validator)
            }

        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            val newPhone = fragment.requireView().findViewById<InputNewDesign>(R.id.second_field)
            val retypePhone = fragment.requireView().findViewById<InputNewDesign>(R.id.third_field)
            val password = fragment.requireView().findViewById<InputNewDesign>(R.id.fourth_field)
            val validators = listOf(
                Pair(newPhone, InputNewDesign.phoneValidator),
                Pair(retypePhone, InputNewDesign.phoneValidator),
                Pair(password, InputNewDesign.passwordValidator)
            )
            val fieldsError = validators.map {
                validateField(it.first, it.second)
            }

            var isPhoneMatch = true
            // Both texts must be non-empty and free of the "+1" prefix, which already failed in
            // validateField, and the retype must have no error. The comparison is exact string
            // equality, so a different formatting of the same digits counts as a mismatch.
            if (newPhone.editText.text.isNullOrEmpty().not() && newPhone.editText.text.startsWith("+1").not() &&
                retypePhone.editText.text.isNullOrEmpty().not() && retypePhone.editText.text.startsWith("+1").not() &&
                !retypePhone.hasError) {
                isPhoneMatch = newPhone.editText.text.toString() == retypePhone.editText.text.toString()
                if (!isPhoneMatch) {
                    retypePhone.disabledErrorShow = false
                    retypePhone.error = fragment.getString(R.string.phones_not_matches_error_new_design)
                }
            }
            return fieldsError.contains(true) || !isPhoneMatch
        }
    },
    /**
     * The first field holds the current password, the second the new one and the third its retype;
     * the fourth field is hidden.
     */
    Password {
        override fun setupFields(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            val view = fragment.view
            view?.findViewById<Toolbar>(R.id.toolbar)?.run {
                title = context.getString(R.string.my_account_change_password_title_new_design)
            }
            view?.findViewById<InputNewDesign>(R.id.first_field)?.run {
                disabledErrorShow = true
                editText.addTextChangedListener(
                    CurrentPasswordWatcher(this)
                )
                setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                setInputTitle(R.string.current_pass_hint_v2_new_design)
                bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                // Only the current-password field has its end button drawable cleared.
                setEndButtonDrawable(null)
            }
            view?.findViewById<InputNewDesign>(R.id.second_field)?.run {
                disabledErrorShow = true
                editText.addTextChangedListener(
                    NewPasswordWatcher(this)
                )
                setupPasswordField(context.getString(R.string.type_new_pass_hint_new_design))
                bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                setInputTitle(R.string.my_account_new_password_title_new_design)
            }
            view?.findViewById<InputNewDesign>(R.id.third_field)?.run {
                disabledErrorShow = true
                editText.addTextChangedListener(
                    RetypePasswordWatcher(this)
                )
                setupPasswordField(context.getString(R.string.retype_pass_hint_new_design))
                bindValidator(InputNewDesign.EmptyValidator(), validatorsResults)
                this.inputTitle.isVisible = false
            }
            view?.findViewById<InputNewDesign>(R.id.fourth_field)?.run {
                // Hidden because the current password already sits in the first field.
                isVisible = false
            }
            view?.findViewById<TextView>(R.id.password_security)?.run {
                setText(R.string.password_validation_text_new_design)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_new_design, 0, 0, 0)
                // 8 dp is converted to pixels for the device density.
                compoundDrawablePadding = AppUtils.dpToPixels(8, context)
            }
            view?.findViewById<Button>(R.id.confirm_button)?.run {
                text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
            }
            view?.findViewById<TextView>(R.id.forgot_password_top)?.run {
                isVisible = true
                // Underlines the existing link text by wrapping it in a SpannableString with one
                // span from 0 to its full length.
                text = SpannableString(text).apply {
                    setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                setOnClickListener {
                    openForgotPassword(this, fragment, "change_password screen")
                }
            }
            view?.findViewById<View>(R.id.divider)?.run {
                isVisible = true
            }
        }

        // All three fields, the current password included, use passwordValidator.
        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            val oldPassword = fragment.requireView().findViewById<InputNewDesign>(R.id.first_field)
            val newPassword = fragment.requireView().findViewById<InputNewDesign>(R.id.second_field)
            val retypePassword = fragment.requireView().findViewById<InputNewDesign>(R.id.third_field)
            val validators = listOf(
                Pair(oldPassword, InputNewDesign.passwordValidator),
                Pair(newPassword, InputNewDesign.passwordValidator),
                Pair(retypePassword, InputNewDesign.passwordValidator)
            )
            val fieldsError = validators.map {
                validateField(it.first, it.second)
            }

            var isPasswordsMatch = true
            // Same rule as the email match: skipped when either field is blank or the retype
            // already has an error.
            if (newPassword.editText.text.isNullOrEmpty().not() && retypePassword.editText.text.isNullOrEmpty().not() && !retypePassword.hasError) {
                isPasswordsMatch = newPassword.editText.text.toString() == retypePassword.editText.text.toString()
                if (!isPasswordsMatch) {
                    retypePassword.disabledErrorShow = false
                    retypePassword.error = fragment.getString(R.string.passwords_not_matches_error_new_design)
                }
            }
            return fieldsError.contains(true) || !isPasswordsMatch
        }
    },
    /**
     * The first and second fields open pickers for date and time format, the third is a zone
     * search box and the fourth is a RecyclerView of zones; hasErrors is a no-change check that
     * drives the confirm button.
     */
    DateTime {
        override fun setupFields(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            // requireView throws if the view does not exist yet; the lookups below are typed
            // non-null.
            val root = fragment.requireView() as ViewGroup
            root.findViewById<ToolbarNewDesign>(R.id.toolbar)
                .setNavigationOnClickListener { navigateBack(fragment, it) }

            root.findViewById<InputNewDesign>(R.id.first_field).apply {
                // The stored date format is resolved by its value and shown as its uppercase name,
                // the same form hasErrors compares against.
                val userDateFormat = userInfo.userSettings.getDateFormatByValue(userInfo.userSettings.dateFormat)
                setInputText(userDateFormat.name.uppercase())
                editText.setAllCaps(true)
                setOnClickListener { showDateFormatPicker(userInfo, this, fragment, userDateFormat, it) }
            }

            root.findViewById<InputNewDesign>(R.id.second_field).apply {
                // timeFormat is used as an index into formats, and the entry found there is the
                // displayed text.
                val userTimeFormat = userInfo.userSettings.formats[userInfo.userSettings.timeFormat]
                editText.setAllCaps(true)
                setInputText(userTimeFormat)
                setOnClickListener {
                    showTimeFormatPicker(userInfo, this, fragment, it)
                }
            }

            // Used only to pick the adapter's initially selected item.
            val zoneItems = userInfo.userSettings.zones.map { zoneItemOf(it) }

            // Index of the user's zone, shared with the click listener and the search watcher
            val selectedZoneIndex = Ref.IntRef()
            val zone = root.findViewById<InputNewDesign>(R.id.third_field)
            val list = root.findViewById<RecyclerView>(R.id.fourth_field)

            // This is -1 when the user's zone id is not in the zones list. In that case no zone
            // item is preselected.
            val selectedZoneItemIndex = userInfo.userSettings.zones.indexOfFirst {
                it.id == userInfo.timeZone.id
            }
            // Refreshed on every call, even when the early return below skips the rebuild.
            selectedZoneIndex.element = selectedZoneItemIndex
            // On a repeat call the adapter is already set and setup stops here, so the list,
            // pre-draw action and search watcher are created only once and no second watcher is
            // attached. The trailing hasErrors call is skipped as well.
            if (list.adapter != null) {
                return
            }
            // Each zone becomes a row titled by its name with "country abbr" as subtitle;
            // getOrNull turns the -1 not-found index into null, meaning no initial selection.
            val adapter = SelectableItemAdapter(
                userInfo.userSettings.zones.map {
                    SelectableItemAdapter.SelectableItem(
                        title = it.name,
                        subtitle = "${it.country} ${it.abbr}"
                    )
                }, zoneItems.getOrNull(selectedZoneItemIndex),
                ZoneItemClickListener(selectedZoneIndex, this, fragment, userInfo),
                ContextCompat.getColor(
                    list.context,
                    R.color.dratavo_main_color_new_design
                )
            )

            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(list.context)

            // doOnPreDraw runs the action once, just before the list's next draw, after its rows
            // are laid out, and passes it the selected index, which may be -1.
            list.doOnPreDraw(
                ZonePreDrawAction(list, list, selectedZoneItemIndex))

            // The watcher gets the same selectedZoneIndex box as the click listener, so both act
            // on one value.
            zone.editText.addTextChangedListener(ZoneSearchWatcher(userInfo, list, selectedZoneIndex, this))
            // Runs the no-change check once so the confirm button starts disabled when every shown
            // value equals the stored one; the Boolean result is discarded.
            hasErrors(fragment, userInfo)
        }

        // Builds the item passed to the adapter as its initial selection.
        private fun zoneItemOf(zone: UserSettings.Zone) =
            SelectableItemAdapter.SelectableItem(
                title = zone.name,
                subtitle = "${zone.country} + ${zone.abbr}"
            )

        // Returns true, and disables confirm, only when date format, time format and zone all
        // match the stored settings ignoring case. Example: date and time unchanged but another
        // zone shown gives selectedZone false, so the button is enabled and false is returned.
        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            val root = fragment.requireView() as ViewGroup
            val button = root.findViewById<Button>(R.id.confirm_button)
            val userDateFormat = userInfo.userSettings.getDateFormatByValue(userInfo.userSettings.dateFormat)
            val userTimeFormat = userInfo.userSettings.formats[userInfo.userSettings.timeFormat]

            val selectedDateFormat = userDateFormat.name.uppercase() ==
                    root.findViewById<InputNewDesign>(R.id.first_field).editText.text.toString().uppercase()

            val selectedTimeFormat = userTimeFormat.uppercase() ==
                    root.findViewById<InputNewDesign>(R.id.second_field).editText.text.toString().uppercase()

            // The zone is read from the fourth field through getViewText; a null result never
            // equals the stored name, so it counts as changed.
            val selectedZone = userInfo.timeZone.name.uppercase() ==
                    root.findViewById<View>(R.id.fourth_field).getViewText()?.uppercase()

            button.isEnabled = !(selectedDateFormat && selectedTimeFormat && selectedZone)
            return !button.isEnabled
        }

        // Lists every time format and marks the one equal to the field text ignoring case. The
        // dialog's args carry the items and the field's view id under "items" and "viewId".
        private fun showTimeFormatPicker(userInfo: UserInfo, view: InputNewDesign, fragment: Fragment, parentView: View) {
            val items = userInfo.userSettings.formats.map {
                ActionMenuItem(
                    it, null, isSelected = view.editText.text.toString().equals(it, true)
                )
            }

            val bundle = Bundle()
            bundle.putSerializable("items", ArrayList(items))
            bundle.putInt("viewId", view.id)

            BottomMenuDialog.create(fragment.childFragmentManager)
                .setTitle(fragment.getString(R.string.time_fromat_title_new_design))
                .setItems(items)
                .setArgs(bundle)
                .build()
                .show()
        }

        // Date formats are listed by their uppercase names, and the current one is marked by a
        // case-insensitive name match against the field text.
        private fun showDateFormatPicker(userInfo: UserInfo, view: InputNewDesign, fragment: Fragment, format: UserSettings.DateFormat, parentView: View) {
            val items = userInfo.userSettings.dateFormats.map {
                ActionMenuItem(
                    it.name.uppercase(),
                    null,
                    isSelected = view.editText.text.toString().equals(it.name, true)
                )
            }
            val selectedIndex = userInfo.userSettings.dateFormats.indexOfFirst { it.value == format.value }
            val item = items[selectedIndex]

            val bundle = Bundle()
            bundle.putSerializable("items", ArrayList(items))
            bundle.putInt("viewId", view.id)

            BottomMenuDialog.create(fragment.childFragmentManager)
                .setTitle(fragment.getString(R.string.date_format_title_new_design))
                .setItems(items)
                .setArgs(bundle)
                .build()
                .show()
        }

        // Handles the toolbar navigation button by delegating to the activity's back handling.
        private fun navigateBack(fragment: Fragment, anchor: View) {
            fragment.requireActivity().onBackPressed()
        }
    };

    /**
     * Shared field check used by hasErrors. An empty field returns true without touching its
     * error. Otherwise the validator's message is assigned as the field's error with display
     * turned on, and a non-empty message means failure. A null or empty message returns false.
     */
    protected open fun validateField(field: InputNewDesign, validator: InputNewDesign.Validator): Boolean {
        if (field.editText.text.isNullOrEmpty()) {
            return true
        }
        val error = validator.validate(field.context, field.editText.text)
        field.disabledErrorShow = false
        field.error = error
        return !error.isNullOrEmpty()
    }

    /**
     * Logs a "forgot_password" analytics event with the screen name as item_name, then opens the
     * forgot-password screen through MyAccountNavigator on the fragment's activity.
     */
    private fun openForgotPassword(anchor: View, fragment: Fragment, screenName: String) {
        AnalyticsTracker.getInstance(anchor.context).logEvent(
            "forgot_password",
            Bundle().apply {
                putString("item_name", screenName)
            }
        )
        MyAccountNavigator.openScreen(
            fragment.requireActivity(),
            ForgotPasswordFragmentNewDesign()
        )
    }

    /**
     * Reads the views configured by setupFields; true means the input should not be accepted as it
     * stands.
     */
    abstract fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean

    /**
     * Fills the shared layout for this setting; bindValidator calls record their bindings in
     * validatorsResults.
     */
    abstract fun setupFields(
        fragment: Fragment,
        userInfo: UserInfo,
        validatorsResults: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
    )
}
