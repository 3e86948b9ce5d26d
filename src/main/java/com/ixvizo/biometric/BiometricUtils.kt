/*
 * Decides whether fingerprint login should be offered by combining device capability, lock-screen
 * and enrollment checks with a per-user enable flag in the shared fingerprint preferences. The
 * flag's key is whatever login is stored under login2, so enabling and clearing apply to the user
 * whose login is stored there.
 */
package com.ixvizo.biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import com.DrataVoApplication
import com.dratavo.mydocs.data.LoginManager

/*
Helpers for checking whether biometric login can be used
*/
class BiometricUtils(private val context: Context)   {

  companion object {
    @JvmStatic
    fun isFingerprintRequired(context: Context) :Boolean{
      val sharedPreferences = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE)
      val userFingerprintEnable = sharedPreferences.getBoolean(sharedPreferences.getString("login2", ""), false)
      // All five conditions must hold; a device with biometrics and a stored login still returns
      // false if the user never turned the flag on.
      return (checkFingerprintCompatibility(context) && LoginManager.isUserAuthStored()
                 && userFingerprintEnable && isLockScreenSetUp(context) && hasEnrolledFingerprints(context))
    }

    fun clearFingerprintData() {
      val sharedPreferences = DrataVoApplication.getAppContext().getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE)
      // Only the enable flag is reset; the stored login and encrypted password entries stay in
      // place.
      sharedPreferences.edit().putBoolean(sharedPreferences.getString("login2", ""), false).apply()
    }

    fun isLockScreenSetUp(context: Context) =
      (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure

    fun hasEnrolledFingerprints(context: Context): Boolean {
      val canAuthenticate = BiometricManager.from(context).canAuthenticate(Authenticators.BIOMETRIC_WEAK)
      // A status of NONE_ENROLLED gives false, and hardware problems give false through the
      // compatibility check.
      return (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
              && checkFingerprintCompatibility(context))
    }

    fun checkFingerprintCompatibility(context: Context): Boolean {
      val canAuthenticate = BiometricManager.from(context).canAuthenticate(Authenticators.BIOMETRIC_WEAK)
      // Any other status, including success and NONE_ENROLLED, counts as compatible.
      return when (canAuthenticate) {
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
        BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
        BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> false
        else -> true
      }
    }
  }

}
