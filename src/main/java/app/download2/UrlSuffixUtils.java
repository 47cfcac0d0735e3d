/*
 * Picks the file extension for a download: .css or .js when the URL ends with one, otherwise null.
 */
package app.download2;

public class UrlSuffixUtils {
    public UrlSuffixUtils() {
    }

    public static String getSuffix(String decodeStr) {
        if (decodeStr.endsWith(".css")) {
            return ".css";
        } else {
            return decodeStr.endsWith(".js") ? ".js" : null;
        }
    }
}
