/*
 * Shows a biometric prompt whose success unlocks a keystore decrypt cipher, then uses that cipher
 * to recover a stored password and hands the login and password to a listener. The hosting
 * activity is registered through init and serves as the listener. startListening then builds the
 * prompt and the crypto object, and the AuthenticationCallback overrides pass each outcome on.
 * Credentials are read from the same preferences file that BiometricUtils uses.
 */
package com.ixvizo.biometric

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import com.dratavo.R
import com.dalreza.fingerprint.BiometricScanListener

class BiometricAuthManager(context: Context): BiometricPrompt.AuthenticationCallback() {

  lateinit var biometricScanListener: BiometricScanListener
  private val sharedPreferences: SharedPreferences = context.getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE)
  private var cancellationSignal = CancellationSignal()
  private val biometricManager = BiometricManager.from(context)
  private val cryptoUtils = CryptoUtilsNewApi()
  private val context : Context

  init {
    this.context = context
  }

  /**
   * Must run before startListening, because the activity itself becomes the listener; an activity
   * that does not implement BiometricScanListener is rejected with IllegalStateException.
   */
  fun init(activity: AppCompatActivity){
    if (activity !is BiometricScanListener) {
      throw IllegalStateException("Activity should implement ${BiometricScanListener::class.java.name}")
    }
    biometricScanListener = activity
  }

  fun startListening(activity: AppCompatActivity) {
    // On API levels below 23 no prompt is shown and no callback fires.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      val biometricPrompt: BiometricPrompt = BiometricPrompt(activity,
          ContextCompat.getMainExecutor(context), this)
          val promptInfo = BiometricPrompt.PromptInfo.Builder()
          .setTitle(activity.getString(R.string.app_name))
          .setSubtitle(activity.getString(R.string.biometric_dialog_message_new_design))
          .setNegativeButtonText(activity.getString(R.string.biometric_dialog_negative_button_new_design))
          .build()

      val cryptoObject: BiometricPrompt.CryptoObject = cryptoUtils.getCryptoObjectForDecrypt()

      biometricPrompt.authenticate(promptInfo, cryptoObject)
    }
  }

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    super.onAuthenticationError(errorCode, errString)

    biometricScanListener.onAuthenticationError(errString)
  }

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    super.onAuthenticationSucceeded(result)
    // A success that arrives before init is dropped silently.
    if (!this::biometricScanListener.isInitialized) return

    result.cryptoObject?.let {
      val encryptedPass = sharedPreferences.getString("pass2", "")
      val login = sharedPreferences.getString("login2", "")

      val originalPass = cryptoUtils.decrypt(it.cipher!!, encryptedPass)
      // Credentials go to the listener only when the login is non-empty and the password was
      // decrypted; otherwise the listener is told a new fingerprint was enrolled.
      if (login!!.isNotEmpty() && originalPass != null) {
        biometricScanListener.onAuthenticationSucceeded(login, originalPass)
      } else {
        biometricScanListener.onNewFingerprintEnrolled()
      }
    }
  }

  override fun onAuthenticationFailed() {
    super.onAuthenticationFailed()

    biometricScanListener.onAuthenticationFailed()
  }
}
