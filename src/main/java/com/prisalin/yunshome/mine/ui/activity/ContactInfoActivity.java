/*
 * Employee detail page, started for result with an EmpBean in its extras. Setup binds the
 * passed-in bean right away and asks the presenter for fresh details; the reply replaces the bean
 * and binds the views again. The call row appears only when a mobile number exists. Tapping it
 * shows a confirmation dialog whose right button requests the call permission before dialing
 * directly.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.presenter.EmpInfoPresenter;
import com.prisalin.yunshome.mine.view.EmpInfoView;

/**
 * description: 职员详情页面
 */
@Instrumented
public class ContactInfoActivity extends BaseMvpActivity<EmpInfoPresenter> implements View.OnClickListener, EmpInfoView {

    private TextView nameText;
    private TextView numberText;
    private TextView orgText;
    private TextView jobText;
    private TextView phoneText;
    private LinearLayout callLayout;

    /**
     * The employee currently shown. setEmpInfo replaces it, and callPhone reads the number from it
     * at the time of the tap.
     */
    private EmpBean emp;

    /**
     * Uses startActivityForResult. ContactActivity passes 1 and reloads its data when the result
     * is OK.
     */
    public static void start(Activity activity, EmpBean emp, int requestCode) {
        Intent intent = new Intent(activity, ContactInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emp_bean", emp);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_frag_contact_info;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);

        nameText = ViewFinder.find(this, R.id.tv_contact_name);
        numberText = ViewFinder.find(this, R.id.tv_contact_number);
        orgText = ViewFinder.find(this, R.id.tv_contact_org);
        jobText = ViewFinder.find(this, R.id.tv_contact_job);
        phoneText = ViewFinder.find(this, R.id.tv_contact_phone);
        callLayout = ViewFinder.find(this, R.id.ll_contact_phone_call);

        CommonTitleBar ctb = ViewFinder.find(this, R.id.ctb_contact_info);
        ctb.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        emp = (EmpBean) bundle.getSerializable("emp_bean");
        presenter = new EmpInfoPresenter(this);
        // Without a bean, the page stays unbound and no request is made.
        if (emp != null) {
            presenter.loadEmpInfo(emp.getEmpId());
            // Shows the passed-in data immediately, then rebinds when setEmpInfo delivers the
            // presenter's reply.
            bindEmpInfo();
        }
    }

    private void bindEmpInfo() {
        nameText.setText(emp.getEmpName());
        numberText.setText(emp.getEmpId());
        // Only the last "/"-separated segment of the full org name is shown. For example, "A/B/C"
        // shows "C", and a name without "/" is shown whole.
        String[] orgNames = emp.getOrgFullName().split("/");
        orgText.setText(orgNames[orgNames.length - 1]);
        jobText.setText(emp.getPosiName());
        // With no mobile number, the row is hidden and gets no click listener. Otherwise the
        // listener is set again on each bind.
        if (!TextUtils.isEmpty(emp.getEmpMobileNo())) {
            callLayout.setVisibility(View.VISIBLE);
            callLayout.setOnClickListener(this);
            phoneText.setText(emp.getEmpMobileNo());
        } else {
            callLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ContactInfoActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.ll_contact_phone_call) {
            callPhone();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void callPhone() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent(emp.getEmpMobileNo());
        // The left button adds nothing beyond the dialog's own handling, and the dialog can also
        // be cancelled.
        dialog.setDoubleButtons("取消", "呼叫", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {

            }

            @SuppressLint("CheckResult")
            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                RxPermissions rxPermissions = new RxPermissions(ContactInfoActivity.this);
                // ACTION_CALL dials directly and needs CALL_PHONE, so the call only starts after
                // the permission is granted; a denial shows a dialog naming the phone permission.
                rxPermissions.request(android.Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The number is read from the current bean when the permission
                                // result arrives.
                                Uri data = Uri.parse("tel:" + emp.getEmpMobileNo());
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                PermissionDialogHelper.showPermissionDeniedDialog(ContactInfoActivity.this, "电话");
                            }
                        });
            }
        });
        dialog.showWithCancelable(true);
    }

    public void showTip(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setEmpInfo(EmpBean empInfo) {
        // bindEmpInfo reads the new bean's fields directly, so this call expects a non-null bean.
        this.emp = empInfo;
        bindEmpInfo();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }
}
