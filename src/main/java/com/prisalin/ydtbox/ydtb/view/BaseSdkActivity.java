/*
 * Base activity that fixes the startup order for its subclasses. onCreate applies window styling,
 * inflates the layout from getLayoutId, then calls initView, initLogic and initListener in that
 * order, so views are bound before logic or listeners use them. It also disposes the shared
 * CompositeDisposable on destroy and hides the soft keyboard before back navigation.
 */
package com.prisalin.ydtbox.ydtb.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础Activity
 */

public abstract class BaseSdkActivity extends AppCompatActivity {

    private static String TAG = "BaseActivity";

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is static, so it holds the simple class name of whichever subclass instance was
        // created most recently.
        TAG = this.getClass().getSimpleName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Window features must be requested before setContentView, which is why this precedes the
        // layout inflation below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(getLayoutId());
        initView();
        initLogic();
        initListener();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initLogic();
    public abstract void initListener();


    @Override
    public void onBackPressed() {
        hideSoftInput(this);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels every subscription that subclasses added to compositeDisposable, so
        // none outlives the activity.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void hideSoftInput(Activity act) {
        View v = act.getCurrentFocus();
        if (v == null) {
            // With no focused view, a fresh unattached View stands in so the call below still has
            // a view to take a window token from.
            v = new View(act);
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
