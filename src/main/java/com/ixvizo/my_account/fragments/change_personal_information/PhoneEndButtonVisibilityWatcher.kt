/*
 * After every edit, shows the phone field's end button while the text is non-empty and sets it
 * GONE otherwise; InputPhone's bind sets the starting state, since this watcher sees only later
 * changes.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixvizo.ui_elements.InputNewDesign

class PhoneEndButtonVisibilityWatcher(private val design: InputNewDesign) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // no-op
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    // no-op
  }

  override fun afterTextChanged(s: Editable?) {
    design.endButton.visibility =
      if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
  }
}
