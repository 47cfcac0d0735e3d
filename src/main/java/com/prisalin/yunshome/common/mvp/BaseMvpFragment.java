/*
 * Fragment counterpart of the MVP base activity: the presenter attaches in onActivityCreated and
 * is detached and released in onDestroy, which also closes any loading dialog. A presenter
 * assigned after onActivityCreated is never attached but is still detached.
 */
package com.prisalin.yunshome.common.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.base.base.BaseFragment;

public abstract class BaseMvpFragment<T extends MvpPresenter> extends BaseFragment {

    protected T presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        PermissionDialogHelper.dismissLoading();
    }

}
