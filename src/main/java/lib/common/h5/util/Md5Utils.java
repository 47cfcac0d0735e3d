/*
 * Hashes a file's bytes with MD5, reading them in 8 KB chunks, and renders the 16-byte digest as
 * 32 lowercase hex characters. Any failure to open, read or hash yields the empty string.
 */
package lib.common.h5.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * The file's MD5 in lowercase hex, or "" when it cannot be read.
     */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two digits, so 0x0a prints as "0a", and a negative byte
                // prints unsigned, so -1 prints as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
