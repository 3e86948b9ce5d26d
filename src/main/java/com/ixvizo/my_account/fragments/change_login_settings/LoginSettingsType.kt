/*
 * Drives one shared settings layout in four modes: each constant fills the same toolbar, four
 * input slots, confirm button and extra views with its own titles, hints, icons and validators,
 * and then checks what the user typed. buildScreen reads views from the fragment's view, so it
 * must run after that view exists, and hasErrors later reads the same views back through
 * requireView. Email, PhoneNumber and Password follow one pattern: run each field's validator
 * through validateField, then compare the new value with its retyped copy. DateTime instead
 * compares the chosen formats and zone with the saved ones and toggles the confirm button.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.common.BottomMenuItemTextWithIcon
import com.ixvizo.common.BottomMenuNewDesign
import com.ixvizo.common.forgot_password.ForgotPasswordFragmentNewDesign
import com.ixvizo.my_account.showFragment
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.ixvizo.ui_elements.setEndButtonDrawable
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setInputTitle
import com.ixvizo.ui_elements.setStartButtonDrawable
import com.ixvizo.ui_elements.setValidator
import com.ixvizo.ui_elements.setupPasswordField
import com.ixvizo.ui_elements.setupPhoneField
import com.ixvizo.utils.SelectableItemAdapterNewDesign
import com.ixvizo.utils.phoneNumber
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.common_uses.data.entity.UserSettings
import il.co.torvovo.observablecollections.maps.ObservableHashMap
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

/**
 * Each constant overrides both abstract methods, and only PhoneNumber overrides validateField.
 */
enum class LoginSettingsType {
    Email {
        override fun buildScreen(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            // The !! throws if the drawable cannot be loaded, and the single Drawable object
            // obtained here is handed to all three email slots.
            val emailIcon =
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.email_icon_new_design)!!

            // With no view yet, view?.apply does nothing, and each findViewById?.apply skips a
            // slot missing from the layout, so absent views are passed over rather than throwing.
            fragment.view?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.apply {
                    title = context.getString(R.string.my_account_change_email_title_new_design)
                }

                // The first slot shows the current address and gets no validator, and hasErrors
                // does not check it.
                findViewById<InputNewDesign>(R.id.first_field)?.apply {
                    setInputTitle(R.string.my_account_current_email_title_new_design)
                    setStartButtonDrawable(emailIcon)
                    setInputText(userInfo.email)
                    setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                }

                // The new address slot registers emailValidator in validatorsResults, and
                // hasErrors separately runs the same validator on it through validateField.
                findViewById<InputNewDesign>(R.id.second_field)?.apply {
                    setInputTitle(R.string.my_account_new_email_title_new_design)
                    editText.hint = context.getString(R.string.my_account_new_email_hint_new_design)
                    setStartButtonDrawable(emailIcon)
                    setValidator(InputNewDesign.emailValidator, validatorsResults)
                    setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                }

                // The retype slot hides its title and shows only a hint, sitting under the new
                // address slot.
                findViewById<InputNewDesign>(R.id.third_field)?.apply {
                    inputTitle.visibility = View.GONE
                    editText.hint = context.getString(R.string.my_account_retype_email_hint_new_design)
                    setStartButtonDrawable(emailIcon)
                    setValidator(InputNewDesign.emailValidator, validatorsResults)
                    setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                }

                // Slot four takes the current password and registers passwordValidator.
                findViewById<InputNewDesign>(R.id.fourth_field)?.apply {
                    setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                    setValidator(InputNewDesign.passwordValidator, validatorsResults)
                }

                findViewById<Button>(R.id.confirm_button)?.apply {
                    text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
                }
            }

        }

        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            // requireView throws IllegalStateException if this is called before the fragment's
            // view exists.
            val newEmail = fragment.requireView().findViewById<InputNewDesign>(R.id.second_field)
            val retypeEmail = fragment.requireView().findViewById<InputNewDesign>(R.id.third_field)
            val password = fragment.requireView().findViewById<InputNewDesign>(R.id.fourth_field)
            val validators = listOf(
                Pair(newEmail, InputNewDesign.emailValidator),
                Pair(retypeEmail, InputNewDesign.emailValidator),
                Pair(password, InputNewDesign.passwordValidator)
            )
            // map evaluates every pair without stopping at the first failure, so every non-empty
            // field has its message updated even when an earlier field already failed.
            val fieldsError = validators.map {
                validateField(it.first, it.second)
            }

            var isEmailsMatch = true
            // The match check runs only when both copies are non-empty and the retype slot reports
            // no error. Otherwise isEmailsMatch stays true and fieldsError alone decides.
            if (newEmail.editText.text.isNullOrEmpty().not() && retypeEmail.editText.text.isNullOrEmpty().not() && !retypeEmail.hasError) {
                isEmailsMatch = newEmail.editText.text.toString() == retypeEmail.editText.text.toString()
                if (!isEmailsMatch) {
                    // disabledErrorShow is cleared before setError, the same order validateField
                    // uses when it shows a message.
                    retypeEmail.disabledErrorShow = false
                    retypeEmail.setError(fragment.getString(R.string.emails_not_matches_error_new_design))
                }
            }
            // True means at least one check failed, either a field error or a mismatch.
            return fieldsError.contains(true) || !isEmailsMatch
        }
    },
    PhoneNumber {
        override fun buildScreen(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            fragment.view?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.apply {
                    title = context.getString(R.string.my_account_change_phone_title_new_design)
                }


                // The current number is filled in by phoneNumber and marked with a lock drawable
                // as its end button background.
                findViewById<InputNewDesign>(R.id.first_field)?.apply {
                    setInputTitle(R.string.my_account_current_phone_title_new_design)
                    phoneNumber(userInfo.contacts.smsNumber)
                    endButton.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.lock_min_new_design
                    )
                }

                // Both new-number slots are set up with setupPhoneField(null) and get no
                // setValidator call, so on this screen only the password slot is registered in
                // validatorsResults.
                findViewById<InputNewDesign>(R.id.second_field)?.apply {
                    setInputTitle(R.string.my_account_new_phone_title_new_design)
                    setupPhoneField(null)
                }

                findViewById<InputNewDesign>(R.id.third_field)?.apply {
                    inputTitle.visibility = View.GONE
                    setupPhoneField(null)
                }

                findViewById<InputNewDesign>(R.id.fourth_field)?.apply {
                    setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                    setValidator(InputNewDesign.passwordValidator, validatorsResults)
                }

                findViewById<Button>(R.id.confirm_button)?.apply {
                    text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
                }
            }
        }

        // A field holding the "+1" prefix is reported as an error without running the validator
        override fun validateField(field: InputNewDesign, validator: InputNewDesign.Validator) =
            when {
                // startsWith works on the Editable as a CharSequence. An empty field does not
                // start with '+1', so it falls through to the base check, which returns true for
                // it.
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
            // validateField here resolves to this constant's override, so the '+1' rule applies to
            // each of the three pairs.
            val fieldsError = validators.map {
                validateField(it.first, it.second)
            }

            var isPhoneMatch = true
            // Texts starting with '+1' are left out of the match check because validateField has
            // already flagged them, so no mismatch message is set on top of that flag.
            if (newPhone.editText.text.isNullOrEmpty().not() && newPhone.editText.text.startsWith("+1").not() &&
                retypePhone.editText.text.isNullOrEmpty().not() && retypePhone.editText.text.startsWith("+1").not() &&
                !retypePhone.hasError) {
                // The comparison is on the raw text, character by character, so two numbers typed
                // with different characters count as different.
                isPhoneMatch = newPhone.editText.text.toString() == retypePhone.editText.text.toString()
                if (!isPhoneMatch) {
                    retypePhone.disabledErrorShow = false
                    retypePhone.setError(fragment.getString(R.string.phones_not_matches_error_new_design))
                }
            }
            return fieldsError.contains(true) || !isPhoneMatch
        }
    },
    Password {
        override fun buildScreen(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            fragment.view?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.apply {
                    title = context.getString(R.string.my_account_change_password_title_new_design)
                }

                // Unlike the other screens, the first slot is editable input here: the current
                // password, with a validator and its end button drawable cleared.
                findViewById<InputNewDesign>(R.id.first_field)?.apply {
                    setupPasswordField(context.getString(R.string.current_pass_hint_new_design))
                    setInputTitle(R.string.current_pass_hint_v2_new_design)
                    setValidator(InputNewDesign.passwordValidator, validatorsResults)
                    setEndButtonDrawable(null)
                }

                // The new password slot gets no setValidator call, yet hasErrors still validates
                // it like the other two.
                findViewById<InputNewDesign>(R.id.second_field)?.apply {
                    setupPasswordField(context.getString(R.string.type_new_pass_hint_new_design))
                    setInputTitle(R.string.my_account_new_password_title_new_design)
                }

                findViewById<InputNewDesign>(R.id.third_field)?.apply {
                    setupPasswordField(context.getString(R.string.retype_pass_hint_new_design))
                    setValidator(InputNewDesign.passwordValidator, validatorsResults)
                    inputTitle.visibility = View.GONE
                }

                // Only three slots are used on this screen, so the fourth is hidden.
                findViewById<InputNewDesign>(R.id.fourth_field)?.apply {
                    visibility = View.GONE
                }

                // password_security shows the validation text with a lock icon on its left side,
                // padded by 8 dp converted to pixels.
                findViewById<TextView>(R.id.password_security)?.apply {
                    setText(R.string.password_validation_text_new_design)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.lock_new_design,
                        0,
                        0,
                        0
                    )
                    compoundDrawablePadding = Utils.dpToPx(8, context)
                }

                findViewById<Button>(R.id.confirm_button)?.apply {
                    text = context.getString(R.string.my_account_verify_and_change_button_text_new_design)
                }

                findViewById<TextView>(R.id.forgot_password)?.apply {
                    visibility = View.VISIBLE
                    // The TextView's current text is wrapped in a SpannableString and underlined
                    // from index 0 to its full length before being assigned back.
                    text = SpannableString(text).apply {
                        setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    // Tapping the link opens the forgot-password screen through the activity, not
                    // through this fragment's child manager.
                    setOnClickListener {
                        fragment.requireActivity().showFragment(ForgotPasswordFragmentNewDesign())
                    }
                }

                findViewById<View>(R.id.divider)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }

        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            // All three password slots use passwordValidator, and the hidden fourth slot is not
            // checked.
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
            // Same rule as the email check: compare only when both copies are filled and the
            // retype slot shows no error.
            if (newPassword.editText.text.isNullOrEmpty().not() && retypePassword.editText.text.isNullOrEmpty().not() && !retypePassword.hasError) {
                isPasswordsMatch = newPassword.editText.text.toString() == retypePassword.editText.text.toString()
                if (!isPasswordsMatch) {
                    retypePassword.disabledErrorShow = false
                    retypePassword.setError(fragment.getString(R.string.passwords_not_matches_error_new_design))
                }
            }
            return fieldsError.contains(true) || !isPasswordsMatch
        }
    },
    DateTime {
        override fun buildScreen(
            fragment: Fragment,
            userInfo: UserInfo,
            validatorsResults: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
        ) {
            // This screen uses requireView and findViewById results without null checks, so a
            // missing view or slot throws instead of being skipped.
            val view = fragment.requireView() as ViewGroup
            // Toolbar navigation forwards to the activity's back handling.
            view.findViewById<ToolbarNewDesign>(R.id.toolbar).setNavigationOnClickListener {
                fragment.requireActivity().onBackPressed()
            }
            view.findViewById<InputNewDesign>(R.id.first_field).apply {
                // dateFormat is converted to Int and mapped to a format entry, whose name is shown
                // upper-cased, and isAllCaps keeps the field displayed in capitals.
                val initialFormat =
                    userInfo.userSettings.getDateFormatByValue(userInfo.userSettings.dateFormat.toInt())
                setInputText(initialFormat.name.uppercase())
                editText.isAllCaps = true
                setOnClickListener {
                    // Each menu item is checked when its name equals the field text ignoring case,
                    // so the current choice is marked even though the field shows upper case.
                    val items = userInfo.userSettings.dateFormats.map {
                        BottomMenuItemTextWithIcon(
                            it.name.uppercase(),
                            null,
                            isChecked = editText.text.toString().equals(it.name, true)
                        )
                    }
                    items[userInfo.userSettings.dateFormats.indexOfFirst { it.value == initialFormat.value }]
                    // The Bundle carries the items and this input's view id under 'items' and
                    // 'viewId'. The cast to Serializable relies on the list returned by map being
                    // an ArrayList.
                    val args = Bundle().apply {
                        putSerializable("items", items as Serializable)
                        putInt("viewId", id)
                    }
                    BottomMenuNewDesign.builder(fragment.childFragmentManager)
                        .setTitle(fragment.getString(R.string.date_format_title_new_design))
                        .setItems(items)
                        .setArgs(args)
                        .build()
                        .show()
                }
            }

            view.findViewById<InputNewDesign>(R.id.second_field).apply {
                // timeFormat is used as an index into formats, so it must lie within 0 until
                // formats.size or the lookup throws.
                val initialFormat = userInfo.userSettings.formats[userInfo.userSettings.timeFormat.toInt()]

                editText.isAllCaps = true
                setInputText(initialFormat)
                setOnClickListener {
                    val items = userInfo.userSettings.formats.map {
                        BottomMenuItemTextWithIcon(
                            it,
                            null,
                            isChecked = editText.text.toString().equals(it, true)
                        )
                    }
                    val args = Bundle().apply {
                        putSerializable("items", items as Serializable)
                        putInt("viewId", id)
                    }
                    BottomMenuNewDesign.builder(fragment.childFragmentManager)
                        .setTitle(fragment.getString(R.string.time_fromat_title_new_design))
                        .setItems(items)
                        .setArgs(args)
                        .build()
                        .show()
                }
            }

            // items and adapterItems are built from the same zones with the same name and
            // subtitle, so their positions line up.
            val items = userInfo.userSettings.zones.map { zone ->
                zoneToSelectableItem(zone)
            }
            // previousTimezone is shared by the list's selection closure and the text watcher
            // created below.
            val previousTimezone = AtomicReference<Int?>()
            val timezoneInput = view.findViewById<InputNewDesign>(R.id.third_field)
            val timezoneList = view.findViewById<RecyclerView>(R.id.fourth_field)
            // indexOfFirst yields -1 when the user's zone id is not in the list; then no zone is
            // preselected.
            val timezoneIndex =
                userInfo.userSettings.zones.indexOfFirst { it.id == userInfo.timeZone.id }
            previousTimezone.set(timezoneIndex)
            // When the list already has an adapter, setup stops here, so a repeated buildScreen
            // neither replaces the adapter nor adds a second text watcher.
            if (timezoneList.adapter != null) {
                return
            }
            val adapterItems = userInfo.userSettings.zones.map { zone ->
                SelectableItemAdapterNewDesign.SelectableItem(
                    zone.name,
                    "${zone.country} ${zone.abbr}"
                )
            }

            // The preselected item comes from the items list, whose text matches the adapter
            // items.
            timezoneList.adapter = SelectableItemAdapterNewDesign(
                adapterItems,
                items.getOrNull(timezoneIndex),
                LoginSettingsTypeDateTimeBuildScreenListClosure1x2(previousTimezone, view, timezoneIndex),
                ContextCompat.getColor(timezoneList.context, R.color.dratavo_main_color_new_design)
            )
            // The list needs a layout manager before it can lay out any rows.
            timezoneList.layoutManager = LinearLayoutManager(timezoneList.context)
            // OneShotPreDrawListener.add runs the closure once, just before the list is next
            // drawn, and then removes itself.
            OneShotPreDrawListener.add(
                timezoneList,
                LoginSettingsTypeDateTimeClosure(timezoneList, timezoneList, timezoneIndex, 2)
            )
            // The text watcher on the zone input receives this enum constant along with the list
            // and the shared previousTimezone.
            timezoneInput.editText.addTextChangedListener(
                LoginSettingsTypeDateTimeClosure2(userInfo, timezoneList, previousTimezone, 2, this)
            )
        }

        override fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean {
            // Besides returning a result, this method enables or disables the confirm button as a
            // side effect.
            val root = fragment.requireView() as ViewGroup
            val button = root.findViewById<Button>(R.id.confirm_button)
            val userDateFormat = userInfo.userSettings.getDateFormatByValue(userInfo.userSettings.dateFormat)
            // As in buildScreen, timeFormat selects an entry of formats by position.
            val userTimeFormat = userInfo.userSettings.formats[userInfo.userSettings.timeFormat]

            val selectedDateFormat = userDateFormat.name.uppercase() ==
                    root.findViewById<InputNewDesign>(R.id.first_field).editText.text.toString().uppercase()

            val selectedTimeFormat = userTimeFormat.uppercase() ==
                    root.findViewById<InputNewDesign>(R.id.second_field).editText.text.toString().uppercase()

            // The zone is compared by name with the text from getViewText on the fourth slot. A
            // null result never equals the saved name, so it counts as changed.
            val selectedZone = userInfo.timeZone.name.uppercase() ==
                    root.findViewById<View>(R.id.fourth_field).getViewText()?.uppercase()

            // The button is disabled only when date, time and zone all match the saved values.
            // Example: date and time unchanged but a different zone picked gives selectedZone
            // false, so the button is enabled and hasErrors returns false.
            button.isEnabled = !(selectedDateFormat && selectedTimeFormat && selectedZone)
            // So true here means nothing was changed, not that any input is invalid.
            return !button.isEnabled
        }
    };

    // The subtitle here joins country and abbreviation with a plain space, as the adapter items
    // do. The two lists are built separately but their subtitles match.
    internal fun zoneToSelectableItem(zone: UserSettings.Zone) =
        SelectableItemAdapterNewDesign.SelectableItem(
            zone.name,
            "${zone.country} ${zone.abbr}"
        )

    /**
     * Returns true when the field is in error. An empty field counts as an error but shows no
     * message; otherwise the validator's message is shown.
     */
    protected open fun validateField(field: InputNewDesign, validator: InputNewDesign.Validator): Boolean {
        // An empty field returns before the validator runs and before setError, so whatever error
        // state it had is left as it is.
        if (field.editText.text.isNullOrEmpty()) {
            return true
        }
        // A null or empty result counts as valid, and it is still passed to setError either way.
        val error = validator.validate(field.context, field.editText.text)
        field.disabledErrorShow = false
        field.setError(error)
        return !error.isNullOrEmpty()
    }

    /**
     * True blocks the change, and each constant decides this from the current contents of the
     * view.
     */
    abstract fun hasErrors(fragment: Fragment, userInfo: UserInfo): Boolean

    /**
     * Fills the shared layout for this mode, and validatorsResults is handed to setValidator for
     * each slot that gets one.
     */
    abstract fun buildScreen(
        fragment: Fragment,
        userInfo: UserInfo,
        validatorsResults: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
    )
}
