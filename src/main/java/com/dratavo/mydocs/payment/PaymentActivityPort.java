/*
 * Subclass of PaymentActivity that adds no behaviour of its own.
 */
package com.dratavo.mydocs.payment;

public class PaymentActivityPort extends PaymentActivity {
}
