// Stand-in for the device's biometric prompt where a finger is recognised: Robolectric's own shadow answers a
// recognised finger with no CryptoObject, while a device's prompt hands back the one the app gave it (the app's
// fingerprint sign-in keeps that object's cipher).
package com.dratavo.mydocs.settings;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Executor;

@Implements(BiometricPrompt.class)
public class DeviceBiometricPrompt extends ShadowBiometricPrompt {
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    @Override
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        super.authenticate(crypto, cancel, executor, callback);
        DeviceBiometricPrompt.crypto = crypto;
        DeviceBiometricPrompt.executor = executor;
        DeviceBiometricPrompt.callback = callback;
    }

    /** The prompt shown recognises the finger and answers with the app's CryptoObject. */
    public static void recogniseFinger() {
        ShadowBiometricPrompt.reset();
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        executor.execute(() -> callback.onAuthenticationSucceeded(result));
    }
}
