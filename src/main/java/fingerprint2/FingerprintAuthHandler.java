/*
 * Bridges fingerprint scan events to a FingerprintCallback. startAuthentication asks
 * FingerprintCipherHelper for a crypto object bound to the stored private key, then hands it and
 * this handler to the fingerprint manager, which reports back through the overridden callbacks. On
 * success the unlocked cipher decrypts the saved password; under the new design only the saved
 * login is passed on. The listener is registered through setListener, which also starts a scan at
 * once, and the cancellation signal is shared between starting and cancelling a scan.
 */
package fingerprint2;

import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.DrataVoApplication;
import com.dratavo.common_uses.AppUtils;

import javax.crypto.Cipher;

public class FingerprintAuthHandler extends FingerprintManagerCompat.AuthenticationCallback {

    SharedPreferences preferences;
    CancellationSignal cancellationSignal;
    FingerprintManagerCompat fingerprintManager;
    FingerprintAvailability availability;
    FingerprintCipherHelper cipherHelper;
    FingerprintCallback listener;

    /**
     * The cipher helper is created here, so the key store is opened once per handler; the
     * cancellation signal may be null and is then created on the first scan.
     */
    public FingerprintAuthHandler(FingerprintManagerCompat fingerprintManager, SharedPreferences preferences, CancellationSignal cancellationSignal, FingerprintAvailability availability) {

        this.preferences = preferences;
        this.cancellationSignal = cancellationSignal;
        this.fingerprintManager = fingerprintManager;
        this.availability = availability;
        cipherHelper = new FingerprintCipherHelper();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        // A cancel error is swallowed so that a cancelled scan, whether through
        // cancelAuthentication or by the system, does not reach the listener as an error.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            return;
        }

        if (listener != null) {
            listener.onError2(errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (listener != null) {
            listener.onHelp(helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

        if (result != null) {

            // Under the new design no password is decrypted: a non-empty "login2" entry is
            // reported with an empty password and the unlocked cipher, and an empty one asks for a
            // password instead.
            if (AppUtils.isNewDesign(DrataVoApplication.getAppContext())) {
                String login = preferences.getString("login2", "");

                if (!login.isEmpty()) {
                    if (listener != null)
                        listener.onAuthenticated(login, "", result.getCryptoObject().getCipher());
                } else if (listener != null)
                    listener.onPasswordNeeded();
                return;
            }

            FingerprintManagerCompat.CryptoObject cryptoObject = result.getCryptoObject();

            if (cryptoObject != null){

                Cipher cipher = cryptoObject.getCipher();
                String encryptedPass = preferences.getString("pass2", "");
                String login = preferences.getString("login2", "");

                // The cipher was set up for decryption and unlocked by the scan; decrypt returns
                // null on bad padding or block size, which leads to onPasswordNeeded below just
                // like a missing login.
                String password = cipherHelper.decrypt(cipher, encryptedPass);

                if (login.isEmpty() || password == null) {
                    if (listener != null)
                        listener.onPasswordNeeded();
                } else if (listener != null) {
                    listener.onAuthenticated(login, password, cipher);
                }

            }

        }
    }

    /**
     * The listener is assigned before starting because startAuthentication may call
     * onPasswordNeeded straight away when no crypto object can be built.
     */
    public void setListener(FingerprintCallback listener) {
        this.listener = listener;
        startAuthentication();
    }

    public boolean isReady() {
        return availability.isAvailability(FingerprintAvailability.State.READY);
    }

    public void startAuthentication() {

        // A null crypto object means the key store, key or cipher could not be prepared, so no
        // scan is started and the user falls back to typing the password.
        FingerprintManagerCompat.CryptoObject cryptoObject = cipherHelper.createCryptoObject();

        if (cryptoObject != null) {
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // Flags 0 and a null handler are passed; results arrive on this handler's overridden
            // callbacks.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
        } else {
            if (listener != null)
                listener.onPasswordNeeded();
        }
    }

    /**
     * The signal is dropped after cancel; a later startAuthentication creates a new one, so the
     * next scan can still be cancelled through this handler.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
