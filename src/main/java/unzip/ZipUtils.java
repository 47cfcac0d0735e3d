/*
 * Streams zip entries into a target directory and creates folders and files as needed. Progress is
 * bytes written so far against the sum of uncompressed entry sizes, read beforehand through
 * ZipFile. After the last entry it calls onSuccess with the target path. An exception instead
 * calls onError with its message, and the stream is closed in both cases.
 */
package unzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

class ZipUtils {

    public static void extract(String zipFileString, String outPathString, UnzipCallback callback) {
        File zipFile = new File(zipFileString);
        if (!zipFile.exists()) {
            callback.onError("zip不存在 " + zipFileString);
            return;
        }
        // Total uncompressed size of all entries, used as the progress denominator. getZipSize
        // gives 0 when the archive cannot be read as a ZipFile.
        long size = getZipSize(zipFileString);
        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFileString));
            // An input that reports nothing available before the first entry ends with onError and
            // no output.
            if (inZip.available() == 0) {
                callback.onError("zip错误");
                return;
            }
            ZipEntry zipEntry;
            String szName;
            // pos accumulates across all entries, so progress spans the whole archive. With
            // entries of 300 and 700 bytes, size is 1000, progress reads 30 after the first entry
            // and 100 at the end.
            long pos = 0;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //strip the trailing slash from the folder name
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(outPathString + File.separator + szName);
                    folder.mkdirs();
                } else {
                    File outFile = new File(outPathString + "/" + szName);
                    //reject entries that would be written outside the target directory
                    if (!outFile.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                        throw new IOException("zip entry outside target directory: " + szName);
                    }
                    // Parent folders are created because a file entry may come before its
                    // directory entry or have none. An existing file is truncated when
                    // FileOutputStream opens it.
                    if (!outFile.exists()) {
                        outFile.getParentFile().mkdirs();
                        outFile.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(outFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, so this loop copies one
                        // entry. Progress is reported for each chunk of up to 1024 bytes, before
                        // the chunk is written.
                        while ((len = inZip.read(buffer)) != -1) {
                            pos += len;
                            int progress = (int) ((pos * 100) / size);
                            callback.onProgress(progress);
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
            callback.onSuccess(outPathString);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sums getSize() over the entries from the archive's central directory. Any IOException while
     * opening or reading returns 0.
     */
    public static long getZipSize(String zipFilePath) {
        long size = 0;
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    size += entries.nextElement().getSize();
                }
            } finally {
                zipFile.close();
            }
        } catch (IOException e) {
            size = 0;
        }
        return size;
    }
}
