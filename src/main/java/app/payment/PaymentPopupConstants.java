/*
 * Declares an empty final class with no constants or other members.
 */
package app.payment;

public final class PaymentPopupConstants {
}
