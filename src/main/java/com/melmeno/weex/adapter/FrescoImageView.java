package com.melmeno.weex.adapter;

import android.content.Context;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * The host view of FrescoImageComponent: a drawee view with its own hierarchy.
 */
public class FrescoImageView extends GenericDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }
}
