/*
 * Shows an employee's details for an income or employment certificate and submits the application,
 * choosing between the two by matching the title extra against "收入证明" or "在职证明". start packs title
 * and messageId into the Intent that initView reads back, and initData asks IncomeApplyPresenter
 * for the detail using the current time-type key. The reply lands in getIncomeDeatilSuccess, which
 * keeps it in incomeApply and rebuilds the rows given to CertificateApplyAdapter. Picking a time
 * type updates timeTypeKey and timeTypeLabel and fetches again. Submitting builds a request from
 * incomeApply and the chosen reason, and the returned path is opened once storage permission is
 * granted.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.activity.FileDisplayActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.IncomeApplyBean;
import com.prisalin.yunshome.mine.bean.requestDao.IncomeApplyRequestDao;
import com.prisalin.yunshome.mine.bean.requestDao.JobApplyRequestDao;
import com.prisalin.yunshome.mine.bean.resumebean.CerApplyBean;
import com.prisalin.yunshome.mine.custom.XCDropDownListView;
import com.prisalin.yunshome.mine.certificate.adapter.CertificateApplyAdapter;
import com.prisalin.yunshome.mine.presenter.IncomeApplyPresenter;
import com.prisalin.yunshome.common.utils.AmountUtils;
import com.prisalin.yunshome.mine.view.IncomeApplyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A title other than the two certificate names sends no detail request and shows no rows, and a
 * submit then stops at the "数据异常" toast because incomeApply stays null.
 */
@Instrumented
public class CertificateApplyActivity extends BaseMvpActivity<IncomeApplyPresenter> implements View.OnClickListener, IncomeApplyView {

    /**
     * 标题
     */
    private String title;

    /**
     * 消息id
     */
    private String messageId;

    /**
     * 申请事由
     */
    private ArrayList<String> reasons;

    /**
     * 申请显示数据
     */
    private ArrayList<CerApplyBean> certificateItems;

    /**
     * 申请适配器
     */
    private CertificateApplyAdapter adapter;

    /**
     * 收入证明
     */
    private IncomeApplyBean incomeApply;

    /**
     * 时间类型
     */
    private String timeTypeKey;

    /**
     * 时间类型
     */
    private String timeTypeLabel;

    /**
     * 证明数据
     */
    private IncomeApplyPresenter incomeApplyPresenter;

    /**
     * 权限
     */
    private RxPermissions permissions;

    /**
     * 时间选择控件
     */
    OptionsPickerView pickerView;

    /**
     * Labels shown by the time picker, whose returned index is looked up here; index 0 pairs with
     * key "yearAverage", 1 with "halfYearAverage" and 2 with "year".
     */
    private List<String> timeOptions = new ArrayList<>(Arrays.asList("最近12个月平均", "最近6个月平均", "最近12个月"));

    /**
     * 标题栏
     */
    private CommonTitleBar titleBar;

    /**
     * 项目列表控件
     */
    private RecyclerView recyclerView;

    /**
     * 提交按钮
     */
    private TextView submitView;

    /**
     * 下拉列表
     */
    private XCDropDownListView dropDownView;

    @Override
    public int getContentView() {
        return R.layout.mian_act_certificate_apply;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        recyclerView = findViewById(R.id.rcv_certificate_apply_info);
        submitView = findViewById(R.id.tv_certificate_apply_submit);
        titleBar = ViewFinder.find(this, R.id.ctb_certificate_apply_show);
        dropDownView = findViewById(R.id.drop_down_list_view);
        // initReasons writes the prompt and items into dropDownView, so it must run after that
        // view is found.
        initReasons();
        titleBar.setOnBackClickListener(this);

        submitView.setOnClickListener(this);
        Intent intent = getIntent();
        // The title decides which certificate every later branch handles, so it must match one of
        // the two names exactly; an absent title becomes "".
        this.title = intent.getExtras().getString("title", "");
        this.messageId = intent.getExtras().getString("messageId");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        permissions = new RxPermissions(this);
        // The default key and label match the first entry of timeOptions, so the fallback label
        // agrees with the default key.
        timeTypeKey = "yearAverage";
        timeTypeLabel = "最近12个月平均";
    }

    /**
     * 初始化事由
     */
    private void initReasons() {
        // Clearing rather than appending keeps repeated calls from listing the eight reasons
        // twice.
        if (null == reasons) {
            reasons = new ArrayList<>();
        } else {
            reasons.clear();
        }
        reasons.add("购房（贷款）");
        reasons.add("购车（贷款）");
        reasons.add("信用卡申请");
        reasons.add("出国签证");
        reasons.add("公积金业务办理");
        reasons.add("资格考试");
        reasons.add("继续教育");
        reasons.add("补贴申请");
        // "请选择" doubles as the "nothing chosen" marker that onClick checks before submitting.
        dropDownView.setPromptText("请选择");
        dropDownView.setItemsData(reasons);
    }

    @Override
    public void initData() {
        incomeApplyPresenter = new IncomeApplyPresenter(this);
        // Both certificate types fetch the same detail with the same arguments; any other title
        // loads nothing.
        if ("在职证明".equals(this.title)) {
            showLoading();
            incomeApplyPresenter.getIncomeDetail(PrefUtils.getEmpId(), timeTypeKey, messageId);
        } else if ("收入证明".equals(this.title)) {
            showLoading();
            incomeApplyPresenter.getIncomeDetail(PrefUtils.getEmpId(), timeTypeKey, messageId);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every exit, including the early returns, calls onClickEventEnd and trackViewOnClick so
        // each onClickEventEnter is paired.
        MethodInfo.onClickEventEnter(v, CertificateApplyActivity.class);
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_certificate_apply_submit) {
            // The reason sent is whatever the drop-down's prompt text holds, so an empty prompt or
            // the initial "请选择" means no reason was picked.
            if (TextUtils.isEmpty(dropDownView.getPromptText()) || "请选择".equals(dropDownView.getPromptText())) {
                ToastUtils.show("请选择申请事由");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The presenter is created only in initData, so a click before then does nothing.
            if (null == incomeApplyPresenter) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // incomeApply is filled only by a detail response, so submitting before one arrives
            // shows an error toast instead of sending blanks.
            if (null == incomeApply) {
                ToastUtils.show("数据异常");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if ("收入证明".equals(this.title)) {
                IncomeApplyRequestDao incomeApplyRequestDao = new IncomeApplyRequestDao();
                incomeApplyRequestDao.setEmplNum(PrefUtils.getEmpId());
                incomeApplyRequestDao.setName(incomeApply.getName());
                incomeApplyRequestDao.setNidNum(incomeApply.getNidNum());
                incomeApplyRequestDao.setHireDate(incomeApply.getHirDate());
                incomeApplyRequestDao.setDeptDesc(incomeApply.getDeptName());
                incomeApplyRequestDao.setPositionDesc(incomeApply.getPositionDesc());
                incomeApplyRequestDao.setId(messageId);
                // The label sent follows the time type reported in the response: mothYear
                // "halfYearAverage" sends "最近6个月平均", and an unknown or null value falls back to
                // the last label picked.
                if ("yearAverage".equals(incomeApply.getMothYear())) {
                    incomeApplyRequestDao.setTimeType("最近12个月平均");
                } else if ("halfYearAverage".equals(incomeApply.getMothYear())) {
                    incomeApplyRequestDao.setTimeType("最近6个月平均");
                } else if ("year".equals(incomeApply.getMothYear())) {
                    incomeApplyRequestDao.setTimeType("最近12个月");
                } else {
                    incomeApplyRequestDao.setTimeType(timeTypeLabel);
                }
                // The salary goes out twice as text: through AmountUtils.toChineseUpper for the
                // upper amount and unchanged for the lower amount.
                incomeApplyRequestDao.setAmtUpper(AmountUtils.toChineseUpper(incomeApply.getSalary() + ""));
                incomeApplyRequestDao.setAmtLower(incomeApply.getSalary() + "");
                incomeApplyRequestDao.setReason(dropDownView.getPromptText());
                incomeApplyRequestDao.setCompanyNmae(incomeApply.getCompanyDesc());
                incomeApplyRequestDao.setApplDate(incomeApply.getApplyDate());
                showLoading();
                incomeApplyPresenter.applyIncomeCer(incomeApplyRequestDao);
            } else if ("在职证明".equals(this.title)) {
                // The employment request carries no time type or salary, and it is the only one
                // given an application type, "JOB".
                JobApplyRequestDao jobApplyRequestDao = new JobApplyRequestDao();
                jobApplyRequestDao.setEmplNum(PrefUtils.getEmpId());
                jobApplyRequestDao.setName(incomeApply.getName());
                jobApplyRequestDao.setNidNum(incomeApply.getNidNum());
                jobApplyRequestDao.setHireDate(incomeApply.getHirDate());
                jobApplyRequestDao.setDeptDesc(incomeApply.getDeptName());
                jobApplyRequestDao.setPositionDesc(incomeApply.getPositionDesc());
                jobApplyRequestDao.setReason(dropDownView.getPromptText());
                jobApplyRequestDao.setCompanyNmae(incomeApply.getCompanyDesc());
                jobApplyRequestDao.setApplDate(incomeApply.getApplyDate());
                jobApplyRequestDao.setId(messageId);
                jobApplyRequestDao.setApplType("JOB");
                showLoading();
                incomeApplyPresenter.applyJobCer(jobApplyRequestDao);
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 时间类别选择
     *
     * @param position 位置
     */
    private void showTimePicker(final int position) {
        hideKeyboard();
        // The picker is rebuilt on each call; its custom layout's confirm button goes through
        // PickerConfirmListener, which hands the current choice to the select listener below.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // A selection is applied only while position still indexes certificateItems and
                // the adapter exists; otherwise it is dropped.
                if (!CollectionUtils.isEmpty(certificateItems)) {
                    if (certificateItems.size() > position) {
                        if (adapter != null) {
                            // options1 indexes timeOptions, so choosing the second wheel entry
                            // writes "最近6个月平均" into the tapped row and sets timeTypeKey to
                            // "halfYearAverage".
                            certificateItems.get(position).setValue(timeOptions.get(options1));
                            adapter.notifyDataSetChanged();

                            if ("最近12个月平均".equals(timeOptions.get(options1))) {
                                timeTypeKey = "yearAverage";
                                timeTypeLabel = "最近12个月平均";
                            } else if ("最近6个月平均".equals(timeOptions.get(options1))) {
                                timeTypeKey = "halfYearAverage";
                                timeTypeLabel = "最近6个月平均";
                            } else if ("最近12个月".equals(timeOptions.get(options1))) {
                                timeTypeKey = "year";
                                timeTypeLabel = "最近12个月";
                            }
                            if (null != incomeApplyPresenter) {
                                // The new key triggers a fresh detail request whose reply rebuilds
                                // every row, replacing the value written above; no loading dialog
                                // is shown for it.
                                incomeApplyPresenter.getIncomeDetail(PrefUtils.getEmpId(), timeTypeKey, messageId);
                            }
                        }
                    }
                }
            }

        })
                .setLayoutRes(R.layout.mine_layout_pick_view, v -> ViewFinder.find(v, R.id.tv_affair_sure).setOnClickListener(new PickerConfirmListener(this)))
                .isDialog(false)
                .setOutSideCancelable(true).build();
        // The wheel entries come from timeOptions, so its order defines what options1 means.
        pickerView.setPicker(timeOptions);
        Dialog mDialog = pickerView.getDialog();
        // Animation, bottom gravity and dimming apply only when the picker exposes a dialog with a
        // window.
        if (mDialog != null) {
            //合理的弹出方式
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Called on first load and after each time-type change, so it resets certificateItems and
     * refills it for the current title: eight rows either way, with the time-type row at index 5
     * on the income form.
     */
    @Override
    public void getIncomeDeatilSuccess(IncomeApplyBean incomeApplyBean) {
        // Kept for onClick, which builds the submit request from it.
        this.incomeApply = incomeApplyBean;
        if (null == certificateItems) {
            certificateItems = new ArrayList<>();
        } else {
            certificateItems.clear();
        }
        if ("收入证明".equals(this.title)) {
            certificateItems.add(new CerApplyBean("姓名", incomeApplyBean.getName()));

            if (TextUtils.isEmpty(incomeApplyBean.getNidNum())) {
                certificateItems.add(new CerApplyBean("身份证号", ""));
            } else {
                // IDs longer than six characters show all but the last six followed by six
                // asterisks, so an 18-character ID keeps its first 12; shorter values are shown as
                // they are.
                certificateItems.add(new CerApplyBean("身份证号", incomeApplyBean.getNidNum().length() > 6 ? incomeApplyBean.getNidNum().substring(0, incomeApplyBean.getNidNum().length() - 6) + "******" : incomeApplyBean.getNidNum()));
            }
            certificateItems.add(new CerApplyBean("入职日期", incomeApplyBean.getHirDate()));
            certificateItems.add(new CerApplyBean("部门", incomeApplyBean.getDeptName()));
            certificateItems.add(new CerApplyBean("职位", incomeApplyBean.getPositionDesc()));
            // Same mothYear-to-label mapping as in onClick, falling back to timeTypeLabel.
            if ("yearAverage".equals(incomeApplyBean.getMothYear())) {
                certificateItems.add(new CerApplyBean("时间类别", "最近12个月平均"));
            } else if ("halfYearAverage".equals(incomeApplyBean.getMothYear())) {
                certificateItems.add(new CerApplyBean("时间类别", "最近6个月平均"));
            } else if ("year".equals(incomeApplyBean.getMothYear())) {
                certificateItems.add(new CerApplyBean("时间类别", "最近12个月"));
            } else {
                certificateItems.add(new CerApplyBean("时间类别", timeTypeLabel));
            }

            certificateItems.add(new CerApplyBean("税前工资", incomeApplyBean.getSalary() + ""));
            certificateItems.add(new CerApplyBean("申请日期", incomeApplyBean.getApplyDate()));
        } else if ("在职证明".equals(this.title)) {
            String emplGender = "";
            // Gender comes from the stored employee info, not the response: "m" shows "男", "f"
            // shows "女", anything else an empty value.
            if ("m".equals(PrefUtils.getEmpInfo().getGender())) {
                emplGender = "男";
            } else if ("f".equals(PrefUtils.getEmpInfo().getGender())) {
                emplGender = "女";
            }
            certificateItems.add(new CerApplyBean("姓名", incomeApplyBean.getName()));
            certificateItems.add(new CerApplyBean("性别", emplGender));
            if (TextUtils.isEmpty(incomeApplyBean.getNidNum())) {
                certificateItems.add(new CerApplyBean("身份证号", ""));
            } else {
                certificateItems.add(new CerApplyBean("身份证号", incomeApplyBean.getNidNum().length() > 6 ? incomeApplyBean.getNidNum().substring(0, incomeApplyBean.getNidNum().length() - 6) + "******" : incomeApplyBean.getNidNum()));
            }
            certificateItems.add(new CerApplyBean("入职日期", incomeApplyBean.getHirDate()));
            certificateItems.add(new CerApplyBean("当前日期", "至今"));
            certificateItems.add(new CerApplyBean("部门", incomeApplyBean.getDeptName()));
            certificateItems.add(new CerApplyBean("职位", incomeApplyBean.getPositionDesc()));
            certificateItems.add(new CerApplyBean("申请日期", incomeApplyBean.getApplyDate()));
        }
        // The adapter and layout manager are attached once; later responses only swap the data
        // through setApplyBeans.
        if (null == adapter) {
            // The adapter reports a row position, and the picker opens only while that position
            // lies inside certificateItems.
            adapter = new CertificateApplyAdapter(this, position -> {
                if (!CollectionUtils.isEmpty(certificateItems)) {
                    if (certificateItems.size() > position) {
                        showTimePicker(position);
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        adapter.setApplyBeans(certificateItems);

    }

    @Override
    public void applyIncomeCerSuccess(String url) {
        openPdf(url);
    }

    /**
     * 打开pdf
     *
     * @param path 文件路径
     */
    private void openPdf(String path) {
        // requestEachCombined gives one result: granted opens the viewer; a denial that can still
        // be asked about shows a retry hint; a denial the system will no longer prompt for points
        // the user to settings.
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                FileDisplayActivity.actionStart(CertificateApplyActivity.this, path, "证明开具");
                // Closing here means going back from the viewer does not return to this form.
                finish();
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.show("请授予所需权限");
            } else {
                ToastUtils.show("请在设置中授予写入内存权限");
            }
        });

    }

    /**
     * 启动证明申请界面
     *
     * @param context   上下文
     * @param title     标题
     * @param messageId 消息id
     */
    public static void start(Context context, String title, String messageId) {
        // title must be "收入证明" or "在职证明" for anything to load; messageId becomes the id of both
        // the detail and the submit requests.
        Intent starter = new Intent(context, CertificateApplyActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("messageId", messageId);
        context.startActivity(starter);
    }
}
