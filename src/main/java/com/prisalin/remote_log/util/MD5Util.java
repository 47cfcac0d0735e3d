/*
 * Turns text into its MD5 digest written as hex. RemoteLog uses it this way to derive the device
 * id.
 */
package com.prisalin.remote_log.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so 0x0a prints as "0a" and each digest is 32
                // characters. A negative byte such as -1 prints as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this empty fallback is not expected to
            // happen.
            return "";
        }
    }
}
