/*
 * Decides from the ending of a path, ignoring case, whether it names one of six image formats; the
 * file content is never read.
 */
package com.prisalin.yunshome.common.utils;

public class ImageFileChecker {

    public static boolean isJpg(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("jpg");
    }
    public static boolean isJpeg(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("jpeg");
    }
    public static boolean isPng(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("png");
    }
    public static boolean isBmp(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("bmp");
    }
    public static boolean isTiff(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("tiff");
    }
    public static boolean isGif(String filePath) {
        String suffix = filePath.toLowerCase();
        return suffix.endsWith("gif");
    }

    /**
     * Both jpeg and jpg are tested because x.jpeg does not end with jpg; a path such as IMG.PNG is
     * lowercased to img.png and matches.
     */
    public static boolean isImage(String filePath) {
        return isBmp(filePath) || isGif(filePath) || isJpeg(filePath)
                || isJpg(filePath) || isPng(filePath) || isTiff(filePath);
    }

}
