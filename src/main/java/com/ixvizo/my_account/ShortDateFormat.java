/*
 * Supplies, as a no-argument Kotlin function, a US-locale formatter for two-digit month, day and
 * year separated by slashes.
 */
package com.ixvizo.my_account;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShortDateFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
    public static final ShortDateFormat INSTANCE = new ShortDateFormat();

    ShortDateFormat() {
        super(0);
    }

    @Override
    public final SimpleDateFormat invoke() {
        // A new formatter is built on every call, so no instance is shared between callers.
        return new SimpleDateFormat("MM/dd/yy", Locale.US);
    }
}
