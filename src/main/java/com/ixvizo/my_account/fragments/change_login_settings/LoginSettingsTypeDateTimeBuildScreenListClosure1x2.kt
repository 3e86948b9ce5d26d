/*
 * Records a tapped list index as the pending selection and enables the confirm button only when
 * that index differs from the saved selectedIndex.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.view.ViewGroup
import android.widget.Button

import com.dratavo.R

import java.util.concurrent.atomic.AtomicReference

internal class LoginSettingsTypeDateTimeBuildScreenListClosure1x2(private val selectedIndexTemp: AtomicReference<Int?>, private val root: ViewGroup, private val selectedIndex: Int):  ((Int) -> Unit) {
    override fun invoke(index: Int) {
        selectedIndexTemp.set(index)
        root.findViewById<Button>(R.id.confirm_button).isEnabled = selectedIndex != index
    }
}
