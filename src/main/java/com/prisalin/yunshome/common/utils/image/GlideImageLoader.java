/*
 * Lets the Matisse picker render images with Glide. Both thumbnail methods decode a static bitmap,
 * center-crop it into a resize-by-resize square and show the placeholder while loading. loadImage
 * fits the full image inside the requested bounds at high priority, and loadGifImage decodes an
 * animated GIF at the requested size.
 */
package com.prisalin.yunshome.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements com.zhihu.matisse.engine.ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestManager manager = Glide.with(context);
        // asBitmap decodes a single frame, so an animated source shows as a still image.
        RequestBuilder<Bitmap> requestBuilder = manager.asBitmap();
        requestBuilder.load(uri);
        // Forces a square target, and centerCrop fills it by trimming the longer side.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .override(resize,resize)
                .centerCrop();
        requestBuilder.apply(options).into(imageView);
    }

    /**
     * Same request as loadThumbnail: a bitmap in a resize by resize square with the placeholder.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = manager.asBitmap();
        requestBuilder.load(uri);
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .override(resize,resize)
                .centerCrop();

        requestBuilder.apply(options).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // fitCenter scales the whole image to fit within resizeX by resizeY without cropping,
        // unlike the thumbnails.
        RequestOptions requestOptions = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter();
        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.load(uri);
        requestBuilder.apply(requestOptions).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestManager manager = Glide.with(context);
        // asGif expects GIF data; a source that is not a GIF makes the load fail instead of
        // falling back to a still image.
        RequestBuilder<GifDrawable> requestBuilder = manager.asGif();
        requestBuilder.load(uri);

        // Only size and priority are set here, with no crop or fit transformation.
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        requestBuilder.apply(options).into(imageView);
    }
}
