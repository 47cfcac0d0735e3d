/*
 * Drives an approval-process application screen that either embeds a web form or builds a native
 * form from server-supplied component definitions. After startup it asks the presenter for the
 * process path. A non-empty app path switches to web mode: a URL token is requested and the page
 * loads in a fragment. Otherwise employee info, the server date and then the component list are
 * loaded, and each component becomes a widget in componentsLayout. Submitting validates every
 * widget, serializes values into busJson inside formJson, uploads pending images and attachments,
 * and sends the form once the upload counter reaches the expected total.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.config.AppConfig;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.location.BaiduLocationHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.dialog2.WebViewFragment;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.EventEopsBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.presenter.ProcessFormPresenter;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.ui.widget.process.APIOptionView;
import com.prisalin.yunshome.todo.ui.widget.process.AddressView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.ApplyTableView;
import com.prisalin.yunshome.todo.ui.widget.process.EmpAndOrgView;
import com.prisalin.yunshome.todo.ui.widget.process.InputView;
import com.prisalin.yunshome.todo.ui.widget.process.MultiInputView;
import com.prisalin.yunshome.todo.ui.widget.process.MultiOptionView;
import com.prisalin.yunshome.todo.ui.widget.process.NumberView;
import com.prisalin.yunshome.todo.ui.widget.process.OptionView;
import com.prisalin.yunshome.todo.ui.widget.process.ScoreView;
import com.prisalin.yunshome.todo.ui.widget.process.SeekBarView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.ui.widget.process.SwitchView;
import com.prisalin.yunshome.todo.ui.widget.process.TimeView;
import com.prisalin.yunshome.todo.ui.widget.process.TitleView;
import com.prisalin.yunshome.todo.view.ProcessSubmitView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives presenter callbacks through ProcessSubmitView; every result below arrives from
 * ProcessFormPresenter and either advances the load chain (path, token, employee, components) or
 * the submit chain (uploads, apply).
 */
public class ApplyOAProcessActivity extends BaseMvpActivity<ProcessFormPresenter> implements View.OnClickListener, ProcessSubmitView {
    public static final String TAG = ApplyOAProcessActivity.class.getSimpleName();

    /**
     * Equals 0xFFFF, one above the value from which attachment and picker request codes count
     * down.
     */
    public static final int CODE_REQUEST_MAX = 65535;

    /** 流程类型数据的key */
    public static final String PROCESS_TYPE_BEAN = "process_type_bean";
    /**
     * Set only by the three-argument starter; when absent processId stays null and is passed as
     * such to loadComponents.
     */
    public static final String PROCESS_ID = "process_id";

    private TextView empNameView;

    private TextView empNoView;

    private TextView empJobView;

    private TextView empOrgView;

    private TextView empOrgFullView;

    /**
     * Shows the server date delivered by setDate, formatted with DateUtils.formatDate.
     */
    private TextView attendanceDateView;

    private LinearLayout componentsLayout;

    private CommonTitleBar titleBar;

    private NestedScrollView scrollView;

    private FrameLayout containerLayout;

    /** 查询所得的人员信息 */
    private EmpInfoBean empInfo;

    /**
     * 该流程对应状态的服务名 serviceName
     **/
    private OAProcessBean.ProcessTypeBean processTypeBean;

    /**
     * 流程实例id
     **/
    private String processId;

    /**
     * First bean of the loaded component list; its formId goes into formJson, and a null value
     * means components never arrived, which blocks submission.
     */
    private ComponentBean rootComponent;

    /* 需上传的图片/附件数量，用于上传完成后统一提交表单 */
    private int totalUploadCount;
    /**
     * Counts finished uploads, including files that already had a remote path and were reported
     * directly; the form is sent when it equals totalUploadCount.
     */
    private int uploadedCount;

    /**
     * These maps route onActivityResult by request code to the widget that started the picker; the
     * codes are assigned in createComponentView.
     */
    private HashMap<Integer, SelectPictureView> selectPictureViews = new HashMap<>();
    private HashMap<Integer, EmpAndOrgView> empAndOrgViews = new HashMap<>();
    private HashMap<Integer, AnnexView> annexViews = new HashMap<>();
    /** 申请表格控件，用于接收表格内图片/附件的页面返回结果 */
    private HashMap<Integer, ApplyTableView> applyTableViews = new HashMap<>();

    /**
     * Every created widget in creation order, used to validate before submit and to refresh on
     * reset.
     */
    private List<ComponentHolder> components = new ArrayList<>();

    /**
     * Counts up by two per picture widget, so picture keys are always even: 0, 2, 4 and so on.
     */
    private int imageRequestCode = 0;
    /**
     * Starts at 65534 and counts down: one code per attachment or person/department picker, one
     * per table attachment cell and two per table image cell.
     */
    private int annexRequestCode = 0XFFFE;

    /* 键为图片/附件控件，JSONArray存放所有上传成功的图片/附件信息 */
    private LinkedHashMap<ComponentBean, JSONArray> imageJsonArrays = new LinkedHashMap<>();
    private LinkedHashMap<ComponentBean, JSONArray> annexJsonArrays = new LinkedHashMap<>();
    /**
     * Filled during submitForm with the files each image or attachment component still has to
     * report; insertion order follows the layout, so uploads start in that order.
     */
    private LinkedHashMap<ComponentBean, List<FileBean>> imageFiles = new LinkedHashMap<>();
    private LinkedHashMap<ComponentBean, List<FileBean>> annexFiles = new LinkedHashMap<>();

    /* 该节点走OA原生表单 */
    private ProcessPathBean newProcessPath;
    /**
     * Kept as fields because upload callbacks finish asynchronously and must add URL arrays to
     * busJson, then re-serialize formJson, after submitForm has returned.
     */
    private JSONObject formJson;
    private JSONObject busJson;
    /**
     * Last hide-field string taken from a select or checkbox widget; applied once all widgets
     * exist, then cleared.
     */
    private String hideFields;

    private BaiduLocationHelper locationHelper;
    /**
     * Most recent resolved location text, read by widgets through getAddress; null until the first
     * usable fix.
     */
    private String address;

    /**
     * Starts a new application with no process instance id.
     */
    public static void startApplyOAProcessActivity(Context context, OAProcessBean.ProcessTypeBean processDefinitionBean) {
        Intent intent = new Intent(context, ApplyOAProcessActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(PROCESS_TYPE_BEAN, processDefinitionBean);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for an existing process instance; the id is later passed to
     * loadComponents.
     */
    public static void startApplyOAProcessActivity(Context context, OAProcessBean.ProcessTypeBean processTypeBean, String processInstId) {
        Intent intent = new Intent(context, ApplyOAProcessActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(PROCESS_TYPE_BEAN, processTypeBean);
        extras.putString(PROCESS_ID, processInstId);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_oa_process;
    }

    @Override
    protected void onDestroy() {
        // locationHelper is non-null only after location permissions were granted, so the listener
        // is detached and the service stopped only in that case.
        if (locationHelper != null) {
            locationHelper.unregisterListener(locationListener);
            locationHelper.stop();
        }
        super.onDestroy();
        // Pairs with the registration in initView, so onEvent stops receiving messages once the
        // activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理表格人员/组织选择、控件显隐刷新及网页加载完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A table's person/department choice is handed to the first ApplyTableView found by tag;
        // the break means a second table never receives it.
        if (event.what == R.id.dialog_select_emp_and_org) {
            EventEopsBean eventEopsBean = (EventEopsBean) event.data;
            for (int i = 0; i < componentsLayout.getChildCount(); i++) {
                View view = componentsLayout.getChildAt(i);
                if (view.getTag() == null) {
                    continue;
                }
                // The cast holds because createComponentView sets only String tags on views it
                // adds.
                if (((String) view.getTag()).equals("ApplyTableView")) {
                    ApplyTableView applyTableView = (ApplyTableView) view;
                    applyTableView.setEventEopsBean(eventEopsBean);
                    break;
                }
            }
        } else if (event.what == R.id.refresh_component_visibility) {
            // hideFields here is a local copy from the event and does not touch the field used
            // during setComponents.
            String hideFields = (String) event.data;
            LogDispatcher.debug(TAG, hideFields);
            ProcessFormUtils.updateComponentVisibility(componentsLayout, hideFields);
        } else if (event.what == R.id.web_page_finished) {
            /* 网页加载完成后隐藏loading */
            hideLoading();
        }
    }

    @Override
    public void initView() {
        // 注册
        EventBus.getDefault().register(this);
        // Fields looked up here are used by later callbacks, so initView must run before any
        // presenter result arrives.
        componentsLayout = ViewFinder.find(this, R.id.ll_components);
        empNameView = ViewFinder.find(this, R.id.tv_emp_name);
        empNoView = ViewFinder.find(this, R.id.tv_emp_no);
        empJobView = ViewFinder.find(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.find(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.find(this, R.id.tv_emp_org_full);
        attendanceDateView = ViewFinder.find(this, R.id.tv_add_attendance_date);
        titleBar = ViewFinder.find(this, R.id.ctb_apply_oa_process);
        scrollView = ViewFinder.find(this, R.id.nsv);
        containerLayout = ViewFinder.find(this, R.id.fl_container);
        titleBar.setOnBackClickListener(this);
        ViewFinder.find(this, R.id.tv_submit).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_reset).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new ProcessFormPresenter(this);
        // Both starters put extras, so getExtras is non-null for them; a launch with no extras
        // would throw here.
        processTypeBean = (OAProcessBean.ProcessTypeBean) getIntent().getExtras().getSerializable(PROCESS_TYPE_BEAN);
        processId = getIntent().getExtras().getString(PROCESS_ID);
        titleBar.setTitle(processTypeBean.getProcessInstName());
        // Loading stays visible through the path request that follows; the reply comes back
        // through setNewProcessPath or getNewProcessPathFailed.
        showLoading();
        // 查询流程节点路径，获取app端oa表单地址
        presenter.loadProcessPath("", processTypeBean.getProcessDefName(), "handler");
        // 记录到最近使用
        if (processTypeBean.getProcessDefName() != null && processTypeBean.getIconName() != null &&
                processTypeBean.getProcessInstName() != null) {
            // Recorded as recently used only when definition name, icon and instance name are all
            // non-null.
            ActionProbeHelper.addRecentlyUsed("1", processTypeBean.getProcessDefName(), processTypeBean.getIconName(),
                    processTypeBean.getProcessInstName());
        }
    }

    // 走app原生表单：加载人员信息及服务器日期
    private void loadNativeForm() {
        // The native form path, reached when the process path has no app URL or its request
        // failed.
        showNativeView(true);
        // A cached employee is shown at once; otherwise the network result reaches setEmpInfo,
        // which also triggers the component request, so components always load after employee
        // info.
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // The server date is requested in parallel with employee info and only fills
        // attendanceDateView.
        presenter.loadServerDate();
    }

    /**
     * Called from setEmpInfo; processId may be null for a fresh application.
     */
    private void requestComponents() {
        presenter.loadComponents(processTypeBean.getProcessDefName(), PrefUtils.getEmpId(), processId);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps on the same view are dropped before any action runs.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            // 表单数据未加载出来的情况下不允许提交
            if (rootComponent == null) {
                // rootComponent is set only when setComponents received a non-empty list.
                ToastUtils.show("获取流程表单数据失败，请退出重新加载页面");
                return;
            }
            // 遍历组件点击提交时执行必填项的判断，如有错误中断该提交方法
            for (ComponentHolder component : components) {
                // Each holder checks its own required state; the first invalid one aborts the
                // submit with no confirm dialog.
                if (!component.isValid()) {
                    return;
                }
            }
            showSubmitConfirm();
        } else if (id == R.id.tv_reset) {
            showResetConfirm();
        }
    }

    @Override
    public void setErrorPrompt(String error) {
        // The dialog cannot be cancelled, and its only button closes the screen, so any error
        // reported here ends the flow.
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent(error);
        dialog.setSingleButton("确定", (dialog1, v) -> finish());
        dialog.setTitle("提示");
        dialog.showWithCancelable(false);
    }

    /**
     * 获取信息失败
     */
    @Override
    public void getEmpInfoFailed() {
        // Hides the loader first so the blocking dialog is the only thing left on screen.
        hideLoading();
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                // 发送获取人员信息事件
                EventPoster.post(R.id.get_emp_info, null);
                // The get_emp_info event is posted before finishing, so another listener can fetch
                // the employee info again.
                ApplyOAProcessActivity.this.finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    /**
     * 拿到新的流程路径ProcessPathBean
     *
     * @param processPathBean
     */
    @Override
    public void setNewProcessPath(ProcessPathBean processPathBean) {
        // A non-empty app path selects web mode; an empty one falls back to the native form.
        if (!TextUtils.isEmpty(processPathBean.getActivityAppPath())) {
            showNativeView(false);
            // 用于跳转到OA原生表单
            newProcessPath = processPathBean;
            // 跳转到OA表单页面之前要先请求OA token
            presenter.loadUrlToken(PrefUtils.getEmpId());
        } else {
            // No token request happens on this branch, so setUrlToken only runs in web mode, where
            // newProcessPath is set.
            loadNativeForm();
        }
    }

    /**
     * 拿到urlToken
     *
     * @param token
     */
    @Override
    public void setUrlToken(String token) {
        // With org.json, putting a null value removes the key, so this object serializes to {} and
        // is passed as the fragment's JSON argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("processdefname", null);
            jsonObject.put("processInstID", null);
            jsonObject.put("activityId", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: a path "form" with token "t" becomes "form?token=t&yToken=" plus the app token;
        // a path "form?a=1" becomes "form?a=1&token=t&yToken=...". When the URL token is empty,
        // only yToken is appended, again choosing between "?" and "&".
        String url = newProcessPath.getActivityAppPath();
        if (!TextUtils.isEmpty(token)) {
            if (url.contains("?")) {
                url += "&" + "token=" + token;
            } else {
                url += "?" + "token=" + token;
            }
        }
        url = url + (url.contains("?") ? "&" : "?") + "yToken=" + PrefUtils.getToken();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing keeps a single web fragment in the container; the loader is hidden later by
        // the web_page_finished event.
        transaction.replace(R.id.fl_container, WebViewFragment.newInstanceWithTitle(url, jsonObject.toString(), false));
        // Committing while allowing state loss lets the fragment be attached even if the token
        // arrives after the activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取新的流程路径失败，则走app原生表单
     */
    @Override
    public void getNewProcessPathFailed() {
        // Any path failure degrades to the native form instead of showing an error.
        loadNativeForm();
    }

    private void showNativeView(boolean isNative) {
        // Exactly one of the web container and the native scroll view is visible at a time.
        containerLayout.setVisibility(isNative ? View.GONE : View.VISIBLE);
        scrollView.setVisibility(isNative ? View.VISIBLE : View.GONE);
    }

    private void showSubmitConfirm() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认提交");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                // All uploads and the final submission start from here, after validation already
                // passed in onClick.
                submitForm();
            }
        });
        dialog.showWithCancelable(true);
    }

    private void showResetConfirm() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认重置");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                dialog.dismiss();
                // Each widget clears its own inputs; the collected file and URL maps are then
                // dropped so a later submit starts empty.
                for (ComponentHolder component : components) {
                    component.refresh();
                }
                resetFormData();
            }
        });
        dialog.showWithCancelable(true);
    }

    private void resetFormData() {
        // New map instances replace the old ones; also used after a failed build or upload, so a
        // retry does not reuse half-filled URL arrays.
        imageJsonArrays = new LinkedHashMap<>();
        imageFiles = new LinkedHashMap<>();
        annexJsonArrays = new LinkedHashMap<>();
        annexFiles = new LinkedHashMap<>();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * 显示当前人员信息
     *
     * @param empInfo
     */
    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        // Runs before the try, so components are requested even if filling the header views
        // throws.
        requestComponents();
        try {
            // 存放到本地
            if (this.empInfo == null) {
                // Saved to preferences only when nothing was cached, that is when this info came
                // from the network.
                PrefUtils.setEmpInfo(empInfo);
            }
            this.empInfo = empInfo;
            empNameView.setText(empInfo.getEmpname());
            empNoView.setText("(" + empInfo.getUserid() + ")");
            empJobView.setText(empInfo.getPosiname());
            empOrgView.setText(empInfo.getCompanyname());
            empOrgFullView.setText(empInfo.getOrgname());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setDate(long dateMillis) {
        // dateMillis is the server-provided time, not the device clock.
        attendanceDateView.setText(DateUtils.formatDate(dateMillis));
    }

    @Override
    public void setComponents(List<ComponentBean> componentBeans) {
        /* 是否需要定位（含带水印的图片控件） */
        boolean flag = false;
        // An empty or null list leaves rootComponent null, so later submits are refused in
        // onClick.
        if (CollectionUtils.isNotEmpty(componentBeans)) {
            rootComponent = componentBeans.get(0);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by every widget: 10dp top margin and 12dp on
            // both sides, converted to pixels.
            layoutParams.topMargin = DensityUtils.dp2px(this, 10.0F);
            layoutParams.rightMargin = DensityUtils.dp2px(this, 12.0F);
            layoutParams.leftMargin = DensityUtils.dp2px(this, 12.0F);
            for (int i = 0; i < componentBeans.size(); i++) {
                ComponentBean componentBean = componentBeans.get(i);
                String vModel = componentBean.getVModel();
                // Location is needed only when some image upload component has a vModel containing
                // "watermark"; the flag is checked once after all widgets are built.
                if ("imgupload".equals(componentBean.getModelType()) && vModel != null && vModel.contains("watermark")) {
                    flag = true;
                }
                View view = createComponentView(componentBean);
                // createComponentView returns null for unknown model types, so those components
                // are neither shown nor validated nor submitted.
                if (view == null) {
                    continue;
                }
                view.setLayoutParams(layoutParams);
                componentsLayout.addView(view);
                /* tagStatus为3的字段隐藏 */
                if ("3".equals(componentBean.getTagStatus())) {
                    // Hidden widgets stay in componentsLayout, so submitForm still collects their
                    // values.
                    view.setVisibility(View.GONE);
                }
            }
            // 由于显示/隐藏逻辑需等到页面所有控件都初始化完成后执行
            if (hideFields != null) {
                // Applied only after every widget exists because the hide list may name fields
                // declared after the select or checkbox that holds it.
                ProcessFormUtils.updateComponentVisibility(componentsLayout, hideFields);
                hideFields = null;
            }

            if (flag) {
                // Permissions are requested at most once per setComponents call, and only when a
                // watermark image field exists.
                requestLocationPermission();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // RxPermissions emits a single true only when every requested permission is granted; one
        // refusal yields false and the denial dialog.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            // Any failure while starting the location service is printed and
                            // swallowed, leaving address null.
                            locationHelper = AppConfig.INSTANCE.getLocService();
                            locationHelper.registerListener(locationListener);
                            BaiduLocationHelper.setLocationOption(locationHelper.getDefaultOption());
                            locationHelper.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Shown when any requested permission is refused, so no location updates
                        // start.
                        PermissionDialogHelper.showPermissionDeniedDialog(this, "定位", "外部存储");
                    }
                });
    }

    private View createComponentView(ComponentBean componentBean) {
        // A null model type would throw here, since switching on a null String raises
        // NullPointerException.
        switch (componentBean.getModelType()) {
            case "input":
                InputView inputView = new InputView(componentBean, this);
                // Each tag string must match a case label in submitForm and fillJsonByVModels,
                // which identify widget types by tag alone.
                inputView.setTag("InputView");
                components.add(inputView);
                return inputView;
            case "textarea":
                MultiInputView multiInputView = new MultiInputView(componentBean, this);
                multiInputView.setTag("MultiInputView");
                components.add(multiInputView);
                return multiInputView;
            case "number":
                NumberView numberView = new NumberView(componentBean, this);
                numberView.setTag("NumberView");
                components.add(numberView);
                return numberView;
            case "select":
                OptionView optionView = new OptionView(componentBean, this, false);
                optionView.setTag("OptionView");
                components.add(optionView);
                // A select replaces hideFields only with a non-empty value; the checkbox case
                // below requires only non-null, so an empty string from a checkbox replaces an
                // earlier value.
                if (!TextUtils.isEmpty(optionView.getHideField())) {
                    hideFields = optionView.getHideField();
                }
                return optionView;
            case "checkbox":
                MultiOptionView multiOptionView = new MultiOptionView(componentBean, this, false);
                multiOptionView.setTag("MultiOptionView");
                components.add(multiOptionView);
                if (multiOptionView.getHideField() != null) {
                    hideFields = multiOptionView.getHideField();
                }
                return multiOptionView;
            case "time":
            case "date":
                TimeView timeView = new TimeView(componentBean, this);
                timeView.setTag("TimeView");
                components.add(timeView);
                return timeView;
            case "rate":
                ScoreView scoreView = new ScoreView(componentBean, this);
                scoreView.setTag("ScoreView");
                components.add(scoreView);
                return scoreView;
            case "switch":
                SwitchView switchView = new SwitchView(componentBean, this);
                switchView.setTag("SwitchView");
                components.add(switchView);
                return switchView;
            case "slider":
                SeekBarView seekBarView = new SeekBarView(componentBean, this);
                seekBarView.setTag("SeekBarView");
                components.add(seekBarView);
                return seekBarView;
            case "text":
                TitleView titleView = new TitleView(componentBean, this);
                titleView.setTag("TitleView");
                components.add(titleView);
                return titleView;
            case "imgupload":
                /* 每个图片控件占用两个requestCode：选择图片用requestCode，拍照用requestCode+1 */
                componentBean.setRequestCode(imageRequestCode);
                // Example: with the counter at 0 this widget gets 0 for the album and 1 for the
                // camera; the next picture widget gets 2.
                SelectPictureView pictureView = new SelectPictureView(this, componentBean);
                pictureView.setTag("SelectPictureView");
                // Only the even album code is stored; the camera code is matched in
                // onActivityResult by subtracting one.
                selectPictureViews.put(imageRequestCode, pictureView);
                imageRequestCode = imageRequestCode + 2;
                components.add(pictureView);
                return pictureView;
            case "table":
                // getSubTags must be non-null here; each upload cell of the table takes codes from
                // the shared descending counter.
                ApplyTableView applyTableView = new ApplyTableView(componentBean, this, true);
                applyTableView.setTag("ApplyTableView");
                components.add(applyTableView);
                for (ComponentBean tableSubComponent : componentBean.getSubTags()) {
                    String modelType = tableSubComponent.getModelType();
                    // Example for an image cell with the counter at 65534: the cell bean gets
                    // 65533, both 65534 and 65533 route to this table, and the counter moves to
                    // 65532.
                    if ("fileupload".equals(modelType)) {
                        tableSubComponent.setRequestCode(annexRequestCode);
                        applyTableViews.put(annexRequestCode, applyTableView);
                        annexRequestCode = annexRequestCode - 1;
                    } else if ("imgupload".equals(modelType)) {
                        tableSubComponent.setRequestCode(annexRequestCode - 1);
                        applyTableViews.put(annexRequestCode, applyTableView);
                        applyTableViews.put(annexRequestCode - 1, applyTableView);
                        annexRequestCode = annexRequestCode - 2;
                    }
                }
                return applyTableView;
            case "fileupload":
                // A top-level attachment widget takes the current descending code, e.g. 65534, and
                // leaves 65533 for the next widget.
                componentBean.setRequestCode(annexRequestCode);
                AnnexView annexView = new AnnexView(this, componentBean);
                annexView.setTag("AnnexView");
                components.add(annexView);
                annexViews.put(annexRequestCode, annexView);
                annexRequestCode = annexRequestCode - 1;
                return annexView;
            case "userInput":
            case "deptInput":

                // The picker receives its request code through the constructor rather than the
                // bean.
                EmpAndOrgView empAndOrgView = new EmpAndOrgView(this, annexRequestCode, componentBean);
                // Tagged with the model type itself, so "userInput" and "deptInput" are the tags
                // matched in the later switches.
                empAndOrgView.setTag(componentBean.getModelType());
                components.add(empAndOrgView);
                empAndOrgViews.put(annexRequestCode, empAndOrgView);
                annexRequestCode = annexRequestCode - 1;
                return empAndOrgView;
            case "ssqInput":
                AddressView addressView = new AddressView(componentBean, this);
                addressView.setTag("AddressView");
                components.add(addressView);
                return addressView;
            case "apiSelect":
                APIOptionView apiOptionView = new APIOptionView(componentBean, this);
                apiOptionView.setTag("APIOptionView");
                apiOptionView.setOnMyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dataFromParam lists vModel names separated by commas; their current
                        // values become the params of the option request.
                        String dataFrom = componentBean.getDataFromParam();
                        if (TextUtils.isEmpty(dataFrom)) {
                            // 必传参数为空时，直接调用接口，不传params
                            apiOptionView.showOptions(null, null);
                        } else {
                            // Example: "a,b" produces the list [a, b], so the request gets a JSON
                            // object with keys a and b taken from the matching widgets.
                            List<String> strings = Arrays.asList(dataFrom.split(","));
                            JSONObject jsonObject = new JSONObject();
                            fillJsonByVModels(strings, jsonObject);
                            apiOptionView.showOptions(jsonObject.toString(), null);
                        }
                    }
                });
                components.add(apiOptionView);
                return apiOptionView;
            default:
        }
        return null;
    }

    /**
     * els请求接口中拼接必传参数params
     *
     * @param strings
     * @param jsonObject
     */
    private void fillJsonByVModels(List<String> strings, JSONObject jsonObject) {
        // Walks the laid-out widgets by tag and copies values only for vModels in strings; widgets
        // tagged for pictures, attachments, tables or API options are not handled, so those names
        // never appear.
        try {
            for (int i = 0; i < componentsLayout.getChildCount(); i++) {
                View view = componentsLayout.getChildAt(i);
                if (view.getTag() == null) {
                    continue;
                }
                // A JSONException ends the walk, leaving whatever keys were already added in
                // jsonObject.
                String tag = (String) view.getTag();
                switch (tag) {
                    case "InputView":
                        InputView inputView = (InputView) view;
                        if (strings.contains(inputView.getComponentBean().getVModel())) {
                            jsonObject.put(inputView.getComponentBean().getVModel(), inputView.getText());
                        }
                        break;
                    case "MultiInputView":
                        MultiInputView multiInputView = (MultiInputView) view;
                        if (strings.contains(multiInputView.getComponentBean().getVModel())) {
                            jsonObject.put(multiInputView.getComponentBean().getVModel(), multiInputView.getText());
                        }
                        break;
                    case "NumberView":
                        NumberView numberView = (NumberView) view;
                        if (strings.contains(numberView.getComponentBean().getVModel())) {
                            jsonObject.put(numberView.getComponentBean().getVModel(), numberView.getNum());
                        }
                        break;
                    case "OptionView":
                        OptionView optionView = (OptionView) view;
                        if (strings.contains(optionView.getComponentBean().getVModel())) {
                            jsonObject.put(optionView.getComponentBean().getVModel(), optionView.getOptionParam());
                        }
                        break;
                    case "MultiOptionView":
                        MultiOptionView multiOptionView = (MultiOptionView) view;
                        if (strings.contains(multiOptionView.getComponentBean().getVModel())) {
                            jsonObject.put(multiOptionView.getComponentBean().getVModel(), multiOptionView.getMultiOptionParam());
                        }
                        break;
                    case "TimeView":
                        TimeView timeView = (TimeView) view;
                        if (strings.contains(timeView.getComponentBean().getVModel())) {
                            jsonObject.put(timeView.getComponentBean().getVModel(), timeView.getTime());
                        }
                        break;
                    case "ScoreView":
                        ScoreView scoreView = (ScoreView) view;
                        if (strings.contains(scoreView.getComponentBean().getVModel())) {
                            jsonObject.put(scoreView.getComponentBean().getVModel(), scoreView.getScore());
                        }
                        break;
                    case "SwitchView":
                        SwitchView switchView = (SwitchView) view;
                        if (strings.contains(switchView.getComponentBean().getVModel())) {
                            jsonObject.put(switchView.getComponentBean().getVModel(), switchView.isSwitchOn());
                        }
                        break;
                    case "SeekBarView":
                        SeekBarView seekBarView = (SeekBarView) view;
                        if (strings.contains(seekBarView.getComponentBean().getVModel())) {
                            jsonObject.put(seekBarView.getComponentBean().getVModel(), seekBarView.getProgress());
                        }
                        break;
                    case "TitleView":
                        TitleView titleView = (TitleView) view;
                        if (strings.contains(titleView.getComponentBean().getVModel())) {
                            jsonObject.put(titleView.getComponentBean().getVModel(), titleView.getText());
                        }
                        break;
                    case "userInput":
                    case "deptInput":
                        EmpAndOrgView empAndOrgView = (EmpAndOrgView) view;
                        if (strings.contains(empAndOrgView.getComponentBean().getVModel())) {
                            jsonObject.put(empAndOrgView.getComponentBean().getVModel(), empAndOrgView.getSelectString());
                        }
                        break;
                    // This case falls through into default, which only breaks.
                    case "AddressView":
                        AddressView addressView = (AddressView) view;
                        if (strings.contains(addressView.getComponentBean().getVModel())) {
                            jsonObject.put(addressView.getComponentBean().getVModel(), addressView.getApplyData());
                        }
                    default:
                        break;
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void applyOAProcessSuccess() {
        // After the success toast, a refresh_sended message is posted before the screen closes.
        ToastUtils.show("流程提交成功");
        EventPoster.postMessage("refresh_sended");
        finish();
    }

    private void submitForm() {
        // The loader stays visible through uploads and the final request; failure paths hide it.
        showLoading();
        // Only the total is reset here; uploadedCount is reset later and only when uploads are
        // needed.
        totalUploadCount = 0;
        /* 是否包含需上传的图片或附件 */
        boolean hasImage = false;
        boolean hasAnnex = false;
        // Set only after every field and busJson are written; the finally block uses it to tell a
        // complete build from one cut short by JSONException.
        boolean formBuilt = false;
        formJson = new JSONObject();
        busJson = new JSONObject();
        try {
            formJson.put("formId", rootComponent.getFormId());
            // The employee id is written twice, as empId and applyId, and empInfo must already be
            // loaded.
            formJson.put("empId", empInfo.getUserid());
            formJson.put("empName", empInfo.getEmpname());
            formJson.put("applyId", empInfo.getUserid());
            formJson.put("token", PrefUtils.getToken());
            // Every tagged child contributes, including widgets hidden by tagStatus or hide
            // fields.
            for (int i = 0; i < componentsLayout.getChildCount(); i++) {
                View view = componentsLayout.getChildAt(i);
                if (view.getTag() == null) {
                    continue;
                }
                String tag = (String) view.getTag();
                switch (tag) {
                    case "InputView":
                        InputView inputView = (InputView) view;
                        busJson.put(inputView.getComponentBean().getVModel(), inputView.getText());
                        break;
                    case "MultiInputView":
                        MultiInputView multiInputView = (MultiInputView) view;
                        busJson.put(multiInputView.getComponentBean().getVModel(),
                                multiInputView.getText());
                        break;
                    case "NumberView":
                        NumberView numberView = (NumberView) view;
                        busJson.put(numberView.getComponentBean().getVModel(), numberView.getNum());
                        break;
                    case "OptionView":
                        OptionView optionView = (OptionView) view;
                        busJson.put(optionView.getComponentBean().getVModel(),
                                optionView.getOptionParam());
                        break;
                    case "MultiOptionView":
                        MultiOptionView multiOptionView = (MultiOptionView) view;
                        busJson.put(multiOptionView.getComponentBean().getVModel(),
                                multiOptionView.getMultiOptionParam());
                        break;
                    case "TimeView":
                        TimeView timeView = (TimeView) view;
                        busJson.put(timeView.getComponentBean().getVModel(),
                                timeView.getTime());
                        break;
                    case "ScoreView":
                        ScoreView scoreView = (ScoreView) view;
                        busJson.put(scoreView.getComponentBean().getVModel(), scoreView.getScore());
                        break;
                    case "SwitchView":
                        SwitchView switchView = (SwitchView) view;
                        busJson.put(switchView.getComponentBean().getVModel(), switchView.isSwitchOn());
                        break;
                    case "SeekBarView":
                        SeekBarView seekBarView = (SeekBarView) view;
                        busJson.put(seekBarView.getComponentBean().getVModel(),
                                seekBarView.getProgress());
                        break;
                    case "TitleView":
                        TitleView titleView = (TitleView) view;
                        busJson.put(titleView.getComponentBean().getVModel(), titleView.getText());
                        break;
                    case "userInput":
                    case "deptInput":
                        EmpAndOrgView empAndOrgView = (EmpAndOrgView) view;
                        busJson.put(empAndOrgView.getComponentBean().getVModel(), empAndOrgView.getSelectString());
                        break;
                    case "SelectPictureView":
                        /* 待上传的图片加入imageFiles，末尾的空白项不计入上传数量 */
                        SelectPictureView pictureView = (SelectPictureView) view;
                        // Pictures count only when the list is non-empty and its first entry has a
                        // local or remote path.
                        if (CollectionUtils.isNotEmpty(pictureView.getImagePaths())
                                && (!TextUtils.isEmpty(pictureView.getImagePaths().get(0).getLocalPath()) ||
                                !TextUtils.isEmpty(pictureView.getImagePaths().get(0).getFilePath()))) {
                            List<FileBean> fileBeanList = pictureView.getImagePaths();
                            imageFiles.put(pictureView.getComponentBean(), fileBeanList);
                            // A trailing entry with neither path is excluded from the count.
                            // Example: three entries whose last is blank add 2 to
                            // totalUploadCount.
                            int localPathSize = TextUtils.isEmpty(fileBeanList.get(fileBeanList.size() - 1).getLocalPath()) &&
                                    TextUtils.isEmpty(fileBeanList.get(fileBeanList.size() - 1).getFilePath()) ?
                                    fileBeanList.size() - 1 : fileBeanList.size();
                            totalUploadCount += localPathSize;
                            hasImage = true;
                        }
                        break;
                    case "AddressView":
                        AddressView addressView = (AddressView) view;
                        busJson.put(addressView.getComponentBean().getVModel(), addressView.getApplyData());
                        break;
                    case "APIOptionView":
                        APIOptionView apiOptionView = (APIOptionView) view;
                        busJson.put(apiOptionView.getComponentBean().getVModel(), apiOptionView.getOptionParam());
                        break;
                    case "AnnexView":
                        AnnexView annexView = (AnnexView) view;
                        // Every attachment entry counts, with no blank-slot exclusion as for
                        // pictures.
                        List<FileBean> list = annexView.getList();
                        if (CollectionUtils.isNotEmpty(list)) {
                            hasAnnex = true;
                            annexFiles.put(annexView.getComponentBean(), list);
                            totalUploadCount += list.size();
                        }
                        break;
                    case "ApplyTableView":
                        ApplyTableView applyTableView = (ApplyTableView) view;
                        // Each inner list is one table row; row m becomes the m-th object of the
                        // JSON array, which uploadFileSuccess later finds through the bean's row.
                        List<List<ComponentBean>> componentBeanList = applyTableView.getComponentBeanList();
                        JSONArray jsonArray = new JSONArray();
                        for (int m = 0; m < componentBeanList.size(); m++) {
                            List<ComponentBean> beans = componentBeanList.get(m);
                            JSONObject jsonObject = new JSONObject();
                            for (int n = 0; n < beans.size(); n++) {
                                ComponentBean component = beans.get(n);
                                // Plain cell types send their saved value unchanged; upload cells
                                // are left out here and filled in after uploading.
                                switch (component.getModelType()) {
                                    case "input":
                                    case "textarea":
                                    case "number":
                                    case "select":
                                    case "checkbox":
                                    case "time":
                                    case "date":
                                    case "rate":
                                    case "switch":
                                    case "slider":
                                    case "text":
                                    case "userInput":
                                    case "deptInput":
                                        jsonObject.put(component.getVModel(), component.getSavedValue());
                                        break;
                                    // A malformed saved value makes the JSONArray constructor
                                    // throw, which aborts the whole build through the catch below.
                                    case "ssqInput":
                                        // Address cells keep their value as a JSON array string,
                                        // and it is sent as a real array; an empty cell as an empty one.
                                        jsonObject.put(component.getVModel(), new JSONArray(TextUtils.isEmpty(component.getSavedValue()) ? "[]" : component.getSavedValue()));
                                        break;
                                    case "imgupload":
                                        // Records the row index on the bean so the uploaded URL
                                        // array can be inserted into the matching row object.
                                        component.setRow(m);
                                        List<FileBean> list1 = component.getFileList();
                                        if (CollectionUtils.isNotEmpty(list1) && (!TextUtils.isEmpty(list1.get(0).getLocalPath())
                                                || !TextUtils.isEmpty(list1.get(0).getFilePath()))) {
                                            imageFiles.put(component, list1);
                                            // Same counting rule as for top-level pictures: a
                                            // blank trailing cell entry is not counted.
                                            int localPathSize = TextUtils.isEmpty(list1.get(list1.size() - 1).getLocalPath()) &&
                                                    TextUtils.isEmpty(list1.get(list1.size() - 1).getFilePath()) ?
                                                    list1.size() - 1 : list1.size();
                                            totalUploadCount += localPathSize;
                                            hasImage = true;
                                        }
                                        break;
                                    case "fileupload":
                                        // The row is stored the same way for attachment cells.
                                        component.setRow(m);
                                        List<FileBean> list2 = component.getFileList();
                                        if (CollectionUtils.isNotEmpty(list2)) {
                                            hasAnnex = true;
                                            annexFiles.put(component, list2);
                                            totalUploadCount += list2.size();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Rows are appended in order, so array index equals the row recorded
                            // on each upload cell.
                            jsonArray.put(jsonObject);
                        }
                        // Stored before uploads start, so uploadFileSuccess can read this array
                        // back with getJSONArray.
                        busJson.put(applyTableView.getComponentBean().getVModel(), jsonArray);
                        break;
                }
            }
            // Written now, and again after uploads, because the upload callback adds arrays into
            // the same busJson.
            formJson.put("busJson", busJson);
            formBuilt = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            /* 包含表格中的图片/附件 */
            if (!formBuilt) {
                // A failed build hides the loader, reports the error and clears the collected file
                // maps.
                hideLoading();
                ToastUtils.show("表单数据有误，提交失败");
                resetFormData();
            } else if (hasImage || hasAnnex) {
                // Zeroed before any upload or direct success call, since those calls increment it.
                uploadedCount = 0;
                //上传图片
                if (hasImage) {
                    // Entries with only a remote path are reported immediately through
                    // uploadFileSuccess and still count toward the total; entries with neither
                    // path are skipped, matching the excluded trailing blank.
                    for (ComponentBean key : imageFiles.keySet()) {
                        List<FileBean> fileBeans = imageFiles.get(key);
                        for (int j = 0; j < fileBeans.size(); j++) {
                            if (!TextUtils.isEmpty(fileBeans.get(j).getLocalPath())) {
                                // The presenter reports completion through uploadFileSuccess or
                                // uploadFileFailed with the same key and index.
                                presenter.uploadFile(this, fileBeans.get(j).getLocalPath(),
                                        true, fileBeans.get(j).getFileName(), key, j);
                            } else if (!TextUtils.isEmpty(fileBeans.get(j).getFilePath())) {
                                // If every file already has a remote path, the last of these
                                // direct calls reaches the total and submits the form
                                // synchronously inside this loop.
                                uploadFileSuccess(fileBeans.get(j).getFilePath(), true, fileBeans.get(j).getFileName()
                                        , key, j);
                            }
                        }
                    }
                }
                // 上传附件
                if (hasAnnex) {
                    // Attachments check the remote path first: an already-uploaded file is
                    // reported directly, anything else is uploaded from its local path.
                    for (ComponentBean key : annexFiles.keySet()) {
                        List<FileBean> fileBeans = annexFiles.get(key);
                        for (int k = 0; k < fileBeans.size(); k++) {
                            if (!TextUtils.isEmpty(fileBeans.get(k).getFilePath())) {
                                uploadFileSuccess(fileBeans.get(k).getFilePath(), false, fileBeans.get(k).getFileName()
                                        , key, k);
                            } else {
                                presenter.uploadFile(this, fileBeans.get(k).getLocalPath(),
                                        false, fileBeans.get(k).getFileName(), key, k);
                            }
                        }
                    }
                }
            } else {
                // 不包含图片/附件，直接提交
                presenter.applyOAProcess(formJson.toString());
            }
        }
    }

    /**
     * 将上传成功的图片/附件放入JSONArray，临时保存
     */
    @Override
    public void uploadFileSuccess(String url, boolean isImage, String name, ComponentBean componentBean,
                                  int fileIndex) {
        // Incremented before any JSON work, so a JSONException below still counts this file toward
        // the total.
        uploadedCount++;
        try {
            // Each file becomes a {name, url} object in the array kept for its component bean.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("url", url);
            JSONArray jsonArray;
            if (isImage) {
                // One array per bean is created on first use and reused for that component's later
                // files.
                if (imageJsonArrays.get(componentBean) == null) {
                    jsonArray = new JSONArray();
                    imageJsonArrays.put(componentBean, jsonArray);
                } else {
                    jsonArray = imageJsonArrays.get(componentBean);
                }
            } else {
                if (annexJsonArrays.get(componentBean) == null) {
                    jsonArray = new JSONArray();
                    annexJsonArrays.put(componentBean, jsonArray);
                } else {
                    jsonArray = annexJsonArrays.get(componentBean);
                }
            }
            // Placing by index keeps the original file order even when uploads finish out of
            // order; org.json pads gaps with nulls, e.g. index 1 first gives [null, f1], then
            // index 0 fills [f0, f1].
            jsonArray.put(fileIndex, jsonObject);
            // Only the callback that brings the count to the total merges the arrays and submits;
            // earlier callbacks just store their entry.
            if (uploadedCount == totalUploadCount) {
                // 该表单中有过上传图片的行为
                if (imageJsonArrays.size() > 0) {
                    for (ComponentBean key : imageJsonArrays.keySet()) {
                        // 非表格内的图片数据
                        if (TextUtils.isEmpty(key.getParentVModel())) {
                            // A top-level component's array is stored under its own vModel in
                            // busJson.
                            busJson.put(key.getVModel(), imageJsonArrays.get(key));
                        } else {
                            // A table cell's array goes into the row object at key.getRow() inside
                            // the table's array, relying on the row recorded in submitForm.
                            JSONArray jsonArray1 = busJson.getJSONArray(key.getParentVModel());
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(key.getRow());
                            jsonObject1.put(key.getVModel(), imageJsonArrays.get(key));
                        }
                    }
                }
                // 该表单中有过上传附件的行为
                if (annexJsonArrays.size() > 0) {
                    // Attachment arrays are merged with the same top-level or table-row rule as
                    // images.
                    for (ComponentBean key : annexJsonArrays.keySet()) {
                        if (TextUtils.isEmpty(key.getParentVModel())) {
                            busJson.put(key.getVModel(), annexJsonArrays.get(key));
                        } else {
                            JSONArray jsonArray1 = busJson.getJSONArray(key.getParentVModel());
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(key.getRow());
                            jsonObject1.put(key.getVModel(), annexJsonArrays.get(key));
                        }
                    }
                }
                // Re-putting the same busJson keeps formJson current before it is serialized for
                // the request.
                formJson.put("busJson", busJson);
                presenter.applyOAProcess(formJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFileFailed(boolean isImage) {
        // One failed file stops the submit from the user's view: the loader hides and the
        // collected maps are cleared.
        hideLoading();
        if (isImage) {
            ToastUtils.show("上传图片失败");
        } else {
            ToastUtils.show("上传附件失败");
        }
        // Cleared maps mean a retry rebuilds the file lists and URL arrays from the widgets.
        resetFormData();
    }

    /**
     * 根据请求码将页面返回结果分发给对应的控件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only for RESULT_OK; cancelled pickers leave the widgets unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Lookup order is table, attachment, person/department picker, album and then camera,
            // so a code registered by a table wins over any other map.
            if (applyTableViews.get(requestCode) != null) {
                ApplyTableView applyTableView = applyTableViews.get(requestCode);
                applyTableView.handleActivityResult(requestCode, data);
            } else if (annexViews.get(requestCode) != null) {
                // Attachment widgets handle their own selected-file intent.
                AnnexView annexView = annexViews.get(requestCode);
                annexView.handleSelectedFiles(data);
            } else if (empAndOrgViews.get(requestCode) != null) {
                // The picker returns its selection as a JSON string under "eopsBeanList", parsed
                // with the app's Gson into result beans.
                EmpAndOrgView empAndOrgView = empAndOrgViews.get(requestCode);
                String modelType = empAndOrgView.getComponentBean().getModelType();
                Gson gson = JsonUtil.getGson();
                String jsonData = data.getStringExtra("eopsBeanList");
                java.lang.reflect.Type type = new TypeToken<List<SearchEmpResultBean.EopsBean>>() {
                }.getType();
                List<SearchEmpResultBean.EopsBean> eopsBeanList = gson.fromJson(jsonData, type);
                // Single and multiple selections give the same text: "name-id" entries joined by
                // commas. Example: employees A/1 and B/2 give "A-1,B-2"; an empty list gives "".
                if (eopsBeanList.size() == 1) {
                    if ("userInput".equals(modelType)) {
                        empAndOrgView.setSelectString(eopsBeanList.get(0).getEmpName() + "-" +
                                eopsBeanList.get(0).getEmpId());
                    } else {
                        empAndOrgView.setSelectString(eopsBeanList.get(0).getOrgName() + "-" +
                                eopsBeanList.get(0).getOrgId());
                    }
                } else {
                    // Department pickers use organization name and id; person pickers use employee
                    // name and id.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < eopsBeanList.size(); i++) {
                        SearchEmpResultBean.EopsBean bean = eopsBeanList.get(i);
                        if ("userInput".equals(modelType)) {
                            stringBuilder.append(bean.getEmpName()).append("-").append(bean.getEmpId());
                        } else {
                            stringBuilder.append(bean.getOrgName()).append("-").append(bean.getOrgId());
                        }
                        // The comma is skipped after the final entry, so the text never ends with
                        // a separator.
                        if (i != eopsBeanList.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    empAndOrgView.setSelectString(stringBuilder.toString());
                }
                // The parsed beans are kept on the widget as well as the display text.
                empAndOrgView.setEopsBeanList(eopsBeanList);
            } else if (selectPictureViews.get(requestCode) != null) {
                // An even album code matches the widget's own key directly.
                SelectPictureView pictureView = selectPictureViews.get(requestCode);
                pictureView.onAlbumResult(data);
            } else if (selectPictureViews.get(requestCode - 1) != null) {
                // A camera code is one above the widget's even key, e.g. camera code 3 routes to
                // the widget stored at 2.
                SelectPictureView pictureView = selectPictureViews.get(requestCode - 1);
                pictureView.onPhotoCaptured();
            }
        }
    }

    /**
     * Returns null until a location fix succeeds, or always when location was never started.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Registered on the shared location service in requestLocationPermission and removed in
     * onDestroy.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Failed fixes are ignored, so the last address is kept. address stays null
            // until the first usable fix.
            if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation)) {
                // Province, city, district, street and street number are concatenated with no
                // separator.
                address = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() +
                        bdLocation.getStreetNumber();
            }
        }
    };
}
