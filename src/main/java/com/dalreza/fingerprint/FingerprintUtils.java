package com.dalreza.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dratavo.mydocs.data.LoginManager;

/**
 * Tells whether fingerprint sign-in can be offered on this device and for the saved login.
 */
public class FingerprintUtils {

    private static final String PREFERENCES_NAME = "fingerprintPrefsFileName";
    private static final String LAST_LOGIN_KEY = "login2";

    public enum mSensorState {
        NOT_SUPPORTED,
        NOT_BLOCKED,
        NO_FINGERPRINTS,
        READY
    }

    private final Context context;

    public FingerprintUtils(Context context) {
        this.context = context;
    }

    public static boolean isHardwareDetected(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    public static boolean isLockScreenSetUp(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * True when the saved login has fingerprint sign-in switched on and the device can still do it.
     */
    public static boolean isFingerprintRequired(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String login = preferences.getString(LAST_LOGIN_KEY, "");
        return isHardwareDetected(context) && LoginManager.isUserAuthStored()
                && preferences.getBoolean(login, false)
                && isLockScreenSetUp(context) && hasEnrolledFingerprints(context);
    }

    /**
     * The first missing requirement decides the state; READY needs hardware, a secure lock screen
     * and an enrolled fingerprint.
     */
    public mSensorState getSensorState() {
        if (!isHardwareDetected(context)) {
            return mSensorState.NOT_SUPPORTED;
        } else if (!isLockScreenSetUp(context)) {
            return mSensorState.NOT_BLOCKED;
        } else if (!hasEnrolledFingerprints(context)) {
            return mSensorState.NO_FINGERPRINTS;
        }
        return mSensorState.READY;
    }

    public boolean isSensorStateAt(mSensorState state) {
        return getSensorState() == state;
    }
}
