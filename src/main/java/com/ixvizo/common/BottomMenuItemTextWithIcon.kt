/*
 * Menu entry data holding text and an optional icon, with defaults for the id, checked state,
 * action, key, style resource and enabled flag.
 */
package com.ixvizo.common

import com.dratavo.R

data class BottomMenuItemTextWithIcon @JvmOverloads constructor(
    val text: String,
    val icon: Int?,
    val id: Int = 0,
    var isChecked: Boolean = false,
    val action: String = "",
    var styleId: Int = R.style.bottomMenuItemDefaultStyle,
    val key: String = "",
    var enabled: Boolean = true
) : BottomMenuItem()
