/*
 * Extension helpers set up an InputNewDesign view: its title, text, start and end button icons,
 * and ready-made password and phone fields. Each resource-id overload looks up the string or
 * drawable through the view's context and passes it to the matching object overload. Title and
 * text strings are parsed as legacy-mode HTML unless they are null or empty. The map-based
 * setValidator lets several fields share one observable map of error flags, each keyed by its
 * validator and EditText.
 */
package com.ixvizo.ui_elements

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ixvizo.utils.formatPhone
import com.ixvizo.utils.phoneNumber
import com.dratavo.R
import il.co.torvovo.observablecollections.maps.ObservableHashMap

fun InputNewDesign.setStartButtonDrawable(drawable: Drawable?) {
    setButtonDrawable(startButton, drawable)
}

fun InputNewDesign.setStartButtonDrawable(@DrawableRes drawableRes: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    setStartButtonDrawable(drawable)
}

fun InputNewDesign.setInputTitle(@StringRes res: Int) {
    val title = context.getString(res)
    setInputTitle(title)
}

fun InputNewDesign.setInputTitle(title: String?) {
    // Null stays null, and an empty string becomes an empty Spanned without HTML parsing; anything
    // else is parsed, so "<b>Name</b>" shows in bold.
    val defaultResult: Spanned? = if (title != null) SpannedString.valueOf(title) else null
    val result = if (title.isNullOrEmpty()) defaultResult else HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // The title is made visible on every call, even when the text is null.
    inputTitle.visibility = View.VISIBLE
    inputTitle.text = result
}

fun InputNewDesign.setupPasswordField() {
    val hint = context.getString(R.string.pass_hint_new_design)
    setupPasswordField(hint)
}

fun InputNewDesign.setupPasswordField(hint: String) {
    setInputTitle(R.string.my_account_current_password_title_new_design)
    editText.hint = hint
    setStartButtonDrawable(R.drawable.password_lock_new_design)
    setInputEditable(true)
    setTogglePasswordButtonVisibility(0)
    setPasswordVisible(false)
    editText.typeface = Typeface.SANS_SERIF
}

fun InputNewDesign.setupPhoneField(phone: String?) {
    phoneNumber(phone)
    setInputType(InputType.TYPE_CLASS_PHONE)
    setValidator(InputNewDesign.phoneValidator)
    setFormatter(object : InputNewDesign.Formatter {
        override fun format(text: CharSequence): CharSequence {
            // Each formatting pass hands the current text and the view's context to formatPhone.
            return formatPhone(context, text)
        }
    })
}

fun InputNewDesign.setInputText(text: CharSequence?) {
    // Null or empty text is set unchanged; other text goes through legacy HTML parsing, so an
    // entity like &amp; shows as a single ampersand.
    if (text.isNullOrEmpty()) {
        editText.setText(text)
    } else {
        editText.setText(HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
    }
}

fun InputNewDesign.setInputText(@StringRes strId: Int) {
    val text = context.getString(strId)
    setInputText(text)
}

fun InputNewDesign.setValidator(validator: InputNewDesign.Validator, map: ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>) {
    val validatorPair = Pair(validator, editText)
    val oldValue = Pair(validator, editText)
    // True marks an error, meaning the validator returned a non-empty message; because Pair
    // compares by value, this key equals validatorPair.
    map[oldValue] = !validator.validate(context, editText.text).isNullOrEmpty()

    setValidator(validator)
    // Whenever this field's error state changes, revalidate every field tracked in the map
    setErrorListener { show ->
        map[validatorPair] = show

        map.forEach {
            val key = it.key
            val inVal = it.key.first
            val value = !inVal.validate(context, it.key.second.text).isNullOrEmpty()

            map[key] = value
        }
    }
}

fun InputNewDesign.setEndButtonDrawable(drawable: Drawable?) {
    setButtonDrawable(endButton, drawable)
}

fun InputNewDesign.setEndButtonDrawable(res: Int) {
    val drawable = ContextCompat.getDrawable(context, res)
    setEndButtonDrawable(drawable)
}

//region Extensions for CharSequence
fun CharSequence.extractDigits(): CharSequence {
    // Each run of non-digits is removed, so "+1 (555) 12" gives "155512"; the result is a String.
    val regex = "\\D+".toRegex()
    return this.replace(regex, "")
}
//endregion
