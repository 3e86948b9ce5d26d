/*
 * Keeps a submit button enabled only while the password field holds at least one character,
 * checking again on each text change.
 */
package com.ixvizo.auth_flow.password

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.ixvizo.ui_elements.InputNewDesign

class PasswordTextWatcher(
    private val button: Button,
    private val design: InputNewDesign,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Reads the field itself instead of s, so the result matches whatever the input currently
        // shows.
        val text = design.editText.text
        button.isEnabled = text.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable?) {
        //do nothing
    }
}
