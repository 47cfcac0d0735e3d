/*
 * Resolves the app's cache directory path with a trailing slash and makes sure that path exists.
 */
package util.cache;

import android.content.Context;

import java.io.File;

public class CacheDirs {

    /**
     * Returns the path ending in "/", or null when the directory could not be created.
     */
    public static String getCacheDirPath(Context context) {
        String cachePath = context.getCacheDir().getAbsolutePath() + "/";
        return ensureDirectory(cachePath);
    }
    //确保文件夹创建，创建失败则返回null
    public static String ensureDirectory(String path) {
        // Only exists() is checked, so any existing path is returned as it is.
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        if (file.mkdirs()) {
            return path;
        }
        return null;
    }
}
