package com.prisalin.yunshome.common.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisalin.yunshome.base.util.KeyboardUtils;

/**
 * The base of the app's screens: shows the layout of getContentView(), then runs initView() and
 * initData() in that order.
 */
public abstract class CommonBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
        initData();
    }

    /** The layout resource of the screen. */
    public abstract int getContentView();

    /** Finds and sets up the views. */
    public abstract void initView();

    /** Loads what the screen shows. */
    public abstract void initData();

    /** Hides the soft keyboard of this screen. */
    protected void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    protected void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }
}
