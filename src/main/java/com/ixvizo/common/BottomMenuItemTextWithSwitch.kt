/*
 * Menu entry data pairing text with a read-only switch state that defaults to off.
 */
package com.ixvizo.common

data class BottomMenuItemTextWithSwitch @JvmOverloads constructor(
    val text: String,
    val id: Int = 0,
    val isSet: Boolean = false
) : BottomMenuItem()
