/*
 * Fetches an image URL through Glide and returns its bytes, blocking the calling thread until the
 * load finishes. When the type ends in "gif", the GIF data is returned as loaded. Any other type
 * is decoded to a Bitmap and re-encoded as PNG, so callers can label the data as PNG. Any failure
 * yields null.
 */
package com.prisalin.h5_img_cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;

/**
 * 加载图片的字节数组
 */

public class ImageBytesLoader {


    /**
     * 加载图片的字节数组
     *
     * @param context
     * @param url
     * @param type
     * @return
     */
    public static byte[] loadImageBytes(Context context, String url, String type) {

        // gif格式
        if (type.endsWith("gif")) {
            try {
                // Requesting byte[] with a GifDrawable decoder yields the encoded GIF bytes rather
                // than a decoded frame.
                RequestBuilder<byte[]> requestBuilder = Glide.with(context).as(byte[].class);
                requestBuilder.load(url);
                FutureTarget<byte[]> target = requestBuilder
                        .decode(GifDrawable.class)
                        .submit();

                // get() waits for Glide to finish; the target is cleared afterwards, only on the
                // success path in this branch.
                byte[] bytes = target.get();
                Glide.with(context).clear(target);
                return bytes;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 其他格式 统一转换成PNG图片
            RequestOptions options = new RequestOptions();
            options.dontTransform();

            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(url);
            FutureTarget<Bitmap> target = requestBuilder.submit();

            try {
                Bitmap bitmap = target.get();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                return baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clearing in finally releases the bitmap target whether encoding succeeded or
                // failed.
                Glide.with(context).clear(target);
            }
        }

        return null;
    }
}
