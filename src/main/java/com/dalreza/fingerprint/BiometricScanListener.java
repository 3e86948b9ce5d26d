/*
 * Events from FingerprintAuthManager: success delivers the stored login and decrypted password,
 * and an unusable key or stored data reports a new enrollment.
 */
package com.dalreza.fingerprint;

/**
 * BiometricScanListener
 *
 * Used in FingerprintAuthManager to listen events
 */
public interface BiometricScanListener {
    void onAuthenticationError(CharSequence errString);

    void onAuthenticationHelp(CharSequence helpString);

    void onAuthenticationSucceeded(String login, String pass);

    void onAuthenticationFailed();

    void onNewFingerprintEnrolled();
}
