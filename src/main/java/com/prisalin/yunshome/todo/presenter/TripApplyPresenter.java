/*
 * Presenter for a travel-expense application. It looks up travel cost data, checks whether a user
 * may apply, and submits the filled RequestApplyTripBean, each through the inherited soaPcService,
 * and reports to the ApplyView. The two lookups take their endpoint code from the caller, while
 * submit uses a fixed one. Each request shows loading first, hides it in onFinish, and adds its
 * ResponseObserver to disposables so it can be cancelled.
 */
package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestApplyTripBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import java.util.HashMap;
import java.util.Map;

public class TripApplyPresenter extends TodoBasePresenter<RequestApplyTripBean> {

    public TripApplyPresenter(ApplyView view) {
        super(view);
    }

    /**
     * 加载差旅信息
     * @param apiCode 接口code码
     * @param costId  请求字段costid
     * @param kmCode  请求字段kmcode
     * @param xmCode  请求字段xmcode
     */
    public void loadTripCost(String apiCode, String costId, String kmCode, String xmCode) {
        if (view != null) {
            view.showLoading();
        }
        // The three codes go under the lowercase keys costid, kmcode and xmcode, whatever the
        // parameter names; the body is built with mapToRequestBody and the flag false.
        HashMap<String, Object> body = new HashMap<>();
        body.put("costid", costId);
        body.put("kmcode", kmCode);
        body.put("xmcode", xmCode);
        okhttp3.RequestBody requestBody = JsonUtil.mapToRequestBody(body, false);

        ResponseObserver<TripCostBean> observer = new ResponseObserver<TripCostBean>() {
            @Override
            public void onSuccess(TripCostBean tripCostBean) {
                if (view != null) {
                    // A reply whose resultData is null counts as a failure even though the call
                    // succeeded, so the view gets either cost info that has data or
                    // getTripCostInfoFailed.
                    if (null != tripCostBean.getResultData()) {
                        view.setTripCostInfo(tripCostBean);
                    } else {
                        view.getTripCostInfoFailed();
                    }

                }
            }

            @Override
            public void onError(Throwable throwable) {
                // super.onError runs ResponseObserver's own error handling before the view is told
                // about the failure.
                super.onError(throwable);
                if (view != null) {
                    view.getTripCostInfoFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        soaPcService.getTripCost(
                apiCode, requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * @param apiCode 接口code码
     * @param userId  用户id
     * @param orgId   机构id
     */
    public void checkApplyAuthority(String apiCode, String userId, String orgId){
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("userid", userId);
        body.put("orgid", orgId);
        okhttp3.RequestBody requestBody = JsonUtil.mapToRequestBody(body, false);

        ResponseObserver<Map<String, String>> observer = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> resultMap) {
                if (view != null) {
                    // The ifFlag value is passed on unchanged as a string; only a missing or null
                    // ifFlag is a failure. For example, {"ifFlag":"0"} still reaches
                    // setApplyAuthority with "0".
                    if (null != resultMap.get("ifFlag")) {
                        view.setApplyAuthority(resultMap.get("ifFlag"));
                    } else {
                        view.getApplyAuthorityFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (view != null) {
                    view.getApplyAuthorityFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        soaPcService.getApplyAuthority(
                apiCode, requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * 提交费用申请
     *
     * @param body 费用申请实体
     */
    @Override
    public void submit(RequestApplyTripBean body) {
        if (view != null) {
            view.showLoading();
        }
        okhttp3.RequestBody requestBody = JsonUtil.toRequestBody(body);

        ResponseObserver<Map<String, String>> observer = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> resultMap) {
                if (view != null) {
                    // The reply arrives as a plain map, so retCode and retMsg are read by key, and
                    // only "1" is success.
                    if ("1".equals(resultMap.get("retCode"))) {
                        view.submitSuccess();
                    } else {
                        // Null and empty retMsg both become "". For example, {"retCode":"0"} gives
                        // submitFailed("").
                        view.submitFailed(TextUtils.isEmpty(resultMap.get("retMsg"))? "": resultMap.get("retMsg"));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (view != null) {
                    view.submitFailed("");
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // The endpoint code here is a fixed literal, in place of the caller-supplied apiCode that
        // the two lookups use.
        soaPcService.submitTrip(
                "oa_ccsq_fq", requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }
}
