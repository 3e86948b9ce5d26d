/*
 * Keeps an InputNewDesign's end button in step with its text: after each edit the button shows
 * while the text is non-empty and is GONE otherwise, also for a null Editable.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixvizo.ui_elements.InputNewDesign

class EndButtonVisibilityWatcher(private val design: InputNewDesign) : TextWatcher {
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
