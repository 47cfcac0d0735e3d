/*
 * Supplies an OrgSearchView with three kinds of data: organization lists, the employees of an
 * organization, and keyword search results. Each comes from the "SERVER_APP" MineApiClient and is
 * delivered through one view setter on success. None of the three requests shows or hides a
 * loading state, and every onFinish is empty. Observers are kept in one CompositeDisposable that
 * detach disposes before dropping the view, so each callback checks view for null.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.bean.OrgBean;
import com.prisalin.yunshome.mine.view.OrgSearchView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class OrgEmpPresenter implements MvpPresenter {
    private OrgSearchView view;
    private CompositeDisposable disposables;
    private MineApiClient apiClient;


    public OrgEmpPresenter(OrgSearchView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiClient = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * 方法描述： 加载组织列表
     */
    public void loadOrgs(String id) {

        // The id goes unchanged to getOrgs, and the returned list goes unchanged to setOrgs.
        ResponseObserver<List<OrgBean>> rxSubscriber = new ResponseObserver<List<OrgBean>>() {
            @Override
            public void onSuccess(List<OrgBean> orgBeans) {
                if (view != null) {
                    view.setOrgs(orgBeans);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        apiClient.getOrgs(id)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述： 加载联系人列表
     */
    public void loadEmps(String id) {

        // Same shape as loadOrgs, except that getEmpsByOrg returns the employees under the given
        // id and they go to setEmps.
        ResponseObserver<List<EmpBean>> rxSubscriber = new ResponseObserver<List<EmpBean>>() {
            @Override
            public void onSuccess(List<EmpBean> empBeans) {
                if (view != null) {
                    view.setEmps(empBeans);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        apiClient.getEmpsByOrg(id)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * keyword is final so the anonymous observer can capture it. It is handed back with the
     * results to setSearchEmps, so the view receives each result paired with its keyword.
     */
    public void searchEmps(final String keyword) {
        ResponseObserver<List<EmpBean>> rxSubscriber = new ResponseObserver<List<EmpBean>>() {
            @Override
            public void onSuccess(List<EmpBean> empBeans) {
                if (view != null) {
                    view.setSearchEmps(keyword, empBeans);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        apiClient.searchEmps(keyword)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        // Once disposed, the composite also disposes any observer added later. Load calls made
        // after detach are therefore cancelled right after they subscribe.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
