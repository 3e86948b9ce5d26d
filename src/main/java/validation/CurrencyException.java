/*
 * Exception whose message is a currency code, with formatAmount rendering an amount in that
 * currency.
 */
package validation;

import java.text.NumberFormat;
import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyException extends Exception{

    private final String currencyCode;

    public CurrencyException(String currencyCode) {
        super(currencyCode);
        this.currencyCode = currencyCode;
    }

    public final String formatAmount(double amount) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws IllegalArgumentException for an unknown currency code.
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
        numberFormat.setMinimumFractionDigits(2);
        // Fixes two decimals in the default locale's currency format: 5 with "USD" under a US
        // locale prints "$5.00".
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumIntegerDigits(1);
        String format = numberFormat.format(amount);
        Intrinsics.checkNotNullExpressionValue(format, "numberFormat.format(text)");
        return format;
    }

}
