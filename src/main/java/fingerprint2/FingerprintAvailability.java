/*
 * Decides whether fingerprint login can be used by combining the fingerprint manager's hardware
 * and enrollment checks with the keyguard state. It also reads or clears a per-login enable flag
 * in the "fingerprintPrefsFileName" preferences, stored as a boolean keyed by the saved "login2"
 * value itself. getAvailability runs its checks in a fixed order, so a device without hardware
 * reports NOT_SUPPORTED even if it also has no secure lock screen.
 */
package fingerprint2;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.DrataVoApplication;
import com.dratavo.mydocs.data.LoginManager;

public final class FingerprintAvailability
{
	private final Context context;

	public FingerprintAvailability(final Context context){
		this.context = context;
	}

	public static boolean isHardwareDetected(final Context context) {
		return FingerprintManagerCompat.from(context).isHardwareDetected();
	}

	public static void clearSavedLogin() {
		Context context = DrataVoApplication.getAppContext();
		SharedPreferences preferences = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
		String login = preferences.getString("login2", "");
		// Only the flag for the current "login2" is set to false; the saved login entry itself
		// stays in place.
		preferences.edit().putBoolean(login, false).apply();
	}

	public static boolean hasEnrolledFingerprints(final Context context) {
		return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
	}

	public static boolean isFingerprintLoginEnabled(final Context context){
		SharedPreferences preferences = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
		String login = preferences.getString("login2", "");

		// All five conditions must hold; the per-login flag defaults to false, so a login that was
		// never enabled is refused.
		return isHardwareDetected(context) && LoginManager.isUserAuthStored()
			&& preferences.getBoolean(login, false)
			&& isKeyguardSecure2(context) && hasEnrolledFingerprints(context);
	}

	public static boolean isKeyguardSecure2(final Context context) {

		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && keyguardManager.isKeyguardSecure(); // isKeyguardSecure requires API level 16
	}

	@TargetApi(16)
	public State getAvailability()
	{
		if (!isHardwareDetected(context)) {
			return State.NOT_SUPPORTED;
		}
		else {
			KeyguardManager kgm = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// NOT_BLOCKED means there is no secure lock screen; enrolled fingerprints are checked
			// only after that passes.
			if (!kgm.isKeyguardSecure()) {
				return State.NOT_BLOCKED;
			}
			else if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
				return State.NO_FINGERPRINTS;
			}
			else {
				return State.READY;
			}
		}
	}

	@TargetApi(16)
	public boolean isAvailability(State equalToThis) {
		return getAvailability() == equalToThis;
	}

	public enum State
	{
		NOT_SUPPORTED,
		NOT_BLOCKED,
		NO_FINGERPRINTS,
		READY
	}
}
