/*
 * Connects a fingerprint handler to a FingerprintView. startListening installs a callback that
 * turns handler events into status text, a successful login, a password fallback, or closing with
 * an error dialog. Listening is cancelled on detach and on cancel. Every callback first checks
 * that a view is still attached.
 */
package fingerprint;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import javax.crypto.Cipher;

import fingerprint2.FingerprintAuthHandler;
import fingerprint2.FingerprintCallback;

public class FingerprintPresenter extends BaseMvpPresenter<FingerprintView> {

  public FingerprintAuthHandler manager;

  /**
   * Set by a failed touch, a help message, a password request, or a first error; it decides
   * whether a later error shows a dialog.
   */
  private boolean errorShown;

  public FingerprintPresenter(FingerprintAuthHandler manager) {
    this.manager = manager;
    errorShown = false;
  }

  public void cancelListening() {
    stopListening();
  }

  @Override
  public void onViewDetached(FingerprintView view) {
    // Listening stops before the base class detaches the view.
    stopListening();
    super.onViewDetached(view);
  }

  public void startListening() {
    // Nothing is installed when the handler is not ready, so no events reach the view.
    if (manager.isReady()) {
      manager.setListener(new FingerprintCallback() {
        @Override
        public void onFailure() {
          if (getView() != null) {
            errorShown = true;
            getView().showStatus("Try again");
          }
        }

        @Override
        public void onHelp(CharSequence helpString) {
          if (getView() != null) {
            errorShown = true;
            getView().showStatus(helpString.toString());
          }
        }

        @Override
        public void onAuthenticated(String phone, String passwordEncrypt, Cipher cipher) {
          if (getView() != null) {
            getView().onAuthSucceeded(phone, passwordEncrypt);
          }
        }

        @Override
        public void onPasswordNeeded() {
          if (getView() != null) {
            errorShown = true;
            getView().onAuthFailed();
          }
        }

        @Override
        public void onError2(CharSequence errorString) {
          // Every error closes the view. The dialog appears only if errorShown was already true,
          // for example after a failed touch. A first error with nothing before it only sets the
          // flag.
          if (getView() != null) {
            getView().close();
            if (errorShown) {
              getView().showCustomDialog(errorString.toString());
            } else {
              errorShown = true;
            }
          }
        }
      });
    }
  }

  public void stopListening() {
    if (manager != null) {
      manager.cancelAuthentication();
    }
  }
}
