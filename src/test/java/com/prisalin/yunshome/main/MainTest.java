package com.prisalin.yunshome.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalin.yunshome.testing.AppTest;

/** The main module's tests: finding a shown text on a screen or in a dialog. */
public abstract class MainTest extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view with the text under the view, or null. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest clickable view that holds the shown text. */
    protected static View clickable(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
