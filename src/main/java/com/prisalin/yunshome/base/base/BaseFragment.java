/*
 * Base for fragments that inflate the layout from getLayoutId and set themselves up in lifecycle
 * order: initView, then initListener in onViewCreated, then initData in onActivityCreated.
 * Visibility, resume and pause events are passed on to the Sensors Data fragment tracker. lazyLoad
 * runs the first time onHiddenChanged reports the fragment shown while lazyLoaded is false.
 */
package com.prisalin.yunshome.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prisalin.yunshome.base.util.KeyboardUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Becomes true just before the first call to lazyLoad, so later shows skip it; it stays false
     * for a fragment that is never hidden and shown again.
     */
    protected boolean lazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public abstract void initView(View view);

    /** Sets the listeners of the views initView found; nothing by default. */
    protected void initListener() {
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show through a hide/show transaction reaches here, so a fragment's first display
        // does not trigger lazyLoad on its own.
        if (!hidden && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onViewCreated, so initData can fill views that initView has
        // already found.
        initData();
    }

    public abstract void initData();

    /**
     * Empty by default; override it to load data the first time the fragment is shown after being
     * hidden.
     */
    protected void lazyLoad() {
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /** Hides the soft keyboard of the fragment's screen. */
    protected void hideKeyboard() {
        // getActivity is null while the fragment is detached, and then the keyboard is left as it
        // is.
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    protected void hideSoftInput() {
        hideKeyboard();
    }
}
