/*
 * Mediates between the fingerprint dialog and FingerprintAuthManager. prepareSensor passes a
 * listener to the manager only when the manager reports a ready state. Each listener callback
 * forwards to the attached view and does nothing once the view is gone. Listening is stopped on
 * cancel, on view detach and when the dialog pauses.
 */
package com.dalreza.login_screen.finger_print;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.fingerprint.BiometricScanListener;
import com.dalreza.fingerprint.FingerprintAuthManager;

public class FingerprintPresenter extends BasePresenter<FingerprintView> {

    public FingerprintAuthManager fingerprintAuthManager;

    /**
     * Starts false, so an authentication error arriving as the first event only closes the dialog.
     * Any help, failure or enrollment event, or an earlier error, sets it; after that, errors also
     * show their text in a dialog. For example, a failed scan followed by an error closes the
     * dialog and shows the error.
     */
    private boolean canShowAuthError;

    public FingerprintPresenter(FingerprintAuthManager fingerprintAuthManager) {
        this.fingerprintAuthManager = fingerprintAuthManager;
        canShowAuthError = false;
    }

    public void prepareSensor() {
        //good to have sensor
        if (fingerprintAuthManager.isStateReady()) {
            // A new listener object is built and passed to init on every call, and the dialog
            // calls this on every onResume.
            fingerprintAuthManager.init(new BiometricScanListener() {
                @Override
                public void onAuthenticationError(CharSequence errString) {
                    if (getView() != null) {
                        getView().close();
                        if (canShowAuthError) {
                            getView().showCustomDialog(errString.toString());
                        } else {
                            canShowAuthError = true;
                        }
                    }
                }

                @Override
                public void onAuthenticationHelp(CharSequence errString) {
                    if (getView() != null) {
                        canShowAuthError = true;
                        getView().showHint(errString.toString());
                    }
                }

                @Override
                public void onAuthenticationSucceeded(String decLogin, String decPass) {
                    if (getView() != null) {
                        getView().processLogin(decLogin, decPass);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (getView() != null) {
                        canShowAuthError = true;
                        getView().showHint("Try again");
                    }
                }

                @Override
                public void onNewFingerprintEnrolled() {
                    if (getView() != null) {
                        canShowAuthError = true;
                        getView().onNewFingerprintEnrolled();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachView(FingerprintView v) {
        stopListening();
        super.onDetachView(v);
    }

    public void onClickCancel() {
        stopListening();
    }

    public void stopListening() {
        // The null check guards the public field, which code outside this class can reassign.
        if (fingerprintAuthManager != null) {
            fingerprintAuthManager.stopListening();
        }
    }
}
