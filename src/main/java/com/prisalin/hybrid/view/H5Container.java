/*
 * Contract for a page container: layout id, host FrameLayout lookup, and creation and destroy
 * callbacks.
 */
package com.prisalin.hybrid.view;

import android.view.View;
import android.widget.FrameLayout;

public interface H5Container {
    public int getLayoutId();
    public void onContainerCreated();
    public FrameLayout findContainer(View sourceView);
    public void onActivityDestroy();
}
