package com.prisalin.yunshome.mine.ui.fragment;

import com.prisalin.yunshome.common.mvp.MvpPresenter;

/**
 * Base of the team chart pages that name their layout through getLayoutResId.
 */
public abstract class BaseTeamChartFragment<T extends MvpPresenter> extends BaseMvpFragment<T> {

    public abstract int getLayoutResId();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }
}
