/*
 * Offers, as a JCA provider named "AndroidKeyStore", three services that share one static map from
 * alias to RSA key pair: a generator that fills the map, a key store that reads it and an OAEP
 * cipher that decrypts with its keys. A caller installs the provider, initializes a
 * KeyPairGenerator with a KeyGenParameterSpec and generates a pair, then loads the KeyStore and
 * takes the alias's private key or certificate. The private key is a wrapper that only this
 * provider's cipher accepts; the cipher unwraps it and hands the work to the JDK's SunJCE OAEP
 * cipher. Keys live as long as the JVM, so they carry over between tests.
 */
package com.dratavo.start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Stand-in for the device's "AndroidKeyStore" security provider, which Robolectric does not have: RSA key pairs
 * generated under an alias (KeyGenParameterSpec) and kept in memory for the test JVM, each read back as its
 * private key (a handle used by the key store's own RSA OAEP cipher, as on a device) and a certificate that carries
 * its public key. No user authentication is asked.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static, so every engine instance the JCA creates sees the same keys; a ConcurrentHashMap
     * takes no null key, so a put under a null alias throws NullPointerException.
     */
    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        // The provider name and the KeyStore type are both "AndroidKeyStore", so a lookup by
        // either name reaches this provider.
        super("AndroidKeyStore", "1.0", "the device key store, in memory");
        // The JCA creates each engine by reflection from the class name through a public
        // no-argument constructor, which is why these nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
        // The cipher is registered only under this full transformation string, so other RSA
        // transformations are not served here.
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepCipher.class.getName());
    }

    /** Installs the provider once for the test JVM. */
    public static void install() {
        // Checked by name, so a second call in the same JVM finds the provider and adds nothing.
        if (Security.getProvider("AndroidKeyStore") == null) {
            // addProvider appends at the lowest preference, so lookups that name no provider still
            // prefer the JDK's for any algorithm both offer.
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        /**
         * Null until initialize runs; generateKeyPair before that fails on the null map key.
         */
        private String alias;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("the device key store generates keys for a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params);
            }
            // Only the alias is taken from the spec; its other settings, including any key size,
            // are not applied.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Names the JDK's RSA generator directly, so the work never goes to this
                // provider's own generator, which demands a KeyGenParameterSpec.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                // 2048 bits, whatever the spec asks.
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                // Generating again under the same alias replaces the earlier pair.
                KEYS.put(alias, pair);
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                // generateKeyPair cannot throw checked exceptions, so a missing JDK provider
                // surfaces as IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Holds no state of its own: every instance reads the shared map, so a store loaded after
     * generation sees the new key.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            // The password is ignored; an unknown alias gives null, and each call wraps the
            // private key anew.
            return pair == null ? null : new KeyStorePrivateKey(pair.getPrivate());
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            // A chain of exactly one certificate, or null when the alias is unknown.
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            // The certificate is rebuilt from the public key on each call.
            return pair == null ? null : new PublicKeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is recorded, so a known alias reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries arrive only through the generator; importing keys or certificates is
            // refused.
            throw new UnsupportedOperationException("keys are generated in the device key store");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated in the device key store");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are generated in the device key store");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Removing an unknown alias changes nothing.
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the map's live key set, so aliases generated or deleted during the
            // enumeration may or may not appear.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a private-key entry, which is why engineIsCertificateEntry always
            // answers false.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // Linear search by public-key equality; null when no stored pair matches.
            for (Map.Entry<String, KeyPair> entry : KEYS.entrySet()) {
                if (entry.getValue().getPublic().equals(cert.getPublicKey())) return entry.getKey();
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the device key store is not written out");
        }

        /**
         * Does nothing, so load(null) or any stream succeeds and keeps the entries; KeyStore still
         * requires this call before other use.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** A private key of the device key store: a handle that only the key store's own cipher uses, as on a device. */
    private static final class KeyStorePrivateKey implements PrivateKey {
        /**
         * The JDK key inside, reached only by OaepCipher within this provider.
         */
        private final PrivateKey key;

        KeyStorePrivateKey(PrivateKey key) {
            this.key = key;
        }

        @Override
        public String getAlgorithm() {
            return "RSA";
        }

        @Override
        public String getFormat() {
            // No format, no encoding and no RSA components, so the key material is reached only
            // through the wrapped field.
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    /**
     * The device key store's RSA OAEP cipher, which decrypts with its private keys; given no parameters it uses
     * SHA-256 with MGF1 over SHA-1, the device key store's default for this transformation.
     */
    public static final class OaepCipher extends CipherSpi {
        /**
         * Null until an engineInit runs; every other engine method forwards to it, so calls made
         * before init fail.
         */
        private Cipher cipher;

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            // Any other key, including a public key, is refused with InvalidKeyException.
            if (!(key instanceof KeyStorePrivateKey)) {
                throw new InvalidKeyException("not a key of the device key store");
            }
            try {
                // A fresh JDK OAEP cipher on every init, so one init's parameters never carry into
                // the next.
                cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            // The caller's parameters win when given; with none, the defaults from the class
            // comment are filled in, and the mode is passed through unchanged.
            cipher.init(mode, ((KeyStorePrivateKey) key).key, params != null ? params
                    : new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT), random);
        }

        @Override
        protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            try {
                // The cast selects the AlgorithmParameterSpec overload; this overload cannot throw
                // InvalidAlgorithmParameterException, so it is rewrapped as IllegalStateException.
                engineInit(mode, key, (AlgorithmParameterSpec) null, random);
            } catch (InvalidAlgorithmParameterException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            try {
                // Parameters that are not OAEP fail getParameterSpec and are reported as
                // InvalidAlgorithmParameterException.
                engineInit(mode, key, params == null ? null : params.getParameterSpec(OAEPParameterSpec.class), random);
            } catch (InvalidParameterSpecException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        /**
         * The update and doFinal variants below pass their arguments straight to the JDK cipher.
         */
        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int length) {
            return cipher.update(input, offset, length);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, offset, length, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int length)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, length);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, length, output, outputOffset);
        }

        @Override
        protected int engineGetOutputSize(int inputLength) {
            return cipher.getOutputSize(inputLength);
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            // Reports the parameters actually in use, including the filled-in defaults.
            return cipher.getParameters();
        }

        @Override
        protected int engineGetBlockSize() {
            // RSA has no block chaining here, so the block size is 0 and there is no IV.
            return 0;
        }

        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            // Only ECB passes; any other mode is reported as an unknown algorithm.
            if (!"ECB".equalsIgnoreCase(mode)) throw new NoSuchAlgorithmException(mode);
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            // Every padding is refused; the padding comes only from the registered transformation
            // name.
            throw new NoSuchPaddingException(padding);
        }
    }

    /** The certificate the device key store gives for a generated key pair: here only its public key. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            // The type is "X.509", but the encoding below is the public key's own, not a
            // certificate's; Certificate equality compares these encodings, so two certificates
            // for one key are equal.
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            // It carries no signature, so verification is refused.
            throw new UnsupportedOperationException("not a signed certificate");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException("not a signed certificate");
        }

        @Override
        public String toString() {
            return "certificate of " + publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            // engineGetCertificateAlias matches stored pairs through this key.
            return publicKey;
        }
    }
}
