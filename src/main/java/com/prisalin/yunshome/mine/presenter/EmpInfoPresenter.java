/*
 * Loads one employee record for an EmpInfoView and manages the lifetime of that request.
 * loadEmpInfo shows the loading state and requests the record by id from the "SERVER_APP"
 * MineApiClient. On success it hands the EmpBean to the view, and it hides loading when the
 * observer finishes. detach disposes every tracked request and drops the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.view.EmpInfoView;

import io.reactivex.disposables.CompositeDisposable;

public class EmpInfoPresenter implements MvpPresenter {
    private EmpInfoView view;
    private CompositeDisposable disposables;
    private MineApiClient apiClient;


    public EmpInfoPresenter(EmpInfoView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiClient = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * 方法描述： 加载员工信息
     */
    public void loadEmpInfo(String id) {
        // This call has no null check, so loadEmpInfo must only run while the view is attached,
        // that is, before detach.
        view.showLoading();
        ResponseObserver<EmpBean> rxSubscriber = new ResponseObserver<EmpBean>() {
            @Override
            public void onSuccess(EmpBean empBean) {
                if (view != null) {
                    view.setEmpInfo(empBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        apiClient.getEmp(id)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Registering the observer lets detach cancel a request that is still in flight. After
        // detach, the callbacks' null checks keep a late result from touching the view.
        disposables.add(rxSubscriber);
    }


    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
