/*
 * Unzipper backed by ZipUtils.extract. An exception escaping extract is printed and not passed to
 * the callback.
 */
package unzip;

public class ZipUnzipper implements Unzipper {

    @Override
    public void unzip(String zipFilePath,String destDir, UnzipCallback callBack) {
        try {
            ZipUtils.extract(zipFilePath, destDir, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
