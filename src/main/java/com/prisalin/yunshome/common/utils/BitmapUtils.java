/*
 * Saves images and builds bitmaps from several sources. A base64 image is decoded to a bitmap,
 * written as a full-quality JPEG named by timestamp into a "yunshome" folder on external storage,
 * and then registered with the media store. Other entry points render a view into a bitmap, load a
 * downscaled bitmap from a file, and draw one bitmap over the bottom of another. loadScaledBitmap
 * relies on readExifRotation and rotateBitmap, so a loaded photo comes back upright. Only
 * saveBase64ImageToGallery asks for the storage permission; saveBitmapToFile expects the caller to
 * already hold it.
 */
package com.prisalin.yunshome.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Instrumented
public class BitmapUtils {

    /**
     * The permission request is asynchronous, and all saving happens inside the subscriber, so
     * this method returns before the image is written. A denied permission shows the explanation
     * dialog and writes nothing.
     */
    @SuppressLint("CheckResult")
    public static void saveBase64ImageToGallery(FragmentActivity activity, String base64Img) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        PermissionDialogHelper.showPermissionDeniedDialog(activity, "外部存储");
                        return;
                    }
                    try {
                        Log.i("base64Img", base64Img);
                        // Base64.decode throws IllegalArgumentException on malformed text, and the
                        // catch below turns that into the failure toast. A null bitmap means the
                        // bytes are not a decodable image.
                        Bitmap bmp = decodeBase64Bitmap(base64Img);
                        if (bmp == null) {
                            ToastUtils.show("图片保存失败");
                            return;
                        }

                        //将时间戳格式化为文件名
                        Date date = new Date(System.currentTimeMillis());
                        // The name has 14 digits, from year down to second. Two saves in the same
                        // second get the same name, and FileOutputStream overwrites the earlier
                        // file.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                        String filename = sdf.format(date);

                        //图片文件夹
                        File appDir = new File(Environment.getExternalStorageDirectory(), "yunshome");
                        if (!appDir.exists()) {
                            // mkdir creates only the last folder level. If the folder cannot be
                            // made, opening the stream below throws and the catch shows the
                            // failure toast.
                            appDir.mkdir();
                        }

                        //保存图片
                        String fileName = filename + ".jpg";
                        File file = new File(appDir, fileName);
                        FileOutputStream fos = new FileOutputStream(file);
                        // The finally block closes the stream even when compress throws. Quality
                        // 100 is the highest JPEG quality.
                        try {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        //通知图库更新
                        String path = file.getAbsolutePath();
                        // The saved file is registered with the media store under its file name,
                        // and then a scan request for the file's Uri from FileUriHelper is
                        // broadcast. The gallery can list the image only after this step.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, fileName, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = FileUriHelper.getUri(activity, file);
                        intent.setData(uri);
                        activity.sendBroadcast(intent);
                        ToastUtils.show("图片已保存到本地相册");
                    } catch (Exception e) {
                        ToastUtils.show("图片保存失败");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Uses Base64.DEFAULT decoding, then the instrumented decodeByteArray over the whole byte
     * array. saveBase64ImageToGallery treats a null result as a failed save.
     */
    public static Bitmap decodeBase64Bitmap(String base64Img) {
        byte[] bitmapByte = Base64.decode(base64Img, Base64.DEFAULT);
        return BitmapFactoryInstrumentation.decodeByteArray(bitmapByte, 0, bitmapByte.length);
    }

    /**
     * Same folder and timestamp naming as the gallery save, but mkdirs also creates missing parent
     * folders. It makes no permission request and no media-store update, and IOException reaches
     * the caller.
     */
    public static File saveBitmapToFile(Bitmap bmp) throws IOException {
        //将时间戳格式化为文件名
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = sdf.format(date);

        //图片文件夹
        File appDir = new File(Environment.getExternalStorageDirectory(), "yunshome");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        //保存图片
        fileName = fileName + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }

        return file;
    }

    /**
     * The view is measured at exactly the given width with unbounded height, so it takes its full
     * content height, and it is laid out at the origin. For example, width 1080 gives a bitmap
     * 1080 wide and as tall as the content. Returns null when no drawing cache is available.
     */
    public static Bitmap captureViewBitmap(View view, int width) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Log.e("width", "" + view.getMeasuredWidth());
        // 获取bitmap
        Bitmap bitmap = null;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap temp = view.getDrawingCache();
        if (temp != null && !temp.isRecycled()) {
            // The cache is copied because destroyDrawingCache below releases the cached bitmap;
            // the copy stays valid after that.
            bitmap = Bitmap.createBitmap(temp);
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Decodes in two passes: first only the image size, then the pixels with a subsample factor
     * derived from the target width. Returns null if the file is missing or any step throws.
     */
    public static Bitmap loadScaledBitmap(final String filePath, final float bitmapWidth) {
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the decode fills only outWidth and outHeight and
                // yields no pixels.
                options.inJustDecodeBounds = true;

                bitmap = BitmapFactoryInstrumentation.decodeFile(filePath, options);

                options.inJustDecodeBounds = false;
                // Float division then truncation. outWidth 4000 with target 1000 gives 4; target
                // 1500 gives 2.66, so 2; an image narrower than the target gives 0, raised to 1.
                // BitmapFactory rounds inSampleSize down to a power of two, so 3 acts as 2.
                int sampleSize = (int) (options.outWidth / bitmapWidth);
                if (sampleSize <= 0) {
                    sampleSize = 1;
                }
                options.inSampleSize = sampleSize;

                bitmap = BitmapFactoryInstrumentation.decodeFile(filePath, options);
                // Rotation runs after sampling, so for 90 or 270 degrees the returned width and
                // height are swapped relative to the decoded file.
                int degree = readExifRotation(filePath);
                if (degree != 0) {
                    bitmap = rotateBitmap(degree, bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 将bg作为背景，fg作为前景，合并
     */
    public static Bitmap overlayBitmaps(Bitmap bg, Bitmap fg) {
        if (bg == null) {
            return null;
        }

        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();
        int fgHeight = fg.getHeight();
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(bg, 0, 0, null);
        // fg is left-aligned and its bottom edge sits on bg's bottom edge. For a 1920-tall bg and
        // a 300-tall fg, fg's top is at y 1620; any part outside bg is clipped.
        cv.drawBitmap(fg, 0, bgHeight - fgHeight, null);
        cv.save();
        cv.restore();
        return newbmp;
    }

    /**
     * Only the three plain rotations map to degrees. Normal, mirrored, or missing orientation, and
     * files that cannot be read, all give 0.
     */
    public static int readExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * createBitmap with the matrix shifts the rotated image back into positive coordinates, so a
     * 400x300 bitmap rotated 90 degrees becomes 300x400. Passing true turns on filtering for
     * smoother edges.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
