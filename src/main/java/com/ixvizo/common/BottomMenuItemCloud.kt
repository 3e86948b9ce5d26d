/*
 * Menu entry data holding text, an optional icon resource, an id and a mutable checked flag.
 */
package com.ixvizo.common

data class BottomMenuItemCloud @JvmOverloads constructor(
    val text: String,
    val icon: Int?,
    val id: Int = 0,
    var isChecked: Boolean = false
) : BottomMenuItem()
