/*
 * Divider entry with no data, so every use shares one object instance.
 */
package com.ixvizo.common

object BottomMenuItemDivider : BottomMenuItem()
