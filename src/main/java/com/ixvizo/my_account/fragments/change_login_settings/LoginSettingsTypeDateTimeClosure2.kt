/*
 * Text watcher for a time zone search field. After each edit it rebuilds the zone list from
 * userInfo's settings and keeps only names that contain the typed text. It converts those zones
 * through the LoginSettingsType and swaps them into the list's adapter. It then scrolls back near
 * the pending selection held in selectedIndexTemp.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.utils.SelectableItemAdapterNewDesign
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.common_uses.data.entity.UserSettings

import java.util.concurrent.atomic.AtomicReference

class LoginSettingsTypeDateTimeClosure2(private val userInfo: UserInfo,
                                        private val list: RecyclerView,
                                        private val selectedIndexTemp: AtomicReference<Int?>,
                                        private val scrollFocusCorrection: Int,
                                        private val time: LoginSettingsType
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // filters time zones by the typed text, case-insensitively
        val zonesFiltered: List<UserSettings.Zone> = userInfo.userSettings.zones.filter { zone ->
            zone.name.lowercase().contains(s.toString().lowercase())
        }
        val itemsFiltered = zonesFiltered.map {item-> time.zoneToSelectableItem(item) }
        // The cast assumes the list was given a SelectableItemAdapterNewDesign; any other adapter
        // throws ClassCastException.
        val adapterToUpdate = list.adapter as SelectableItemAdapterNewDesign
        adapterToUpdate.setItems(itemsFiltered)
        // With no pending selection the index defaults to 0; for example, pending 7 with
        // correction 2 scrolls to 5.
        list.scrollToPosition((selectedIndexTemp.get() ?: 0) - scrollFocusCorrection)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit


}
