/*
 * Menu entry data holding text, a title, an optional icon resource and an id.
 */
package com.ixvizo.common

data class BottomMenuItemSubMenu @JvmOverloads constructor(
    val text: String,
    val title: String,
    val icon: Int?,
    val id: Int = 0
) : BottomMenuItem()
