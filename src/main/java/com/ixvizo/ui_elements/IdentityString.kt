/*
 * Function object that returns the given action string unchanged.
 */
package com.ixvizo.ui_elements

internal object IdentityString : (String) -> String {
    override operator fun invoke(action: String) = action
}
