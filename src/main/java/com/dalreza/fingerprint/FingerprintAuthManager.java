/*
 * Runs a fingerprint scan tied to the password key from CryptoUtils and turns the platform
 * callbacks into BiometricScanListener events. startListening asks for a decrypting cipher; when
 * none can be made, the listener is told of a new enrollment instead. On a successful scan the
 * authorised cipher decrypts the password stored under "pass2", and both it and the login from
 * "login2" go to the listener. Callbacks are dropped while no listener is set, so init sets the
 * listener before it starts scanning.
 */
package com.dalreza.fingerprint;

import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import javax.crypto.Cipher;

public class FingerprintAuthManager extends FingerprintManagerCompat.AuthenticationCallback {
    /**
     * The error code the platform reports for a cancelled scan; such errors are swallowed, so
     * stopping a scan raises no error in the listener.
     */
    private static final int FINGERPRINT_CONSTANT_CANCELED = 5;

    CancellationSignal cancellationSignal;
    FingerprintManagerCompat fingerprintManager;
    FingerprintUtils fingerprintUtils;
    CryptoUtils cryptoUtils;
    SharedPreferences sharedPreferences;


    BiometricScanListener fingerprintScanListener;

    public FingerprintAuthManager(FingerprintManagerCompat fingerprintManager, SharedPreferences sharedPreferences, CancellationSignal cancellationSignal, FingerprintUtils fingerprintUtils) {
        this.sharedPreferences = sharedPreferences;
        this.cancellationSignal = cancellationSignal;
        this.fingerprintManager = fingerprintManager;
        this.fingerprintUtils = fingerprintUtils;
        // This object's own CryptoUtils instance, which works on the same keystore alias as any
        // other instance.
        cryptoUtils = new CryptoUtils();
    }

    public boolean isStateReady() {
        return fingerprintUtils.isSensorStateAt(FingerprintUtils.mSensorState.READY);
    }

    /**
     * Set the listener, then start scanning.
     */
    public void init(BiometricScanListener fingerprintScanListener) {
        this.fingerprintScanListener = fingerprintScanListener;
        startListening();
    }
    /**
     * Start listening.
     */
    public void startListening() {
        FingerprintManagerCompat.CryptoObject crypto = cryptoUtils.getCryptoObject();
        // A null crypto object means the key is missing or invalidated, or the keystore failed.
        if (crypto != null) {
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            fingerprintManager.authenticate(crypto, 0 /* flags */, cancellationSignal, this, null);
        } else if (fingerprintScanListener != null) {
            fingerprintScanListener.onNewFingerprintEnrolled();
        }
    }

    /**
     * Stop listening.
     */
    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // After stop, the signal is null; a later startListening creates a new signal so the
            // next scan can still be cancelled through this object.
            cancellationSignal = null;
        }
    }

    /**
     * Cancel.
     */
    public void cancel() {
        // Unlike stopListening, this keeps the signal, so a later startListening passes the
        // already cancelled signal to authenticate.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (errMsgId == FINGERPRINT_CONSTANT_CANCELED) {
            return;
        }
        if (fingerprintScanListener != null) {
            fingerprintScanListener.onAuthenticationError(errString);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (fingerprintScanListener != null) {
            fingerprintScanListener.onAuthenticationHelp(helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // A null result, or one without a crypto object, reports nothing to the listener.
        if (result != null) {
            FingerprintManagerCompat.CryptoObject crypto = result.getCryptoObject();
            if (crypto != null) {
                Cipher cipher = crypto.getCipher();
                // Both values are read at scan time; if no login is stored or decryption fails,
                // the listener gets the new-enrollment event, the same as for a missing key.
                String encrypted = sharedPreferences.getString("pass2", "");
                String login = sharedPreferences.getString("login2", "");

                String decrypted = cryptoUtils.decrypt(cipher, encrypted);
                if (!login.isEmpty() && decrypted != null) {
                    if (fingerprintScanListener != null) {
                        fingerprintScanListener.onAuthenticationSucceeded(login, decrypted);
                    }
                } else {
                    if (fingerprintScanListener != null) {
                        fingerprintScanListener.onNewFingerprintEnrolled();
                    }
                }
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (fingerprintScanListener != null) {
            fingerprintScanListener.onAuthenticationFailed();
        }
    }
}
