package com.prisalin.yunshome.main.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.utils.DeviceUtils;
import com.prisalin.yunshome.common.bean.BtpRequestBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeSendedBean;
import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.bean.SoaUserInfoBean;
import com.prisalin.yunshome.common.bean.UnReadNumBean;
import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.bean.CheckManagerLimitBean;
import com.prisalin.yunshome.main.bean.CheckManagerLimitRequestBean;
import com.prisalin.yunshome.main.bean.IndustryInfoListBean;
import com.prisalin.yunshome.main.bean.IndustryPupBean;
import com.prisalin.yunshome.main.bean.NoticePupBean;
import com.prisalin.yunshome.main.bean.PaymentInfoBean;
import com.prisalin.yunshome.main.view.MainView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class MainPresenter implements MvpPresenter {
    private static final String TAG = MainPresenter.class.getSimpleName();
    private CompositeDisposable disposables;
    private MainView view;
    private MainApiClient appService;
    private MainApiClient soaService;
    private MainApiClient resumeService;
    private MainApiClient teamAnalysisService;
    private MainApiClient taskCenterService;
    private MainApiClient selfHelpService;
    private MainApiClient btpService;

    public MainPresenter(MainView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.appService = MainApiClient.forServer("SERVER_APP");
        this.soaService = MainApiClient.forServer("SERVER_SOA");
        this.resumeService = MainApiClient.forServer("SERVER_SELF_HELP_RESUME");
        this.teamAnalysisService = MainApiClient.forServer("SERVER_TEAM_ANALYSIS");
        this.taskCenterService = MainApiClient.forServer("SERVER_TASK_CENTER");
        this.selfHelpService = MainApiClient.forServer("SERVER_SELF_HELP");
        this.btpService = MainApiClient.forServer("SERVER_BTP");
        gson = new Gson();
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
        this.view = null;
    }

    public void fetchSessionId(String loginCode, String mdlstate) {
        soaService.loginByCode(loginCode, "11").compose(SchedulerUtil.ioToMainTransformer()).subscribe(new Observer<SoaUserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SoaUserInfoBean soaUserInfoBean) {
                if (soaUserInfoBean != null && soaUserInfoBean.getUserObject() != null) {
                    PrefUtils.setSessionId(soaUserInfoBean.getUserObject().getSessionId());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getProcessTodoNum(String empId, String phone) {
        ResponseObserver<UnReadNumBean> rxSubscriber = new ResponseObserver<UnReadNumBean>() {
            @Override
            public void onSuccess(UnReadNumBean unReadNum) {
                if (view != null) {
                    view.setProcessTodoNum(unReadNum);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getMergeInDbUnReadNum(empId, phone)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getProcessTypeNum(String empId, String phone) {
        ResponseObserver<UnReadNumBean> rxSubscriber = new ResponseObserver<UnReadNumBean>() {
            @Override
            public void onSuccess(UnReadNumBean unReadNum) {
                if (view != null) {
                    view.setProcessTypeNum(unReadNum);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getMergeInOtherUnReadNum(empId, phone)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void bindClient(String empId, String clientId, String deviceType) {
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                LogDispatcher.error(TAG, "bind client success");
            }

            @Override
            public void onFinish() {
            }
        };
        appService.bindPushClient(empId, clientId, deviceType)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getVersionInfo(String editionType, String editionSerid, boolean needToast) {
        ResponseObserver<VersionBean> rxSubscriber = new ResponseObserver<VersionBean>() {
            @Override
            public void onSuccess(VersionBean version) {
                if (view != null) {
                    view.setVersionInfo(version, needToast);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getEditionVersion(editionType, editionSerid, PrefUtils.getEmpId(), PrefUtils.getOrgId())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void reportEquipment(String equipmentNumber) {
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFinish() {
            }
        };
        appService.addLoginLog(equipmentNumber)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getEmpInfo(String emp) {
        ResponseObserver<EmpInfoBean> rxSubscriber = new ResponseObserver<EmpInfoBean>() {
            @Override
            public void onSuccess(EmpInfoBean empInfoBean) {
                if (view != null) {
                    view.saveEmpInfo(empInfoBean);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getEmpInfo(emp)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getManagerOrgList(String empId) {
        ResponseObserver<List<ManagerOrgBean>> rxSubscriber = new ResponseObserver<List<ManagerOrgBean>>() {
            @Override
            public void onSuccess(List<ManagerOrgBean> managerOrgBeanList) {
                if (view != null) {
                    view.setManagerOrgList(managerOrgBeanList);
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        };
        appService.getManagerOrgTeam(empId)//empId
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getUrlToken(String empId) {
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> token) {
                if (view != null) {
                    view.setUrlToken(token.get("token"));
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getToken(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    private Gson gson;

    // 查询短信验证码发送状态
    public void checkSmsCode(String empId, String phoneNum, HomeMenuBean homeMenuBean) {
        if (view != null) {
            view.showLoading();
        }
        BtpRequestBean<BtpRequestBean.InPutTables<CheckSmsCodeSendedBean>> bean = new BtpRequestBean<>();
        bean.setMethodName("ZHR_SMS_VCODE_TIME");
        CheckSmsCodeSendedBean checkSmsCodeSendedBean = new CheckSmsCodeSendedBean();
        checkSmsCodeSendedBean.setEMPLNUM(empId);
        checkSmsCodeSendedBean.setTELENUM(phoneNum);
        BtpRequestBean.InPutTables<CheckSmsCodeSendedBean> inPutTables = new BtpRequestBean.InPutTables<>();
        inPutTables.addValue(checkSmsCodeSendedBean);
        bean.addValue(inPutTables);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(bean));
        ResponseObserver<List<CheckSmsCodeTableValueBean>> rxSubscriber = new ResponseObserver<List<CheckSmsCodeTableValueBean>>() {
            @Override
            public void onSuccess(List<CheckSmsCodeTableValueBean> checkSmsCodeTableValueBeans) {
                if (view != null) {

                    for (int i = 0; i < checkSmsCodeTableValueBeans.size(); i++) {
                        CheckSmsCodeTableValueBean checkSmsCodeTableValueBean = checkSmsCodeTableValueBeans.get(i);
                        if ("OUT_TABLE".equals(checkSmsCodeTableValueBean.getTableName())) {
                            CheckSmsCodeTableValueBean.CheckSMSResultBean checkSMSResultBean = checkSmsCodeTableValueBean.getTableValue().get(0);
                            view.checkMessageSucc(checkSMSResultBean, homeMenuBean);
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        btpService.getValueTables(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    // 获取工资条信息
    public void getPaymentInfo(HomeMenuBean homeMenuBean) {
        if (view != null) {
            view.showLoading();
        }
        soaService.isShowSalaryMenu()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<PaymentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PaymentInfoBean paymentInfoBean) {
                        if (view != null) {
                            if (null == paymentInfoBean || TextUtils.isEmpty(paymentInfoBean.getFlag())) {
                                view.getPaymentInfoFailed();
                            } else {
                                view.getPaymentInfoSucc(paymentInfoBean, homeMenuBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.getPaymentInfoFailed();
                            view.hideLoading();
                        }
                        if (e != null) {
                            ToastUtils.show(e.getMessage());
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

    public void checkManagerLimit(String empId, String pageType) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("sys_id", "YOUR_SYS_ID");
        condition.put("user_id", empId);
        condition.put("page_id", pageType);

        RequestBody requestBody = JsonUtil.toRequestBody(condition);

        ResponseObserver<List<ManagerOrgBean>> rxSubscriber = new ResponseObserver<List<ManagerOrgBean>>() {
            @Override
            public void onSuccess(List<ManagerOrgBean> managerOrgBeanList) {
                if (view != null) {
                    view.checkManagerLimitSucc(managerOrgBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        teamAnalysisService.getDataTree(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取管理权限
     *
     * @param empId
     */

    public void checkManagerLimitByResume(String empId) {
        if (view != null) {
            view.showLoading();
        }
        EmpResumeRequestDao<CheckManagerLimitRequestBean> dao = new EmpResumeRequestDao<>();
        SecurityBean bean = new SecurityBean();
        CheckManagerLimitRequestBean checkManagerLimitRequestBean = new CheckManagerLimitRequestBean(empId);
        dao.setSecurity(bean);
        dao.setParameters(checkManagerLimitRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(dao));

        ResponseObserver<CheckManagerLimitBean> rxSubscriber = new ResponseObserver<CheckManagerLimitBean>() {
            @Override
            public void onSuccess(CheckManagerLimitBean checkManagerLimitBean) {
                if (view != null) {
                    view.checkManagerLimitSucc(checkManagerLimitBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        resumeService.checkManagerLimit(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //首页消息中心小红点
    public void getMessageUnReadNum(String empId) {
        ResponseObserver<UnReadNumBean> rxSubscriber = new ResponseObserver<UnReadNumBean>() {
            @Override
            public void onSuccess(UnReadNumBean unReadNum) {
                if (view != null) {
                    view.setMessageUnReadNum(unReadNum);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getUnReadNum(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取通知信息
    public void getNoticePupInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", PrefUtils.getToken());
            json.put("empId", PrefUtils.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = JsonUtil.toRequestBodyFromJson(JSONObjectInstrumentation.toString(json));
        ResponseObserver<List<NoticePupBean>> rxSubscriber = new ResponseObserver<List<NoticePupBean>>() {
            @Override
            public void onSuccess(List<NoticePupBean> result) {
                if (view != null) {
                    view.setNoticePupInfo(result);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getYunhomePopupList(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //弹窗已读
    public void markPopupRead(String popupId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", PrefUtils.getToken());
            json.put("empId", PrefUtils.getEmpId());
            json.put("popupId", popupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = JsonUtil.toRequestBodyFromJson(JSONObjectInstrumentation.toString(json));
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFinish() {
            }
        };
        appService.bindYunhomePopup(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void unbindClient(String empId) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.unbindSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.signOut(empId, PrefUtils.getToken())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取UI配置的颜色
    public void getUiConfig() {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("code", "theme_color");
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                view.setUIConfig(data.get("description"));
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    //获取流程h5配置的URL
    public void getApplyProcessH5Config(final boolean fromJump) {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("code", "mobileOfficeH5Url_hasValueEnable");
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                PrefUtils.setProcessNewH5Url("");
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                view.setApplyProcessNewH5Config(data.get("description"), fromJump);
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取人员档案配置url
    public void getResumeInfoUrl() {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("code", "myTeamGoToEmpInfoUrl");
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                PrefUtils.setResumeInfoUrl("");

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                view.setResumeInfoUrl(data.get("description"));
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取AI小助手的开关配置
    public void getFloatViewStatus() {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("code", "ydOfficeAIAssistSwitch");
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                view.setFloatViewStatus(data.get("description"));
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取添加中台的地址
    public void loadAddBaseUrl() {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("code", "ydHome_yunAdd_baseUrl");
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                Object description = data.get("description");
                if (description != null && !TextUtils.isEmpty(description.toString())) {
                    PrefUtils.setYunAddUrl(description.toString());
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取定位的配置地址
    public void getLocationInfo() {
        HashMap<String, Object> condition = new HashMap<>();
        String code = "GZJC-" + PrefUtils.getEmpId();
        condition.put("code", code);
        RequestBody requestBody = JsonUtil.toRequestBodyWithFlag(condition, false);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                if (view != null) {
                    view.setLocationInfo(new HashMap<>());
                }
            }

            @Override
            public void onSuccess(Map<String, Object> result) {
                if (view != null) {
                    view.setLocationInfo(result);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取产业信息弹窗
    public void getIndustryPupInfo() {
        ResponseObserver<IndustryPupBean> rxSubscriber = new ResponseObserver<IndustryPupBean>() {
            @Override
            public void onSuccess(IndustryPupBean result) {
                if (view != null) {
                    view.setIndustryPupInfo(result);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getIndustryPopup(PrefUtils.getEmpId())//empId
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取产业信息列表
    public void getIndustryInfoList() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("appId", "YOUR_APP_ID");//任务中心appId
        requestParams.put("empNo", PrefUtils.getEmpId());//empId
        requestParams.put("sort", 1);
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 9999);
        RequestBody requestBody = JsonUtil.toRequestBody(requestParams);
        ResponseObserver<IndustryInfoListBean> rxSubscriber = new ResponseObserver<IndustryInfoListBean>() {
            @Override
            public void onSuccess(IndustryInfoListBean result) {
                if (view != null) {
                    view.setIndustryInfoList(result);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        taskCenterService.getIndustryInfoList(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //产业信息已读
    public void markIndustryInfoRead(final IndustryInfoListBean.RowsBean rowsBean) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");//任务中心appId
        params.put("empNo", PrefUtils.getEmpId());//empId
        params.put("taskId", rowsBean.getTaskId());//任务id
        RequestBody requestBody = JsonUtil.toRequestBody(params);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    rowsBean.setIsRead(1);
                    view.setIndustryInfoReadSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        taskCenterService.updateTask(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //智慧经营 定位系统
    public void reportLocation(String empId, String longitude, String latitude) {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("user_id", empId);
        condition.put("op_time", DateUtils.getNowTime());
        condition.put("data_source", "示例应用");//用户来源
        condition.put("model_type", "android");//手机模型

        condition.put("longitude", longitude);//经度
        condition.put("latitude", latitude);//纬度

        condition.put("app_version", "2.9.7");//版本号
        condition.put("phone_model",
                DeviceUtils.getDeviceModel() + "_" + DeviceUtils.getDeviceBrand() + "_" + DeviceUtils.getSystemVersion());//手机型号

        RequestBody requestBody = JsonUtil.toRequestBody(condition);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        selfHelpService.addJyglData(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    //获取AI机器人token
    public void getAiRobotToken() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("accountId", PrefUtils.getEmpId());
        requestParams.put("systemId", "ydbg");
        String orgId = PrefUtils.getEmpId().length() > 8 ? PrefUtils.getOrgId()
                : "1000001";
        requestParams.put("orgId", orgId);
        RequestBody requestBody = JsonUtil.toRequestBody(requestParams);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (view != null) {
                        view.setAIRobotToken(String.valueOf(object));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getAiToken(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
