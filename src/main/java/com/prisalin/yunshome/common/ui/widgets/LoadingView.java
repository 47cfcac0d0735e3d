/*
 * A loading indicator: it inflates a layout holding an icon, a container and a text label into
 * itself, and ties the icon's spinning to visibility calls on this view. setVisibility(VISIBLE)
 * shows the container and starts a rotate animation on the icon. Any other value hides the
 * container and clears the animation. setLoadingText changes the label.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

public class LoadingView extends LinearLayout {
    private ImageView loadingIcon;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    /**
     * Holds the last value passed to setVisibility. The override below shows or hides this view
     * and loadingLayout together.
     */
    private int visibility = GONE;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the lookups below search that attached tree.
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_loading, this);
        loadingIcon = ViewFinder.findView(view, R.id.iv_loading);
        loadingLayout=ViewFinder.findView(view,R.id.ll_loading);
        loadingText=ViewFinder.findView(view,R.id.tv_loading);
        applyStyle(context, attrs);
    }

    public void applyStyle(Context context, AttributeSet attrs) {

        final TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

        type.recycle();
    }


    @Override
    public void setVisibility(int visible) {
        super.setVisibility(visible);
        visibility = visible;
        if (visible == VISIBLE) {
            loadingLayout.setVisibility(VISIBLE);
            // The animation is loaded afresh on every call, so each VISIBLE call restarts the
            // rotation from the beginning.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_loading_rotate_anim);
            LinearInterpolator lir = new LinearInterpolator();
            if (animation != null) {
                loadingIcon.startAnimation(animation);
                // The linear interpolator gives the rotation a constant speed.
                animation.setInterpolator(lir);
            } else {
                loadingIcon.setAnimation(animation);
                loadingIcon.startAnimation(animation);
            }
        } else {
            loadingLayout.setVisibility(GONE);
            loadingIcon.clearAnimation();
        }
    }

    @Override
    public int getVisibility() {
        // Until setVisibility is first called, this reports GONE whatever visibility the view
        // actually has from its layout.
        return visibility;
    }

    public void setLoadingText(String textString){
        loadingText.setText(textString);
    }
}
