/*
 * Subclass that adds nothing and inherits all behaviour from PaymentActivityTrials.
 */
package com.dratavo.mydocs.payment.trials;

public class PaymentActivityTrialsPort extends PaymentActivityTrials {
}
