/*
 * Manages an RSA key pair in the Android keystore that protects a password: encrypt uses the
 * public key directly, while decrypt needs a private-key cipher that a biometric prompt has
 * unlocked. Construction on API 23 or later creates the pair under a fixed alias when it is
 * missing and reuses it afterwards. getCryptoObjectForDecrypt prepares that cipher for
 * BiometricPrompt, and decrypt finishes the work once authentication succeeds. Both directions
 * share one transformation and OAEP spec, so encrypt and decrypt must keep them identical.
 */
package com.ixvizo.biometric

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricPrompt
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException

class CryptoUtilsNewApi {

    companion object {
        private val TAG = CryptoUtilsNewApi::class.java.simpleName
        const val KEY_ALIAS_PASS = "key_alias_pass_auth"
        private const val KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    }

    private val mKeyStore: KeyStore = KeyStore.getInstance(KEY_STORE);
    /**
     * Assigned only when the key pair is missing and has to be generated.
     */
    private lateinit var mKeyPairGenerator: KeyPairGenerator;

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generateSecretKey()
        }
    }

    private fun generateSecretKey() {
        try {
            mKeyStore.load(null)
            val alias = KEY_ALIAS_PASS

            // An existing alias is kept, so building this class again never replaces the key and
            // earlier ciphertext stays decryptable.
            val notCreated = !mKeyStore.containsAlias(alias)

            if (notCreated) {
                mKeyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    KEY_STORE
                )

                val builder = KeyGenParameterSpec.Builder(
                    KEY_ALIAS_PASS,
                    KeyProperties.PURPOSE_DECRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later the key stays valid when new biometrics are enrolled.
                    builder.setInvalidatedByBiometricEnrollment(false);
                }

                mKeyPairGenerator.initialize(builder.build())
                mKeyPairGenerator.generateKeyPair()
            }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get an instance of KeyPairGenerator", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get an instance of KeyPairGenerator", e)
        } catch (e: KeyStoreException) {
            e.printStackTrace();
        } catch (e: CertificateException) {
            e.printStackTrace();
        } catch (e: IOException) {
            e.printStackTrace();
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace();
        }
    }

    private fun getCipher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION)
    }

    /**
     * Returns the Base64 ciphertext without line breaks, or null on InvalidKeyException; other
     * exceptions propagate.
     */
    fun encrypt(pass: String): String? {
        val cipher: Cipher = getCipher();

        try {
            mKeyStore.load(null)

            val spec = getSpec();

            cipher.init(Cipher.ENCRYPT_MODE,
                mKeyStore.getCertificate(KEY_ALIAS_PASS).publicKey, spec)

            val bytes = pass.toByteArray(Charset.defaultCharset())
            val encryptedBytes = cipher.doFinal(bytes)
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: InvalidKeyException) {
            e.printStackTrace();
        }

        return null;
    }

    fun decrypt(cipher : Cipher, pass: String?): String? {
        if (null==pass) return null
        // The cipher must already be initialised for decryption and authenticated; the default
        // charset matches the one encrypt uses.
        var decryptedBytes = cipher.doFinal(Base64.decode(pass, Base64.NO_WRAP))
        return String(decryptedBytes)
    }

    fun getCryptoObjectForDecrypt(): BiometricPrompt.CryptoObject {
        val cipher = getCipher()
        mKeyStore.load(null)
        // The cipher cannot complete doFinal until the prompt has authenticated the user.
        cipher.init(Cipher.DECRYPT_MODE, mKeyStore.getKey(KEY_ALIAS_PASS, null), getSpec())
        return BiometricPrompt.CryptoObject(cipher)
    }

    private fun getSpec(): OAEPParameterSpec {
        // Main digest is SHA-256 with MGF1 over SHA-1; encrypt and decrypt both use this spec, so
        // changing it breaks existing ciphertext.
        return OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    }
}
