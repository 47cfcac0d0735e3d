/*
 * Lets callers supply the H5Container to use for a given Activity.
 */
package com.prisalin.hybrid.view;

import android.app.Activity;

public interface ContainerFactory {
    public H5Container createContainer(Activity activity);
}
