// Stand-in for the device's "AndroidKeyStore" (Android's key store service), which Robolectric does not have.
package com.prisalin.yunshome.testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key store's AES key generator and its store of the keys by alias (the alias of the
 * KeyGenParameterSpec), as the fingerprint check's cipher takes them. Registered by AppTestRunner.
 */
public final class DeviceKeyStore extends Provider {

    /**
     * The keys are static, so every Generator and Store in the JVM shares them. A key made through
     * KeyGenerator can therefore be read back through KeyStore, and keys outlive a single test.
     * ConcurrentHashMap accepts no null alias.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * "AndroidKeyStore" is the name that KeyStore.getInstance and KeyGenerator.getInstance look
     * up. Each entry maps a service to a class name, which the JCA builds by reflection through
     * its public no-argument constructor.
     */
    public DeviceKeyStore() {
        super("AndroidKeyStore", "1", "the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /**
     * engineInit records the alias, and each engineGenerateKey stores a new key under it.
     * Generating again under the same alias replaces the earlier key.
     */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try { // KeyGenParameterSpec of whichever Robolectric sandbox made it
                // The spec's class comes from the sandbox's class loader, so a cast would not
                // match and its method is called by name. A spec without getKeystoreAlias ends as
                // IllegalArgumentException.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // The key size is ignored, and this init is refused like the other init without a
            // spec.
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key is always 16 random bytes, which is 128-bit AES, whatever size was
            // requested.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * The store is a view over KEYS holding key entries only. Certificate queries report none.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        /**
         * KeyStore must be loaded before use, but there is nothing to read because the keys
         * already live in KEYS.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the live key set, whose iterator is weakly consistent and
            // never throws ConcurrentModificationException.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and the certificate chain are ignored.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates are ever kept, so every certificate query returns null or false.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
