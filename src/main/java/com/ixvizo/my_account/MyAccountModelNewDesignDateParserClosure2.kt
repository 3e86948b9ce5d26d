/*
 * Returns a new US-locale parser on each call for month/day/two-digit-year dates.
 */
package com.ixvizo.my_account

import java.text.SimpleDateFormat
import java.util.Locale

object MyAccountModelNewDesignDateParserClosure2 : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
}
