package com.prisalin.ydtbox.ydtb.util;

import com.prisalin.ydtbox.ydtb.config.YdtbConfig;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, the cipher text in lower-case hex: the box SDK's
 * protocol for the single sign-on data and the authorised user's info.
 */
public class DESUtil {

    /** The sign-on check's request data, encrypted with the app secret. */
    public static String encryptOneKeyLoginData(String data) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, YdtbConfig.getConfig(YdtbConfig.YDTB_APP_SECRET))
                    .doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The plain text, or null when the data is not this key's cipher text. */
    public static String decrypt(String key, String data) {
        try {
            byte[] bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** decrypt, for data that arrived URL-encoded. */
    public static String decryptWithURLDecoder(String key, String data) {
        try {
            return decrypt(key, URLDecoder.decode(data, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
