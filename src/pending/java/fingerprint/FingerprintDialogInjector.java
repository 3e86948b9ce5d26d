/*
 * Sets a dialog's presenter field directly, without going through the activity component.
 */
package fingerprint;

public final class FingerprintDialogInjector {
  public static void injectPresenter(FingerprintDialog target, FingerprintPresenter presenter) {
    target.presenter = presenter;
  }
}
