package payment.ui;

/**
 * Error emitted by PaymentRepository's streams when a plan price or the banner config cannot be
 * loaded.
 */
public class PlanLoadException extends Exception {
}
