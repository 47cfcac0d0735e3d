/*
 * Shows and hides the soft keyboard through the InputMethodManager. Showing needs a focused view,
 * so the view overload focuses the view first and the activity overload uses whatever view has
 * focus. Hiding needs a window token, which the activity overload takes from the focused view or
 * else the decor view. showSoftInput and hideSoftInput forward to the keyboard methods.
 */
package com.prisalin.yunshome.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(View view, Context context) {
        // A view that is not focusable in touch mode cannot take focus on a touch screen, and
        // showSoftInput only acts for the view that has focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view, context);
    }

    /** Shows the keyboard for the focused view of the activity. */
    public static void showKeyboard(Activity activity) {
        // The window mode asks for the keyboard even when no view has focus yet, because the
        // direct request below runs only for a focused view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            manager(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Activity activity) {
        showKeyboard(activity);
    }

    public static void hideKeyboard(View view, Context context) {
        // The input method is dismissed for the view's window, so any view in that window will do.
        manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window token needed to hide the
        // keyboard.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus, activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
