/*
 * Loads pictures for PictureSelector's screens through Glide, with one method per kind of view:
 * GIFs, folder covers, grid thumbnails, plain images and previews that may be long. One shared
 * instance is created lazily by createGlideEngine, the only way to get one. The two preview
 * loaders decode to a Bitmap so its width and height can choose between an ordinary ImageView and
 * a SubsamplingScaleImageView. The second preview loader also reports the start and end of loading
 * to a callback.
 */
package com.prisalin.feedback.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.prisalin.feedback.R;

public class GlideEngine implements ImageEngine {

    private GlideEngine(){}

    /**
     * volatile makes the double-checked locking below work. Without it, another thread could see
     * the field set before the object's construction is visible.
     */
    private static volatile GlideEngine instance = null;

    /**
     * 获取实例
     */
    public static GlideEngine createGlideEngine() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<GifDrawable> requestBuilder = requestManager.asGif();
        requestBuilder.load(url);
        requestBuilder.into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Asks for 180 by 180 pixels, and sizeMultiplier 0.5 halves that, so the cover is decoded
        // at about 90 by 90 before center cropping.
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(url);
        requestBuilder.override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView){
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are decoded at 200 by 200 pixels and center cropped, with the placeholder
        // shown while loading.
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        requestBuilder.override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // No size or transform is set here, so Glide sizes the image to the view itself.
        RequestManager requestManager = Glide.with(context);
        requestManager.load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(url);
        requestBuilder.into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // A null bitmap changes neither view's visibility nor its content.
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(url);
        requestBuilder.into(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Calling super first keeps ImageViewTarget's own failure handling, which puts the
                // error drawable on the view.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void setResource(Bitmap resource) {
                // Loading is hidden before the null check, so the indicator clears even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }
}
