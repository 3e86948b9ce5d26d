/*
 * Predicate that is true when the object is a TextView and false for null.
 */
package com.ixvizo.ui_elements

import android.widget.TextView

object TextViewCheck : (Any?) -> Boolean {
    override fun invoke(ob: Any?) = ob is TextView
}
