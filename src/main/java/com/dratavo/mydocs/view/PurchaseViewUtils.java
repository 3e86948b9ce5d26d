/*
 * Two static helpers taking a PaymentView; both bodies are empty, so calling them has no effect.
 */
package com.dratavo.mydocs.view;

public final class PurchaseViewUtils {

    public static void refreshSubscription(PaymentView view) {
    }

    public static void applySubscriptionState(PaymentView view, boolean available) {
    }
}
