/*
 * Base activity that ties an optional presenter to its lifecycle: the presenter is attached after
 * super.onCreate, detached and released in onDestroy, and any loading dialog is closed there too.
 * Subclasses must assign presenter before calling super.onCreate, or it is never attached.
 */
package com.prisalin.yunshome.common.mvp;

import android.os.Bundle;

import com.prisalin.yunshome.common.ui.activity.CommonBaseActivity;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;

public abstract class BaseMvpActivity<T extends MvpPresenter> extends CommonBaseActivity {

    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        PermissionDialogHelper.dismissLoading();
    }

}
