/*
 * Provides the pieces of fingerprint login: the compat fingerprint manager, an availability
 * checker, a private preferences file and a cancellation signal. It also provides a
 * FingerprintAuthHandler assembled from those four. Each method builds or fetches its value on
 * every call, with no caching.
 */
package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import fingerprint2.FingerprintAuthHandler;
import fingerprint2.FingerprintAvailability;

public class FingerprintModule {

    /**
     * A new signal on each call, so cancelling one handler's signal does not affect a signal
     * handed out later.
     */
    public CancellationSignal provideCancellationSignal() {
        return new CancellationSignal();
    }

    public FingerprintAuthHandler provideFingerprintAuth(FingerprintManagerCompat fingerprintManager, SharedPreferences preferences,
                                                  CancellationSignal cancellationSignal, FingerprintAvailability availability) {
        return new FingerprintAuthHandler(fingerprintManager, preferences, cancellationSignal, availability);
    }

    public FingerprintManagerCompat provideFingerprintManager(Context context) {
        return FingerprintManagerCompat.from(context);
    }

    public FingerprintAvailability provideFingerprintAvailability(Context context) {
        return new FingerprintAvailability(context);
    }

    /**
     * Uses a separate private SharedPreferences file, distinct from the default preferences that
     * DefaultPrefsModule returns.
     */
    public SharedPreferences provideFingerprintPrefs(Context context) {
        return context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
    }

}
