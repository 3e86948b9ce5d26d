/*
 * Supplies, as a no-argument Kotlin function, a US-locale formatter for abbreviated month,
 * two-digit day and four-digit year.
 */
package com.ixvizo.my_account;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MonthDayYearFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
    public static final MonthDayYearFormat INSTANCE = new MonthDayYearFormat();

    MonthDayYearFormat() {
        super(0);
    }

    @Override
    public final SimpleDateFormat invoke() {
        // Each call builds a new formatter, so callers never share one SimpleDateFormat.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }
}
