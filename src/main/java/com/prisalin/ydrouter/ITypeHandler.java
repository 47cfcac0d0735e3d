package com.prisalin.ydrouter;

import android.content.Context;

/**
 * Opens a page of one router type (native, h5, weex, rn); true when the page was started.
 */
public interface ITypeHandler {
    boolean push(Context context, String url, String moduleName, String info, int requestCode);
}
