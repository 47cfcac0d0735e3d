/*
 * Converts strings to and from single-line Base64 text, returning null instead of throwing when a
 * conversion fails.
 */
package app.download2;

import android.util.Base64;

public class Base64Utils {
    public Base64Utils() {
    }

    public static String encode(String encodeStr) {
        try {
            return Base64.encodeToString(encodeStr.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null or malformed Base64 input makes the conversion throw, and the catch turns that into
     * null.
     */
    public static String decode(String decodeStr) {
        try {
            return new String(Base64.decode(decodeStr.getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
