/*
 * Default H5Container that uses one fixed layout resource and hands back the hybrid_h5_container
 * FrameLayout found in the given view; its creation and destroy callbacks do nothing.
 */
package com.prisalin.hybrid.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.prisalin.hybrid.R;

public class DefaultH5Container implements H5Container {
    private Activity activity;

    public DefaultH5Container(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hybrid_activity_h5_container;
    }

    @Override
    public void onContainerCreated() {

    }

    @Override
    public FrameLayout findContainer(View sourceView) {
        // Returns null if sourceView's hierarchy has no view with that id.
        return sourceView.findViewById(R.id.hybrid_h5_container);
    }

    @Override
    public void onActivityDestroy() {

    }
}
