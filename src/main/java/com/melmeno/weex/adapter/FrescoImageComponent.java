/*
 * Replaces the Weex image component's host view with a Fresco drawee view that stretches images to
 * fill its bounds and shows a default drawable while loading and on failure. Border-radius style
 * values are also copied onto the host view's tag so other view code can read them, and every
 * property still goes through the base component's handling.
 */
package com.melmeno.weex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melmeno.weex.EmasWeexApp;
import com.melmeno.weex.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXImage;
import com.taobao.weex.ui.component.WXVContainer;

public class FrescoImageComponent extends WXImage

{
    public FrescoImageComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        FrescoImageView frescoImageView = new FrescoImageView(context);
        frescoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawee hierarchy is built with resources from the app-wide context held by
        // EmasWeexApp, not from the context passed in.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(EmasWeexApp.getInstance().getContext().getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        builder.setPlaceholderImage(R.drawable.default_img_bg, ScalingUtils.ScaleType.FIT_XY);
        builder.setFailureImage(R.drawable.default_img_bg, ScalingUtils.ScaleType.FIT_XY);
        GenericDraweeHierarchy hierarchy = builder.build();
        frescoImageView.setHierarchy(hierarchy);
        return frescoImageView;
    }

    @Override
    protected boolean setProperty(String key, Object obj) {
        // Any of the five radius keys yields an index from 0 to 4 and the value is stored under
        // the border_radius tag; only the value is kept, not the corner, so the last radius
        // property set overwrites earlier ones. Other keys leave idx at -1 and skip the tag.
        int idx = -1;
        switch (key) {
            case "borderTopLeftRadius":
                idx =1;
                break;
            case "borderTopRightRadius":
                idx =2;
                break;
            case "borderBottomRightRadius":
                idx =3;
                break;
            case "borderBottomLeftRadius":
                idx =4;
                break;
            case "borderRadius":
                idx =0;
                break;
        }
        if (idx == 0 || idx == 1 || idx == 2 || idx == 3 || idx == 4) {
            ImageView imageView = getHostView();
            if (imageView != null) {
                imageView.setTag(R.id.border_radius, obj);
            }
        }
        return super.setProperty(key, obj);
    }

}
