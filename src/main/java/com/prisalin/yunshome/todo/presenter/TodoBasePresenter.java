package com.prisalin.yunshome.todo.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.PostInfoBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.SalaryBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ResultView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 流程申请通用presenter
 */
@Instrumented
public abstract class TodoBasePresenter<T> implements ResultView<T> {

    /**
     * detach sets this to null, and most callbacks check it first because responses can arrive
     * after the screen has gone.
     */
    protected ApplyView view;
    /**
     * Shared by every network request in this class. After detach disposes it, anything added
     * later is disposed at once.
     */
    protected CompositeDisposable disposables;
    /**
     * The four clients differ only in server key. soaService serves getPostInfo, soaPcService
     * serves queryRole, oapiService serves the position token and limit calls, and appService
     * serves the rest.
     */
    protected TodoProcessApi soaService;
    protected TodoProcessApi appService;
    protected TodoProcessApi soaPcService;
    protected TodoProcessApi oapiService;

    public TodoBasePresenter(ApplyView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
        appService = TodoProcessApi.getInstance("SERVER_APP");
        soaPcService = TodoProcessApi.getInstance("SERVER_SOA_PC");
        oapiService = TodoProcessApi.getInstance("SERVER_OAPI");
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

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    public void uploadFile(Context context, final String filePath, final String name) {
        // The original file, uploaded unchanged when the path does not decode as an image.
        final File file = new File(filePath);
        // 判断该文件是否为图片
        if (isImage(filePath)) {
            // 将图片进行压缩
            Luban.Builder builder = Luban.with(context);
            // Sets the compressor's size threshold to 100 kilobytes; images below it are passed
            // through without compression.
            builder.ignoreBy(100);
            builder.load(filePath);
            builder.setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {

                }

                // This parameter shadows the outer file, so the compressed copy, not the original,
                // is what gets uploaded.
                @Override
                public void onSuccess(File file) {
                    // name is never sent to the server. It only comes back in uploadFileSuccess so
                    // the view can tell which upload finished.
                    postFile(name, file);
                }

                // A compression failure ends the upload with a null message, the same signal the
                // view gets for a network error.
                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.uploadFileFailed(null);
                    }
                }
            });
            // Compression runs asynchronously, so uploadFile returns before postFile is called.
            // This step is not in disposables, so detach does not stop it; only the later network
            // request is tracked.
            builder.launch();
        } else {
            postFile(name, file);
        }
    }

    /**
     * Builds a multipart form with the session cookie and token as plain form fields and the file
     * under the part name "fileupload". It then maps the response to one of three view outcomes.
     */
    private void postFile(final String name, File file) {
        // 建立请求表单
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The session id goes into a form field formatted like a cookie value, not into a real
        // request header.
        builder.addFormDataPart("cookie", "JSESSIONID=" + PrefUtils.getSessionId());
        builder.addFormDataPart("token", PrefUtils.getToken());
        // 添加需要的key和文件内容
        builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // 建立请求
        RequestBody requestBody = builder.build();
        appService.uploadFile(requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse<UploadFileResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UploadFileResultBean> result) {
                        if (view != null) {
                            UploadFileResultBean uploadFileResultBean = result.getData();
                            // A missing outer or inner data object is treated as a failure with no
                            // message, so the view supplies its own text.
                            if (uploadFileResultBean == null || uploadFileResultBean.getData() == null) {
                                view.uploadFileFailed(null);
                            } else {
                                // An errcode of 0 means success. Any other value, for example 5
                                // with a message, passes the server's errmsg to uploadFileFailed.
                                if (uploadFileResultBean.getData().getErrcode() == 0)
                                    view.uploadFileSuccess(uploadFileResultBean, name);
                                else
                                    view.uploadFileFailed(uploadFileResultBean.getData().getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors report a null message, leaving the wording to
                        // the view.
                        if (view != null) {
                            view.uploadFileFailed(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 判断是否为图片
     *
     * @param filePath 文件path
     * @return 是：true
     */
    public boolean isImage(String filePath) {
        // With inJustDecodeBounds set, only the header is read and no bitmap is built. Android
        // sets outWidth to -1 when the data cannot be decoded, for example a PDF, so any other
        // width is taken to mean an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);
        return options.outWidth != -1;
    }

    /**
     * 获取员工基础信息
     *
     * @param emp 员工id
     */
    public void loadEmpInfo(String emp) {
        if (view != null) {
            view.showLoading();
        }
        // On failure the base handler runs first and then the view is told, so it can react to
        // missing employee data. Loading is cleared only in onFinish.
        ResponseObserver<EmpInfoBean> rxSubscriber = new ResponseObserver<EmpInfoBean>() {
            @Override
            public void onSuccess(EmpInfoBean empInfoBean) {
                if (view != null)
                    view.setEmpInfo(empInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getEmpInfoFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getEmpInfo(emp).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取字典分组
     *
     * @param dictTypes 字典类型
     */
    public void loadDictTypes(String dictTypes) {
        // No loading indicator is shown. The answer arrives as a map from string keys to lists of
        // dictionary entries and goes straight to the view.
        ResponseObserver<Map<String, List<TypeGroupDesc.Desc>>> rxSubscriber = new ResponseObserver<Map<String, List<TypeGroupDesc.Desc>>>() {
            @Override
            public void onSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
                if (view != null) {
                    view.getTypeGroupSuccess(typeDescList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictGroups(dictTypes).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取工资信息
     *
     * @param salaryLevelClass 等级类
     * @param salaryLevelGrade 等级年级
     */
    public void loadSalary(String salaryLevelClass, String salaryLevelGrade, final int from) {
        if (view != null) {
            view.showLoading();
        }
        // from is passed back with the total so the view can tell which field asked for it. A null
        // bean leaves the salary unset.
        ResponseObserver<SalaryBean> rxSubscriber = new ResponseObserver<SalaryBean>() {
            @Override
            public void onSuccess(SalaryBean salaryBean) {
                if (salaryBean != null)
                    view.setSalary(salaryBean.getTOTAL(), from);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getSalary(salaryLevelClass, salaryLevelGrade).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取计划年假的信息
     *
     * @param empId   员工ID
     * @param type    类型
     * @param empType 员工类型
     */
    public void loadYearHolidayInfo(String empId, String type, String empType) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<ExternalInfoBean> rxSubscriber = new ResponseObserver<ExternalInfoBean>() {

            // Unlike loadEmpInfo or loadSalary, loading is hidden here and in onError rather than
            // in onFinish, which is left empty.
            @Override
            public void onSuccess(ExternalInfoBean yearHolidayBean) {
                if (view != null) {
                    view.hideLoading();
                    view.setYearHolidayInfo(yearHolidayBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getExternalInfo(empId, type, empType).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取工资信息
     *
     * @param salaryLevelClass 等级类
     * @param salaryLevelGrade 等级年级
     */
    public void loadSalaryForLevel(String salaryLevelClass, String salaryLevelGrade, final int from) {
        if (view != null) {
            view.showLoading();
        }
        // Calls the same getSalary endpoint and the same setSalary as loadSalary; the view tells
        // the two apart only by from.
        ResponseObserver<SalaryBean> rxSubscriber = new ResponseObserver<SalaryBean>() {
            @Override
            public void onSuccess(SalaryBean salaryBean) {
                if (salaryBean != null)
                    view.setSalary(salaryBean.getTOTAL(), from);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getSalary(salaryLevelClass, salaryLevelGrade).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取当前日期
     */
    public void loadCurrentDate() {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> stringLongMap) {
                if (view != null) {
                    try {
                        // Unboxing a missing or null nowDate throws NullPointerException, and a
                        // null map does the same. Either way the catch falls back to the device
                        // clock. For example, {nowDate: 1000} sets 1000, while an empty map sets
                        // the current local time in milliseconds.
                        long date = stringLongMap.get("nowDate");
                        view.setDate(date);
                    } catch (Exception e) {
                        view.setDate((new Date().getTime()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.setDate((new Date().getTime()));
                }
            }

            @Override
            public void onFinish() {

                if (view != null) {
                    view.hideLoading();
                }

            }
        };
        appService.getServerDate().compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程描述
     *
     * @param processDefName 流程名称
     */
    public void loadProcessDesc(String processDefName) {
        ResponseObserver<ProcessDescBean> rxSubscriber = new ResponseObserver<ProcessDescBean>() {
            @Override
            public void onSuccess(ProcessDescBean processDescBean) {
                if (view != null) {
                    view.setProcessDesc(processDescBean);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        appService.getProcessDesc(processDefName).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取是否展示岗位分类
     *
     * @param empId empid
     * @param orgId orgId
     */
    public void checkJobType(String empId, String orgId) {
        // The type, position, group and role values are fixed, so each call differs only by empId
        // and orgId.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("empid", empId);
        paramsMap.put("orgid", orgId);
        paramsMap.put("type", "organization");
        paramsMap.put("positionId", "0");
        paramsMap.put("groupId", "0");
        paramsMap.put("roleid", "YD_OM_TS_CLASS");
        RequestBody body = JsonUtil.toRequestBody(paramsMap);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                if (view != null) {
                    // A response without ret is treated like a failure and shows the same toast as
                    // a request error.
                    if (resultMap.get("ret") == null) {
                        ToastUtils.show("获取是否展示岗位分类信息失败");
                    } else {
                        try {
                            // ret is expected to be a Double. A value of 1.0 shows the job-type
                            // view and any other number leaves it hidden. A non-Double value
                            // throws ClassCastException, which is only logged.
                            Double ret = (Double) resultMap.get("ret");
                            if (ret == 1.0d) {
                                view.showJobTypeView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This toast shows whether or not a view is still attached.
                ToastUtils.show("获取是否展示岗位分类信息失败");
            }

            @Override
            public void onFinish() {

            }
        };
        soaPcService.queryRole("oa_jbzjpd", body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取长期申请说明文字
     *
     * @param processDefName 流程名称
     */
    public void loadLongTimeData(String processDefName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", processDefName);
        RequestBody body = JsonUtil.toJsonRequestBody(params, true);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                // The description is passed on as the raw Object from the map, which is null when
                // the key is absent.
                if (view != null)
                    view.setLongTimeData(resultMap.get("description"));
            }

            @Override
            public void onFinish() {
            }
        };

        appService.getLongTimeDescription(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取岗位信息
     *
     * @param userid 员工id
     */
    public void loadPostInfo(String userid) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", userid);
        RequestBody body = JsonUtil.toRequestBody(paramsMap);
        // This uses a plain Observer, so the Disposable is registered in onSubscribe instead of
        // being added after subscribe.
        soaService.getPostInfo(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<PostInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PostInfoBean postInfoBean) {
                        if (view != null) {
                            try {
                                // Only retCode "1" counts as success. The post id, name and org id
                                // come from the response, while the org full name and org name
                                // come from locally stored employee info and stay unset when none
                                // is stored.
                                if ("1".equals(postInfoBean.getRetCode())) {
                                    PostBean.PostItemBean postItemBean = new PostBean.PostItemBean();
                                    PostInfoBean.EmpDetailbean empDetailbean = postInfoBean.getEmpDetail();
                                    postItemBean.setPostId(empDetailbean.getPositionid());
                                    postItemBean.setPostName(empDetailbean.getPosiname());
                                    postItemBean.setOrgId(empDetailbean.getOrgid());
                                    EmpInfoBean empInfoBean = PrefUtils.getEmpInfo();
                                    if (empInfoBean != null) {
                                        postItemBean.setOrgFullName(empInfoBean.getOrgfullname());
                                        postItemBean.setOrgName(empInfoBean.getOrgname());
                                    }
                                    view.setPostInfo(postItemBean);
                                } else if (postInfoBean.getRetMsg() != null) {
                                    ToastUtils.show(postInfoBean.getRetMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure toast shows only while a view is attached.
                        if (view != null) {
                            ToastUtils.show("获取岗位信息失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查指定岗位的数量限制
     *
     * @param positionid 岗位ID
     */
    public void checkPosition(final String positionid) {
        // Loading starts here. On the success path, checkPositionLimit's onFinish clears it, so it
        // stays visible across both requests.
        if (view != null) {
            view.showLoading();
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("applyCode", "YOUR_APP_CODE");
        params.put("applySecret", "YOUR_APP_SECRET");
        RequestBody body = JsonUtil.toRequestBody(params);
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> resultMap) {
                // An empty or absent token ends the chain here, so this branch must hide loading
                // and report failure itself.
                String token = resultMap.get("token");
                if (!TextUtils.isEmpty(token)) {
                    checkPositionLimit(positionid, token);
                } else {
                    ToastUtils.show("获取岗位编制数量失败");
                    if (view != null) {
                        view.hideLoading();
                        view.checkPositionFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("获取岗位编制数量失败");
                if (view != null) {
                    view.checkPositionFailed();
                    view.hideLoading();
                }
            }

            // Left empty so that loading is not cleared between the token request and the limit
            // query.
            @Override
            public void onFinish() {
            }
        };
        oapiService.getOapiToken(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 检查指定岗位的数量限制
     *
     * @param positionid 岗位ID
     * @param token      token
     */
    public void checkPositionLimit(String positionid, String token) {
        // The body nests the position id inside requestParam, next to the token from the first
        // request and the signed-in employee id read from preferences.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "YOUR_APP_CODE");
        params.put("token", token);
        params.put("apiCode", "oa_query_position_limit");
        params.put("userId", PrefUtils.getEmpId());
        HashMap<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("positionid", positionid);
        params.put("requestParam", requestParamMap);
        RequestBody body = JsonUtil.toJsonRequestBody(params, false);
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> resultMap) {
                // count is parsed as an int. "3" passes the check, while "0" or a negative shows
                // the not-enough-headcount toast. Empty or non-numeric text shows the generic
                // failure toast. Every path except success calls checkPositionFailed when a view
                // is attached.
                String count = resultMap.get("count");
                boolean isPositionUseful = false;
                if (!TextUtils.isEmpty(count)) {
                    try {
                        int num = Integer.parseInt(count);
                        if (num > 0 && view != null) {
                            view.checkPositionSuccess();
                            isPositionUseful = true;
                        } else {
                            ToastUtils.show("岗位编制不足");
                        }
                    } catch (Exception e) {
                        ToastUtils.show("获取岗位编制数量失败");
                    }
                } else {
                    ToastUtils.show("获取岗位编制数量失败");
                }
                if (!isPositionUseful && view != null)
                    view.checkPositionFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("获取岗位编制数量失败");
                if (view != null) {
                    view.checkPositionFailed();
                }
            }

            @Override
            public void onFinish() {
                // This ends the loading that checkPosition started, so the indicator covers the
                // whole two-request chain.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        oapiService.queryPositionLimit(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
