/*
 * Runnable that scrolls the list to the saved selection, offset by scrollFocusCorrection rows.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoginSettingsTypeDateTimeClosure(private val doOnPreDrawView: View,
                                       private val list: RecyclerView,
                                       private val selectedIndex: Int,
                                       private val scrollFocusCorrection: Int) : Runnable {
    /**
     * For example, selectedIndex 12 with scrollFocusCorrection 3 requests position 9.
     */
    override fun run() {
        // keeps the selected item slightly below the top of the list
        list.scrollToPosition(selectedIndex - scrollFocusCorrection)
    }
}
