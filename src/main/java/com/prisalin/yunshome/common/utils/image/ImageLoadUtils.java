/*
 * Static shortcuts that build a Glide request and load a URL or a drawable resource into an
 * ImageView. loadUrl and loadResource use getDefaultOptions, and loadUrlWithFallback uses
 * getFallbackOptions. The rounded variants apply their own transform with no cache strategy and no
 * error image. The option getters return a new RequestOptions on each call, so a caller may modify
 * the result without affecting other loads.
 */
package com.prisalin.yunshome.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.common.R;

public class ImageLoadUtils {
    public static void loadUrl(Context context, String path, ImageView imageView) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(path);
        // Applies full disk caching, the menu_default image on failure and center cropping.
        RequestOptions options = getDefaultOptions();
        requestBuilder.apply(options).into(imageView);
    }

    public static void loadResource(Context context, int id, ImageView imageView) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(id);
        RequestOptions options = getDefaultOptions();
        requestBuilder.apply(options).into(imageView);
    }

    public static void loadUrlWithFallback(Context context, String path, ImageView imageView) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(path);
        RequestOptions options = getFallbackOptions();
        requestBuilder.apply(options).into(imageView);
    }

    public static void loadRoundedUrl(Context context, String path, ImageView imageView, int roundSize) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(path);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
        // bitmap; in the reverse order the crop could trim the rounded edges away. roundSize goes
        // through DensityUtils.dpToPx, and the result is the corner radius in pixels.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, roundSize)));
        requestBuilder.apply(options).into(imageView);
    }

    /**
     * Builds exactly the same request as loadRoundedUrl.
     */
    public static void loadRoundedUrlAlt(Context context, String path, ImageView imageView, int roundSize) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(path);

        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, roundSize)));

        requestBuilder.apply(options).into(imageView);
    }

    public static void loadRoundedResource(Context context, int id, ImageView imageView, int roundSize) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(id);

        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, roundSize)));

        requestBuilder.apply(options).into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL stores both the fetched data and the transformed result, so a repeat
     * load skips both the download and the re-cropping.
     */
    public static RequestOptions getDefaultOptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.menu_default)
                .centerCrop();
    }

    /**
     * centerInside shows the whole image and only shrinks it when it is larger than the view,
     * never enlarging or cropping it, unlike getDefaultOptions.
     */
    public static RequestOptions getFallbackOptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.menu_default)
                .centerInside();
    }
}
