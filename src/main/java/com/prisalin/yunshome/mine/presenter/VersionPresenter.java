/*
 * Checks the app version and loads the version change log from the app server for a VersionView.
 * loadVersionInfo adds the stored employee id and name from PrefUtils to the model and edition,
 * and shows and hides the loading indicator. loadVersionLog runs without touching the indicator.
 * Both keep their subscription so detach can cancel them and drop the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.VersionLogBean;
import com.prisalin.yunshome.mine.view.VersionView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class VersionPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private VersionView view;
    private MineApiClient api;

    public VersionPresenter(VersionView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {
        
    }

    @Override
    public void detach() {
        // Disposing first means any load started after detach is cancelled when added, so the
        // dropped view is not reached.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * Shows loading first and leaves hiding it to onFinish. Without an onError override, a failure
     * gives no setVersionInfo call.
     */
    public void loadVersionInfo(String model, String edition) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<VersionBean> rxSubscriber = new ResponseObserver<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                if (view != null) {
                    view.setVersionInfo(versionBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // The employee id and name are read from PrefUtils at call time, so they reflect whatever
        // is stored when the check is made.
        api.checkVersion(model, edition, PrefUtils.getEmpId(),PrefUtils.getEmpName())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadVersionLog(String model) {
        // Runs quietly: there is no showLoading and onFinish is empty, so it can run alongside
        // loadVersionInfo without changing the indicator.
        ResponseObserver<List<VersionLogBean>> rxSubscriber = new ResponseObserver<List<VersionLogBean>>() {
            @Override
            public void onSuccess(List<VersionLogBean> logBeanList) {
                if (view != null) {
                    view.setVersionLogInfo(logBeanList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        api.getVersionLogs(model)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
