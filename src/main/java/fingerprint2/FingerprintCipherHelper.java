/*
 * Manages an RSA key pair in the Android key store under the alias "key_alias_pass_auth" so a
 * password can be kept behind fingerprint authentication. encrypt creates the key pair if it is
 * absent, encrypts with the public key and returns Base64 text. createCryptoObject prepares a
 * decrypting cipher with the private key, which requires user authentication, and after a scan
 * decrypt turns the stored Base64 text back into the password. Failures are logged and reported as
 * null, except a missing key pair generator, which is thrown.
 */
package fingerprint2;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class FingerprintCipherHelper {

    /**
     * Holds the generator from the last key creation in generateKey.
     */
    private KeyPairGenerator keyPairGenerator;
    /**
     * Null when the Android key store is unavailable, in which case encrypt and createCryptoObject
     * return null; each use loads it first.
     */
    private KeyStore keyStore;

    public FingerprintCipherHelper() {
        keyStore = createKeyStore();
    }

    private Cipher createCipher() {
        Cipher result = null;

        try {
            result = Cipher.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            Log.e("getCipher", "Failed to get an instance of Cipher");
            e.printStackTrace();
        }

        return result;
    }

    private KeyStore createKeyStore() {
        KeyStore result = null;

        try {
            result = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Expects the cipher from createCryptoObject after a successful scan and text made by encrypt
     * with NO_WRAP Base64; the bytes become a String in the platform default charset, matching
     * getBytes in encrypt.
     */
    public String decrypt(Cipher cipher, String password) {
        String result = null;

        try {
            byte[] bytePass = Base64.decode(password, android.util.Base64.NO_WRAP);
            result = new String(cipher.doFinal(bytePass));
        } catch (IllegalBlockSizeException |
                BadPaddingException e) {
            Log.e("Failed to Decrypt", "pass");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * RSA in ECB mode with OAEP padding and SHA-256, matching the OAEP padding and SHA-256 digest
     * allowed when the key pair is generated.
     */
    private static final String ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA
            + "/" + KeyProperties.BLOCK_MODE_ECB
            + "/OAEPWithSHA-256AndMGF1Padding";


    public String encrypt(String textPassword) {
        if (keyStore == null) {
            return null;
        }

        String result = null;

        try {

            String KEY_ALIAS = "key_alias_pass_auth";
            generateKey(KEY_ALIAS);

            Cipher inCipher = Cipher.getInstance(ALGORITHM);
            // The key store must be loaded before getCertificate can read the certificate under
            // the alias.
            keyStore.load(null);

            OAEPParameterSpec oaepSpec = new OAEPParameterSpec("SHA-256","MGF1",MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);

            Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
            if (certificate != null) {
                // Only the public half is used here, rebuilt from its X.509 encoding through a
                // KeyFactory, so encrypting needs no fingerprint scan.
                PublicKey publicKey = certificate.getPublicKey();
                KeyFactory factory = KeyFactory.getInstance(publicKey.getAlgorithm());
                X509EncodedKeySpec x509spec = new X509EncodedKeySpec(publicKey.getEncoded());
                PublicKey finalKey = factory.generatePublic(x509spec);

                inCipher.init(Cipher.ENCRYPT_MODE, finalKey,oaepSpec);

                byte[] bytes = inCipher.doFinal(textPassword.getBytes());

                result = Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
            }

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | CertificateException | KeyStoreException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | IOException | InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return result;
    }

    public FingerprintManagerCompat.CryptoObject createCryptoObject() {

        FingerprintManagerCompat.CryptoObject cryptObject = null;

        if (keyStore==null) return null;

        try {
            keyStore.load(null);
        } catch (IOException|NoSuchAlgorithmException|CertificateException e){
            e.printStackTrace();
            return null;
        }


        String KEY_ALIAS = "key_alias_pass_auth";
        PrivateKey key;
        try {
            // getKey returns null when no pair has been generated under this alias yet.
            key = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException e){
            e.printStackTrace();
            return null;
        }

        Cipher cipher = createCipher();

        if (cipher != null) {
            try {
                // The private key requires user authentication, so this cipher becomes usable for
                // decryption only once the fingerprint manager unlocks it after a successful scan;
                // if init throws, cryptObject stays null.
                cipher.init(Cipher.DECRYPT_MODE, key);
                cryptObject = new FingerprintManagerCompat.CryptoObject(cipher);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }

        return cryptObject;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void generateKey(String KEY_ALIAS) {
        try {
            if (keyStore != null) {
                keyStore.load(null);
                // A pair is created only once per alias, so repeated encrypt calls reuse the same
                // key and earlier stored passwords stay decryptable.
                if (!keyStore.containsAlias(KEY_ALIAS)) {
                    keyPairGenerator = KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    KeyGenParameterSpec.Builder builder =
                            new KeyGenParameterSpec.Builder(KEY_ALIAS,
                                    KeyProperties.PURPOSE_DECRYPT)
                                    .setDigests(KeyProperties.DIGEST_SHA256,
                                            KeyProperties.DIGEST_SHA512)
                                    .setEncryptionPaddings(
                                            KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                    .setUserAuthenticationRequired(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N on, enrolling another fingerprint does not invalidate the
                        // key, so a saved password survives new enrollments.
                        builder.setInvalidatedByBiometricEnrollment(false);
                    }
                    keyPairGenerator.initialize(builder.build());
                    keyPairGenerator.generateKeyPair();
                }
            }
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            // A missing RSA generator or key store provider is rethrown as a RuntimeException,
            // while the other failures here are only printed.
            throw new RuntimeException("Failed to get an instance of KeyPairGenerator", e);
        } catch (KeyStoreException |
                CertificateException | IOException |
                InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }
}
