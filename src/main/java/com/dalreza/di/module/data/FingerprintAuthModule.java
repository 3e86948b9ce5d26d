/*
 * Assembles a FingerprintAuthManager from the platform fingerprint manager, a private preference
 * file, a new CancellationSignal and FingerprintUtils. The Context-based pieces need a Context
 * that the installing graph must bind, since this module includes nothing. All methods are
 * unscoped, so each manager request builds every part afresh.
 */
package com.dalreza.di.module.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dalreza.fingerprint.FingerprintAuthManager;
import com.dalreza.fingerprint.FingerprintUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class FingerprintAuthModule {

    private static final String PREFERENCES_NAME = "PrivatePrefs";

    @Provides
    public FingerprintAuthManager fingerprintAuthManager(FingerprintManagerCompat fingerprintManagerCompat,
                                                         @Named(PREFERENCES_NAME) SharedPreferences preferences,
                                                         CancellationSignal cancellationSignal,
                                                         FingerprintUtils fingerprintUtils) {

        return new FingerprintAuthManager(fingerprintManagerCompat, preferences, cancellationSignal, fingerprintUtils);
    }

    @Provides
    public FingerprintManagerCompat fingerprintManagerCompat(Context context) {

        return FingerprintManagerCompat.from(context);
    }

    @Provides
    public CancellationSignal cancellationSignal() {

        return new CancellationSignal();
    }

    @Provides
    public FingerprintUtils fingerprintUtils(Context context) {

        return new FingerprintUtils(context);
    }

    @Provides
    @Named(PREFERENCES_NAME)
    public SharedPreferences sharedPreferences(Context context) {

        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("fingerprintPrefsFileName", 0);
    }
}
