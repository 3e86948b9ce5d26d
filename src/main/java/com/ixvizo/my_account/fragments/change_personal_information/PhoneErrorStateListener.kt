/*
 * Maps the phone field's error flag onto confirm_button, which is looked up under the given root
 * view on every call, so confirm follows the latest flag.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.view.View
import android.widget.Button
import com.dratavo.R

internal class PhoneErrorStateListener(private val view: View) : (Boolean) -> Unit {
  private fun setConfirmEnabled(hasError: Boolean) {
    // An error disables confirm.
    view.findViewById<Button>(R.id.confirm_button).isEnabled = !hasError
  }

  override fun invoke(hasError: Boolean) {
    setConfirmEnabled(hasError)
  }
}
