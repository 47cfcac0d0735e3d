/*
 * Binds an optional presenter of type T to the fragment lifecycle: it is attached once the host
 * activity is created and detached on destroy. loadData is an empty hook that subclasses override
 * to send their query.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.os.Bundle;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.base.base.BaseFragment;

import java.util.ArrayList;

/**
 * 描述：Base Fragment（集成主处理器）.
 *
 */
public abstract class BaseMvpFragment<T extends MvpPresenter> extends BaseFragment {
    protected T presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            // Only a presenter that is already set when this callback runs is attached here; one
            // assigned later, for example in loadData, is not.
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            // Once this is null, later null checks in subclasses skip the presenter until a new
            // one is assigned.
            presenter = null;
        }
        PermissionDialogHelper.dismissLoading();
    }

    public void loadData(ArrayList<String> orgIds, String month) {

    }
}
