/*
 * Builds display strings made of a country flag emoji, two spaces and a number that starts with a
 * plus sign. phoneNumber and faxNumber write the result into an InputNewDesign field and fall back
 * to a US flag and "+1" when given nothing. formatPhone returns the string and gives an empty one
 * for empty input. formatDate separately reformats a date-time string.
 */
package com.ixvizo.utils

import android.content.Context
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.setInputText
import com.utils.PhoneNumberUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The flag is looked up from the raw input, while the number shown comes from formatPlainText.
 */
fun InputNewDesign.phoneNumber(phone: String?) {
    val phoneEmoji: String?
    var formattedPhone: String
    val phoneData: String
    if (phone.isNullOrEmpty()) {
        phoneEmoji = PhoneNumberUtils.getCountryFlagEmojiByCode("US")
        phoneData = "+1"
        formattedPhone = PhoneNumberUtils.formatPlainText(phoneData)
    } else {
        phoneEmoji = PhoneNumberUtils
            .phoneToCountryFlagEmoji(context, phone)
        formattedPhone = PhoneNumberUtils.formatPlainText(phone)
    }
    if (!formattedPhone.contains("+")) {
        formattedPhone = "+$formattedPhone"
    }

    var phoneText = "$phoneEmoji  $formattedPhone"
    // A null emoji would print as the text "null" in the template, so the number alone is used
    // when no flag was found.
    if (phoneEmoji.isNullOrEmpty()) {
        phoneText = formattedPhone
    }
    setInputText(phoneText)
}

fun formatPhone(context: Context, phone: CharSequence?): CharSequence {
    if (phone.isNullOrEmpty()) {
        return ""
    }
    var formattedPhone = PhoneNumberUtils.formatPlainText(phone.toString())
    // Unlike phoneNumber, the flag is looked up from the already formatted text rather than the
    // raw input.
    val phoneEmoji = PhoneNumberUtils.phoneToCountryFlagEmoji(context, formattedPhone)

    if (!formattedPhone.contains("+")) {
        formattedPhone = "+$formattedPhone"
    }
    var phoneText = "$phoneEmoji  $formattedPhone"
    if (phoneEmoji.isNullOrEmpty()) {
        phoneText = formattedPhone
    }
    return phoneText
}

/**
 * Parses "MM/dd/yy HH:mm" and renders "MMM dd, hh:mm a"; on any parse failure the input string is
 * returned unchanged.
 */
fun formatDate(date: String): String {
    try {
        val dateInput = SimpleDateFormat("MM/dd/yy HH:mm", Locale.getDefault()).parse(date)
        return SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(dateInput)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return date
}

fun InputNewDesign.faxNumber(
    fax: String?,
    faxFieldCustomizer: (Pair<String, Boolean>) -> Unit
) {
    val faxEmoji: String?
    var faxValue: String
    if (fax.isNullOrEmpty()) {
        faxValue = "+1"
        faxEmoji = PhoneNumberUtils.getCountryFlagEmojiByCode("US")
        // The customizer gets the number before the plus sign is added, with true only when a fax
        // was supplied. For example, "5551234" gives ("5551234", true), while the field shows
        // "+5551234" after the flag.
        faxFieldCustomizer(Pair<String, Boolean>(faxValue, false))
    } else {
        faxEmoji = PhoneNumberUtils.phoneToCountryFlagEmoji(context, fax)
        faxValue = fax
        faxFieldCustomizer(Pair<String, Boolean>(fax, true))
    }

    if (!faxValue.contains("+")) {
        faxValue = "+$faxValue"
    }
    var faxText = "$faxEmoji  $faxValue"
    if (faxEmoji.isNullOrEmpty()) faxText = faxValue

    setInputText(faxText)
}
