/*
 * Returns an error message, formatted with the limit, once text reaches 125 characters, and null
 * below that; null text counts as empty, so 124 passes and 125 fails.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.content.Context
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R

class MaxLengthValidator internal constructor() : InputNewDesign.Validator() {
  companion object {
    private const val MAX_LENGTH = 125
  }

  override fun validate(context: Context, sequence: CharSequence?): String? {
    return if ((sequence?.length ?: 0) >= MAX_LENGTH) {
      context.getString(R.string.input_to_long_error_small_new_design, MAX_LENGTH)
    } else {
      null
    }
  }
}
