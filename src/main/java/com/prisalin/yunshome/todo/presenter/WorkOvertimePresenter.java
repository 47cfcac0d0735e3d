package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.RequestWorkOvertimeBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:加班申请
 */

public class WorkOvertimePresenter extends TodoBasePresenter<RequestWorkOvertimeBean> {
    public WorkOvertimePresenter(ApplyView view) {
        super(view);
    }

    /**
     * 获取打卡时间
     */
    public void loadAttendanceDate(String empId, String JbType, String startDate, String endDate) {
        // Shows loading, queries attendance times by employee, type and date range, and passes the
        // start and end dates back with the result.
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<AttendanceDateBean> rxSubscriber =
                new ResponseObserver<AttendanceDateBean>() {

                    @Override
                    public void onSuccess(AttendanceDateBean data) {
                        if (view != null) {
                            view.setAttendanceDate(data, startDate, endDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getAttendanceDateError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        // The parameters go to getAttendanceDates as they are, with no body.
        appService.getAttendanceDates(empId, JbType, startDate, endDate)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void submit(RequestWorkOvertimeBean bean) {
        // No loading is shown here. Both the error and completion paths still call hideLoading for
        // any indicator the caller showed.
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        soaService.submitWorkOvertime(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (soaResultBean != null) {
                            // Only retCode "1" means success. Otherwise retMsg is reported to the
                            // view.
                            if ("1".equals(soaResultBean.getRetCode())) {//成功
                                view.submitSuccess();
                            } else {//失败
                                view.submitFailed(soaResultBean.getRetMsg());
                            }
                        } else {
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Loading is hidden on the error path too, because onComplete does not
                            // follow onError.
                            view.hideLoading();
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * Starts a two-step check. It posts {"userid": userid} under the API code "oa_gjzjfqjb", and
     * then the supply-chain flag request follows in onFinish.
     */
    public void checkApplyAuthority(String userid) {
        if (view != null) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        RequestBody body = JsonUtil.toRequestBody(params);
        ResponseObserver<Map<String, String>> rxSubscriber =
                new ResponseObserver<Map<String, String>>() {

                    @Override
                    public void onSuccess(Map<String, String> resultMap) {
                        if (view != null) {
                            // A missing or null "flag" counts as a failure. When the flag is
                            // present, "message" is passed on as is and may be null.
                            if (resultMap.get("flag") != null) {
                                view.setApplyWorkOvertimeAuthority(resultMap.get("flag"), resultMap.get("message"));
                            } else {
                                view.getApplyWorkOvertimeAuthorityFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getApplyWorkOvertimeAuthorityFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The loading shown at the start of this method stays up until
                        // loadSupplyChainFlag's own onFinish hides it.
                        loadSupplyChainFlag(PrefUtils.getOrgId());
                    }
                };
        soaPcService.getApplyAuthority("oa_gjzjfqjb", body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Posts {"orgId": orgId} under "oa_jiabanOrgType_gyl" and tells the view whether the
     * organisation's flag equals 3.
     */
    public void loadSupplyChainFlag(String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        RequestBody body = JsonUtil.toRequestBody(params);
        ResponseObserver<Map<String, Object>> rxSubscriber =
                new ResponseObserver<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> resultMap) {
                        if (view != null) {
                            if (resultMap.get("flag") != null) {
                                // The flag is converted to text and parsed as a double, so both 3
                                // and 3.0 match. For example, "3.0" parses to 3.0, which equals 3
                                // and gives true, while 2 gives false.
                                view.setSupplyChainFlag(3 == Double.parseDouble(String.valueOf(resultMap.get("flag"))));
                            } else {
                                // A missing flag and a failed request both give false, so the view
                                // always gets a boolean.
                                view.setSupplyChainFlag(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.setSupplyChainFlag(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        soaPcService.callApi("oa_jiabanOrgType_gyl", body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Shows loading, then posts the current employee's id from PrefUtils with the date range under
     * "oa_jiabanKqData_gyl".
     */
    public void loadAttendanceData(String startDate, String endDate) {
        if (view != null) {
            view.showLoading();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userid", PrefUtils.getEmpId());
        param.put("startdate", startDate);
        param.put("enddate", endDate);
        RequestBody body = JsonUtil.toRequestBody(param);
        ResponseObserver<Map<String, Object>> rxSubscriber =
                new ResponseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> resultMap) {
                        if (view != null) {
                            AttendanceDateBean bean = new AttendanceDateBean();
                            // String.valueOf turns a missing key into the text "null", not a null
                            // reference. A map without kqStartTime gives "null".
                            bean.setKqStartTime(String.valueOf(resultMap.get("kqStartTime")));
                            bean.setKqEndTime(String.valueOf(resultMap.get("kqEndTime")));
                            // Uses the same view callback as loadAttendanceDate, so the view
                            // handles both sources of attendance times alike.
                            view.setAttendanceDate(bean, startDate, endDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getAttendanceDateError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        soaPcService.callApi("oa_jiabanKqData_gyl", body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }
}
