/*
 * Encrypts strings with an RSA public key that is stored as a Base64 X.509 string and returns the
 * ciphertext as Base64 without line breaks. Both public methods pass the same key string to
 * rsaEncrypt.
 */
package com.prisalin.yunshome.common.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    /**
     * Uses PKCS#1 v1.5 padding on one block, so each call gives different ciphertext for the same
     * input, and the UTF-8 input must fit within the key's byte length minus 11.
     */
    private static String transformation = "RSA/NONE/PKCS1Padding";

    public static String encryptPassword(String password) throws Exception {
        return rsaEncrypt(password, "MIGfMA0GCSkBFIy5QQUNBELWQ1IZDTYQvCOGuQICIwSes2WP2tIklLG3AEmd66plRSNLJtpkmwUdPWMRCe1WB7+vgkZFXWn3ZsY0KOiQ1FoSQeZjU9MWD7KZ2goTUKCyuOpkPqrzmnFVkFfj8qWuMGvu9biKpiHB1RX+r4FUoGkc8Fww6RFDIC5yVlNA/+/pFjBCLE3oBC83l7v7ecORAUER");
    }

    public static String encryptData(String data) throws Exception {
        return rsaEncrypt(data, "MIGfMA0GCSkBFIy5QQUNBELWQ1IZDTYQvCOGuQICIwSes2WP2tIklLG3AEmd66plRSNLJtpkmwUdPWMRCe1WB7+vgkZFXWn3ZsY0KOiQ1FoSQeZjU9MWD7KZ2goTUKCyuOpkPqrzmnFVkFfj8qWuMGvu9biKpiHB1RX+r4FUoGkc8Fww6RFDIC5yVlNA/+/pFjBCLE3oBC83l7v7ecORAUER");
    }

    private static String rsaEncrypt(String data, String publicKey) throws Exception {
        // The key string is decoded and parsed as an X.509 SubjectPublicKeyInfo; any decode, parse
        // or oversized-input error is thrown to the caller.
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        byte[] encryptedBytes = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);

    }
}
