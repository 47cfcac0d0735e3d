/*
 * Checks whether fingerprint authentication can be used, and prepares an AES cipher bound to a
 * keystore key. checkFingerprint runs its checks in order (system version, fingerprint service,
 * hardware, keyguard service, secure lock screen, enrolled fingerprints) and reports the first
 * failure through the callback with a message, or true with "success". isFingerprintAvailable is
 * looser: it does not test the lock screen or enrolment. createCipher generates a key in the
 * Android keystore and returns an encryption cipher initialised with it, or null if either step
 * fails.
 */
package com.prisalin.yunshome.common.utils;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintHelper {

    public static void checkFingerprint(Context mContext, FingerprintCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(false, "您的系统版本过低，不支持指纹功能");
        } else {
            KeyguardManager mKeyManager = mContext.getSystemService(KeyguardManager.class);
            FingerprintManager mFingerprintManager = mContext.getSystemService(FingerprintManager.class);
            // The fingerprint service is tested before the keyguard service, so a missing
            // fingerprint service is reported first.
            if (mFingerprintManager != null) {
                if (!mFingerprintManager.isHardwareDetected()) {
                    callback.onResult(false, "您的手机不支持指纹功能");
                } else if (mKeyManager == null) {
                    callback.onResult(false, "硬件不支持");
                } else if (!mKeyManager.isKeyguardSecure()) {
                    callback.onResult(false, "您还未设置锁屏，请先设置锁屏并添加一个指纹");
                } else if (!mFingerprintManager.hasEnrolledFingerprints()) {
                    callback.onResult(false, "您至少需要在系统设置中添加一个指纹");
                } else {
                    callback.onResult(true, "success");
                }
            } else {
                callback.onResult(false, "硬件不支持");
            }
        }

    }

    public static boolean isFingerprintAvailable(Context mContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            KeyguardManager mKeyManager = mContext.getSystemService(KeyguardManager.class);
            FingerprintManager mFingerprintManager = mContext.getSystemService(FingerprintManager.class);
            // Returns true on a device with fingerprint hardware even when no lock screen is set
            // or no fingerprint is enrolled.
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected() && mKeyManager != null;
        }
    }

    public interface FingerprintCallback {
        void onResult(boolean result, String message);
    }

    /**
     * Failures in key generation or cipher setup arrive wrapped in RuntimeException and become a
     * null return here, so callers must handle null.
     */
    public static Cipher createCipher() {
        try {
            KeyStore keyStore = createKeyStore();
            return initCipher(keyStore);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * KeyGenParameterSpec needs API 23, and this method has no version check of its own, so the
     * lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    private static KeyStore createKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An Android keystore must be loaded, with no parameter, before keys can be read from
            // it.
            keyStore.load(null);
            KeyGenerator generator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Each call generates a new key under the alias default_key, replacing any earlier key
            // with that alias; the key needs user authentication and allows only CBC with PKCS7
            // padding.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                    .Builder("default_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            generator.init(builder.build());
            generator.generateKey();
            return keyStore;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher initCipher(KeyStore keyStore) {
        try {
            // Keystore keys take no password, so null is passed; the transformation must match the
            // block mode and padding the key was generated with, or init fails.
            SecretKey secKey = (SecretKey) keyStore.getKey("default_key", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secKey);
            return cipher;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
