/*
 * Loads the information for a matter from the "SERVER_SOA_PC" API and shows it in a MatterView.
 * loadMatterInfo decides whether to show loading, then builds a body from whichever codes are
 * non-empty. It calls getMatter with the given apiCode and, in the callbacks, sends either the
 * xmms data or a failure to the view. The subscription is kept in a CompositeDisposable. detach
 * disposes it and nulls the view.
 */
package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.MatterResultBean;
import com.prisalin.yunshome.todo.view.MatterView;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:事项信息
 */

public class MatterInfoPresenter implements MvpPresenter {
    private MatterView view;
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;

    public MatterInfoPresenter(MatterView mView) {
        this.view = mView;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_SOA_PC");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // Cancels an unfinished load so that it cannot call a view that has gone away.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 事项加载
     *
     * @param apiCode api的code码
     * @param zxmbm   子项目编码
     */
    public void loadMatterInfo(String apiCode, String zxmbm, String zcjbm) {
        if (view != null) {
            // Loading shows when zxmbm is empty or zcjbm is set. For example, zxmbm "A" with an
            // empty zcjbm gives false || false, so no loading shows, while an empty zxmbm gives
            // true, so it shows.
            if (TextUtils.isEmpty(zxmbm) || !TextUtils.isEmpty(zcjbm)) {
                view.showLoading();
            }
        }

        Map<String, Object> params = new HashMap<>();
        // Only non-empty codes are added, so with both codes empty the request body is built from
        // an empty map.
        if (!TextUtils.isEmpty(zxmbm)) {
            params.put("zxmbm", zxmbm);
        }
        if (!TextUtils.isEmpty(zcjbm)) {
            params.put("zcjbm", zcjbm);
        }
        RequestBody body = JsonUtil.toRequestBody(params);
        ResponseObserver<MatterResultBean> rxSubscriber =
                new ResponseObserver<MatterResultBean>() {

                    @Override
                    public void onSuccess(MatterResultBean matterResultBean) {
                        if (view != null) {
                            // A result without xmms is treated as a failure rather than passed on
                            // as empty.
                            if (matterResultBean.getXmms() != null) {
                                view.setMatterInfo(matterResultBean.getXmms());
                            } else {
                                view.getMatterInfoFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getMatterInfoFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            // Runs whether or not loading was shown. For example, zxmbm "A" with
                            // an empty zcjbm still reaches hideLoading.
                            view.hideLoading();
                        }
                    }
                };
        // apiCode chooses which matter API getMatter calls. The same body shape is used for every
        // code.
        apiService.getMatter(apiCode, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
