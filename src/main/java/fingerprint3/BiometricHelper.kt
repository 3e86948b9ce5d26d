/*
 * Decides whether biometric login can be offered, and stores a per-user on/off flag for it in the
 * "fingerprintPrefsFileName" shared preferences. Every hardware check asks BiometricManager about
 * strong authenticators. isFingerprintLoginReady combines those checks with the stored flag and
 * follows a different path when AppUtils.isNewDesign is true. The enable and disable methods write
 * the email-keyed flag that the new-design path reads.
 */
package fingerprint3

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import com.DrataVoApplication
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.data.LoginManager

class BiometricHelper {

    companion object FingerprintChecker {

        /**
         * Returns true unless the strong-biometric status reports missing, unavailable or
         * unsupported hardware, or a required security update. A status of "none enrolled"
         * therefore still counts as usable.
         */
        fun isSensorUsable(context: Context): Boolean {
            val biometricApi = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

            return biometricApi != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
                    biometricApi != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                    biometricApi != BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED &&
                    biometricApi != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
        }

        @JvmStatic
        fun disableFingerprintLogin() {
            val fingerprintSettings = DrataVoApplication.getAppContext().getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE)
            val userPreferences = DrataVoApplication.getAppComponent().userDataPreferenceHelper
            // Writes false under the current user's email, the same key that
            // setFingerprintLoginEnabled writes and the new-design check reads.
            fingerprintSettings.edit().putBoolean(userPreferences?.loginResponse?.email, false).apply()
        }

        /**
         * True only when the sensor is usable and at least one biometric is enrolled.
         */
        fun canUseFingerprint(context: Context) =
                BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) !=
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED && isSensorUsable(context)

        /**
         * Stricter than canUseFingerprint: any status other than success, including none enrolled,
         * gives false.
         */
        fun canAuthenticate(context: Context) =
                BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

        @JvmStatic
        fun isFingerprintLoginReady(context: Context): Boolean {
            val userPreferences = DrataVoApplication.getAppComponent().userDataPreferenceHelper
            val fingerprintSettings = context.getSharedPreferences(
                    "fingerprintPrefsFileName",
                    Context.MODE_PRIVATE)
            // Only the old-design branch uses this stored string, as the key of the boolean flag
            // it checks instead of the email.
            val encryptedLogin = fingerprintSettings.getString("login2", "")

            // The new design needs only a successful strong-biometric status and the email-keyed
            // flag, while the old design needs every condition in its chain.
            if (AppUtils.isNewDesign(context)) {
                if (!canAuthenticate(context)) {
                    return false
                }
                if (!fingerprintSettings.getBoolean(userPreferences?.loginResponse?.email, false)) {
                    return false
                }
            } else {
                if (!(isSensorUsable(context)
                                && LoginManager.isUserAuthStored()
                                && fingerprintSettings.getBoolean(encryptedLogin, false)
                                && isDeviceSecure(context)
                                && canUseFingerprint(context))) {
                    return false
                }
            }
            return true
        }

        fun isDeviceSecure(context: Context): Boolean {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return keyguardManager.isKeyguardSecure
        }

        fun setFingerprintLoginEnabled(context: Context, isEnabled: Boolean) {
            val fingerprintSettings = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE)
            val loginResponse = DrataVoApplication.getAppComponent().userDataPreferenceHelper.loginResponse
            // Throws if no login response is stored, so call this only after a user has logged in.
            val email = loginResponse!!.email
            val editor = fingerprintSettings.edit()
            editor.putBoolean(email, isEnabled).apply()
        }
    }
}
