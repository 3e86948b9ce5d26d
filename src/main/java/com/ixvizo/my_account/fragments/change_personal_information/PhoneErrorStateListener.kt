package com.ixvizo.my_account.fragments.change_personal_information

import android.view.View
import android.widget.Button
import com.dratavo.R

internal class PhoneErrorStateListener(private val view: View) : (Boolean) -> Unit {
  private fun setConfirmEnabled(enabled: Boolean) {
    // The flag means "has error", so it is inverted: true disables confirm.
    view.findViewById<Button>(R.id.confirm_button).isEnabled = !enabled
  }

  override fun invoke(p1: Boolean) {
    setConfirmEnabled(p1)
  }
}
