/*
 * Extraction contract taking a zip path, a target directory and a result callback.
 */
package unzip;

public interface Unzipper {

    void unzip(String zipFilePath,String destDir, UnzipCallback callBack);
}
