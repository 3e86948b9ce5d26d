/*
 * Drives one biometric prompt at a time and turns its callbacks into calls on the attached
 * FingerprintCallback. authenticate stores the mode and the negative-button handler in fields that
 * the later callbacks read. Both attachActivity and authenticate must therefore run before a scan
 * result arrives, or nothing is reported. Callbacks run on the main thread through the context's
 * main executor. A successful scan's cipher decrypts the password kept beside the login in a
 * private preferences file.
 */
package fingerprint3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.ixvizo.biometric.CryptoUtilsNewApi;

import javax.crypto.Cipher;

import fingerprint2.FingerprintCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the biometric prompt bound to the stored-password key and reports the outcome to the
 * attached activity when it is a FingerprintCallback. In enrolment mode a successful scan only
 * hands back the cipher; otherwise the stored login and decrypted password are handed back.
 */
public class BiometricAuthenticator extends BiometricPrompt.AuthenticationCallback {

    private final Context context;
    private final SharedPreferences preferences;
    private final CryptoUtilsNewApi cryptoUtils = new CryptoUtilsNewApi();
    /**
     * Null until attachActivity gets an activity that implements FingerprintCallback; while null,
     * errors, failures and successes are dropped.
     */
    private FingerprintCallback callback;
    private Function0<Unit> onNegativeClick;
    /**
     * Rewritten by each authenticate call, so a prompt started later replaces the mode and
     * negative-button handler of an earlier one.
     */
    private boolean enrolment;

    public BiometricAuthenticator(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
    }

    /**
     * An activity that is not a callback leaves the previous callback in place; it does not clear
     * it.
     */
    public void attachActivity(Activity activity) {
        if (activity instanceof FingerprintCallback) {
            callback = (FingerprintCallback) activity;
        }
    }

    public void authenticate(FragmentActivity activity, String negativeButtonText, boolean enrolment,
                             Function0<Unit> onNegativeClick) {
        this.enrolment = enrolment;
        this.onNegativeClick = onNegativeClick;
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity,
                ContextCompat.getMainExecutor(context), this);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.app_name))
                .setSubtitle(activity.getString(R.string.biometric_dialog_message_new_design))
                .setNegativeButtonText(negativeButtonText)
                .build();
        // The crypto object is built for decryption, so the cipher a successful scan returns is
        // the one used to read the stored password.
        biometricPrompt.authenticate(promptInfo, cryptoUtils.getCryptoObjectForDecrypt());
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // The negative button arrives as an error code and goes only to the handler given to
        // authenticate. Every other error goes to onError2 with the system's message.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            if (onNegativeClick != null) {
                onNegativeClick.invoke();
            }
        } else if (callback != null) {
            callback.onError2(errString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // Without a crypto object there is no cipher to decrypt with, so the success is not
        // reported at all.
        if (callback == null || result.getCryptoObject() == null) {
            return;
        }
        Cipher cipher = result.getCryptoObject().getCipher();
        String login = preferences.getString("login2", "");
        // Enrolment skips decryption and passes the login with a null password; the login is an
        // empty string when none is stored.
        if (enrolment) {
            callback.onAuthenticated(login, null, cipher);
            return;
        }
        String password = cryptoUtils.decrypt(cipher, preferences.getString("pass2", ""));
        // A missing or empty login, or a null result from decrypt, asks for the password instead
        // of signing in.
        if (login != null && !login.isEmpty() && password != null) {
            callback.onAuthenticated(login, password, cipher);
        } else {
            callback.onPasswordNeeded();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected scan is not final: the prompt stays open, and each rejection is reported
        // through onFailure.
        super.onAuthenticationFailed();
        if (callback != null) {
            callback.onFailure();
        }
    }
}
