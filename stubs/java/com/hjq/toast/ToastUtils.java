// Stand-in for hjq ToastUtils (com.hjq:toast), not served by a registry: shows a plain Android Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts through the context that init stores, posting off-main-thread calls to the
 * main looper; before init, or for empty text, nothing shows.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context sContext;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void show(int id) {
        if (sContext != null) {
            show(sContext.getText(id));
        }
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(CharSequence text) {
        if (sContext == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
