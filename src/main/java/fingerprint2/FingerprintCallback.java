package fingerprint2;

import javax.crypto.Cipher;

/**
 * Receives the outcome of a fingerprint scan; onAuthenticated carries the login, the password and
 * the cipher that was unlocked.
 */
public interface FingerprintCallback {
    void onFailure();
    void onHelp(CharSequence helpString);
    void onAuthenticated(String login, String password, Cipher cipher);
    void onPasswordNeeded();

    void onError2(CharSequence errString);
}
