/*
 * Manages one RSA key pair in the Android Keystore under KEY_ALIAS_PASS for storing a password.
 * encrypt creates the pair if it is missing and encrypts with the public key. Decryption needs a
 * Cipher prepared by getCryptoObject and unlocked by a fingerprint scan, because the private key
 * may only decrypt and requires user authentication. The keystore is loaded before each use, and
 * every method that touches it returns early when it could not be obtained. Most failures are
 * printed and reported as null.
 */
package com.dalreza.fingerprint;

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

/**
 * CryptoUtils is a collection of crypto methods used for encryption/decryption:
 * KeyPairGenerator, Cipher.
 */
public class CryptoUtils {

    private static final String TAG = "CryptoUtils";
    private KeyPairGenerator mKeyPairGenerator;
    private KeyStore mKeyStore;
    public static final String KEY_ALIAS_PASS = "key_alias_pass_auth";
    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * Used in both directions; its OAEP digests must stay in step with the parameters encrypt sets
     * explicitly, or stored ciphertexts stop decrypting.
     */
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    public CryptoUtils() {
        mKeyStore = getKeyStore();
    }

    private KeyStore getKeyStore() {
        // Stays null when the keystore type is unavailable, and callers check for that.
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KEY_STORE);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return keyStore;
    }

    /**
     * Initialize the {@link KeyPairGenerator} and the {@link KeyStore}
     *
     * @param keyname the Key alias to be used in the keystore
     */
    public void initKeyPairGenerator(String keyname) {
        try {
            if (mKeyStore == null) {
                return;
            }
            // A keystore of this type must be loaded, with no input, before its aliases can be
            // queried.
            mKeyStore.load(null);

            // Generate the RSA Key pair
            if (!mKeyStore.containsAlias(keyname)) {
                // Generate a key pair for encryption
                mKeyPairGenerator = KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);

                // The key may only decrypt, using OAEP with SHA-256 or SHA-512, and each use of
                // the private key needs the user to authenticate.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                        keyname, KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256,
                                KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setUserAuthenticationRequired(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N and later, enrolling a new fingerprint does not invalidate the key, so
                    // stored passwords keep working.
                    builder.setInvalidatedByBiometricEnrollment(false);
                }
                mKeyPairGenerator.initialize(builder.build());
                mKeyPairGenerator.generateKeyPair();
            }
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            // Missing RSA support or a missing keystore provider cannot be recovered from and
            // escapes as an unchecked exception, including through encrypt.
            throw new RuntimeException("Failed to get an instance of KeyPairGenerator", e);
        } catch (KeyStoreException | CertificateException | IOException
                | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    private Cipher getCipher() {
        Cipher result = null;
        try {
            result = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.e("getCipher", "Failed to get an instance of Cipher");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encrypt a string using RSA algorithm.
     *
     * @param pass the string to be encrypted
     */
    public String encrypt(String pass) {
        if (mKeyStore == null) {
            return null;
        }
        String encryptedPass = null;
        try {
            // Creates the key pair on first use and leaves an existing alias unchanged.
            initKeyPairGenerator(KEY_ALIAS_PASS);
            Cipher inCipher = Cipher.getInstance(TRANSFORMATION);
            mKeyStore.load(null);

            // SHA-256 as the main digest with MGF1 over SHA-1; these must match the decrypting
            // cipher's OAEP settings, or decryption fails with a padding error.
            OAEPParameterSpec oaepParams = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            Certificate certificate = mKeyStore.getCertificate(KEY_ALIAS_PASS);

            if (certificate == null) {
                return null;
            } else {
                PublicKey publicKey = certificate.getPublicKey();
                // Rebuilding the public key from its X.509 encoding gives a plain software key, so
                // encryption runs outside the keystore provider with the explicit OAEP parameters
                // above.
                PublicKey unrestricted = KeyFactory.getInstance(publicKey.getAlgorithm())
                        .generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));

                inCipher.init(Cipher.ENCRYPT_MODE, unrestricted, oaepParams);
                // Uses the platform default charset and Base64 without line breaks, both matching
                // decrypt.
                encryptedPass = Base64.encodeToString(inCipher.doFinal(pass.getBytes()), Base64.NO_WRAP);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | CertificateException | KeyStoreException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | IOException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return encryptedPass;
    }

    /**
     * Expects a cipher already initialised for decryption and authorised by the fingerprint scan;
     * returns null on padding or block size errors, for example when the data was encrypted under
     * another key.
     */
    public String decrypt(Cipher cipher, String encrypted) {
        String result = null;
        try {
            byte[] encData = Base64.decode(encrypted, Base64.NO_WRAP);
            result = new String(cipher.doFinal(encData));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            Log.e("Failed to Decrypt", "pass");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return {@link FingerprintManagerCompat.CryptoObject}
     */
    public FingerprintManagerCompat.CryptoObject getCryptoObject() {
        if (mKeyStore == null) {
            return null;
        }

        Cipher inCipher = null;
        PrivateKey key = null;

        try {
            mKeyStore.load(null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // The keystore holds the key without a password, so null is passed; a missing alias
            // yields a null key.
            key = (PrivateKey) mKeyStore.getKey(KEY_ALIAS_PASS, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            e.printStackTrace();
            return null;
        }

        // Init the cipher
        inCipher = getCipher();
        if (inCipher != null) {
            try {
                // A key the keystore has invalidated makes init throw, and the method then returns
                // null.
                inCipher.init(Cipher.DECRYPT_MODE, key);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                return null;
            }
            return new FingerprintManagerCompat.CryptoObject(inCipher);
        }
        return null;
    }
}
