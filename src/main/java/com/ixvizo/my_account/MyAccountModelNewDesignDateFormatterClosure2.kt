/*
 * Returns a new US-locale formatter on each call, giving dates as abbreviated month, day and
 * four-digit year.
 */
package com.ixvizo.my_account

import java.text.SimpleDateFormat
import java.util.Locale

object MyAccountModelNewDesignDateFormatterClosure2 : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
}
