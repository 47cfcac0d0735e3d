/*
 * Runs the form for drafting and submitting a test request: a title, a type picked from a
 * dictionary list, and a detailed description. initData creates the presenter and asks it for the
 * current date, the process description, employee info (unless cached in PrefUtils) and the
 * YD_REQUESTTYPE dictionary, whose entries arrive in getTypeGroupSuccess. Those entries fill
 * mTypeOptions, which showTypePicker shows in a bottom picker; confirming a choice stores it in
 * mSelectedType and shows its name. checkInfo checks that all three fields are filled, and
 * submitAffair packs the fields, the employee info, the selected date and the files into one
 * request for the presenter. The result comes back through submitSuccess or submitFailed.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyTestBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.ApplyTestSubmitPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 测试流程草拟及提交Activity
 */
@Instrumented
public class ApplyTestActivity extends BaseApplyActivity<ApplyTestSubmitPresenter> implements
        View.OnClickListener, ApplyView {
    private NormalItemView mTitleNIV;
    private SelectItemView mTypeSIV;
    private InputItemView mDetailIIV;
    /**
     * Kept as a field so the confirm button's listener, created inside the builder callback, can
     * dismiss the picker and read its selection; a new picker replaces it on each showTypePicker
     * call.
     */
    private OptionsPickerView mPickerView;
    /**
     * Set only by the picker's selection callback, so it stays null until the user confirms a
     * type; submitAffair reads its DICTID.
     */
    private TypeGroupDesc.Desc mSelectedType;
    /**
     * Filled from the YD_REQUESTTYPE dictionary response and given to every picker built; the
     * picker's first-wheel index points straight into this list.
     */
    private List<TypeGroupDesc.Desc> mTypeOptions = new ArrayList<>();

    /**
     * 跳转至流程申请页
     *
     * @param context 上下文对象
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initApplyView() {
        mTitleNIV = ViewFinder.findView(this, R.id.niv_test_title);
        mTypeSIV = ViewFinder.findView(this, R.id.siv_test_type);
        mDetailIIV = ViewFinder.findView(this, R.id.iiv_test_detail);
        // The type is chosen through the picker instead of typed, so clicks on this item go to
        // onClick.
        mTypeSIV.setOnClickListener(this);

        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_test);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void resetAll() {
        // Clears only the shown text; mSelectedType and mTypeOptions keep their values.
        mTitleNIV.setText("");
        mTypeSIV.setText("");
        mDetailIIV.setContent("");
    }

    @Override
    public boolean checkInfo() {
        // Checks run in on-screen order and stop at the first empty field, so each failed attempt
        // shows one toast.
        if (TextUtils.isEmpty(mTitleNIV.getText())) {
            ToastUtils.show("请填写请示标题");
            return false;
        }
        if (TextUtils.isEmpty(mTypeSIV.getText())) {
            ToastUtils.show("请选择请示类型");
            return false;
        }
        if (TextUtils.isEmpty(mDetailIIV.getContent())) {
            ToastUtils.show("请填写详细描述");
            return false;
        }
        return true;
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // This key must match the dictionary code passed to loadDictTypes in initData; a missing
        // key or an empty list leaves the options unchanged.
        List<TypeGroupDesc.Desc> types = typeDescList.get("YD_REQUESTTYPE");
        if (CollectionUtils.isNotEmpty(types)) {
            // Entries are appended, not replaced, so each successful response adds its entries to
            // the existing list.
            mTypeOptions.addAll(types);
        }
    }

    @Override
    public void submitAffair() {
        RequestApplyTestBean apply = new RequestApplyTestBean();

        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The relation id is the current epoch time in milliseconds, written as a decimal string.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        apply.setOaapplyinfo(oaapplyinfobean);

        RequestApplyTestBean.RequestTestbean requestTest = new RequestApplyTestBean.RequestTestbean();
        // Handler and organisation fields come from mEmpInfoBean, while the applicant id and name
        // come from PrefUtils; mEmpInfoBean must be non-null here.
        requestTest.setHandlerid(mEmpInfoBean.getUserid());
        requestTest.setHandlername(mEmpInfoBean.getEmpname());
        requestTest.setApplyuserid(PrefUtils.getEmpId());
        requestTest.setApplyusername(PrefUtils.getEmpName());
        requestTest.setApplyoid(mEmpInfoBean.getOrgid());
        requestTest.setApplyoname(mEmpInfoBean.getOrgname());
        requestTest.setApplyunit(mEmpInfoBean.getCompanyname());
        requestTest.setApplypid(mEmpInfoBean.getPosition());
        requestTest.setApplypname(mEmpInfoBean.getPosiname());
        requestTest.setAppdate(DateUtils.formatDate(selectedDate));
        requestTest.setRequestcontent(mDetailIIV.getContent());
        requestTest.setRequesttitle(mTitleNIV.getText());
        // Needs mSelectedType to be non-null; in this class only the picker callback sets it, and
        // that same callback fills the type text that checkInfo requires.
        requestTest.setRequesttype(mSelectedType.getDICTID());
        requestTest.setRelationid(mEmpInfoBean.getRelationid());
        apply.setRequestTest(requestTest);

        apply.setFiles(getFiles());

        presenter.submit(apply);
    }

    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_test;
    }

    @Override
    public void initData() {
        // The presenter must exist before the load calls below, since each one goes through it.
        presenter = new ApplyTestSubmitPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpsit.test.requestTest");
        // Cached info is used directly; if none is stored, the presenter fetches it by the stored
        // employee id instead.
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // The response is delivered to getTypeGroupSuccess, which fills the picker options.
        presenter.loadDictTypes("YD_REQUESTTYPE");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApplyTestActivity.class);
        // Fast repeated clicks are dropped, but the tracking end calls still run, so each enter
        // call is matched by an end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The base class handles the click before the id dispatch below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_test_type) {
            showTypePicker();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 弹出选择请示类型窗口
     *
     */
    private void showTypePicker() {
        mPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards the index; for example, with an empty options list and the wheel at 0,
                // the check 0 >= 0 makes it return without changing the selection.
                if (options1 < 0 || options1 >= mTypeOptions.size()) {
                    return;
                }
                mSelectedType = mTypeOptions.get(options1);
                mTypeSIV.setText(mSelectedType.getDICTNAME());
            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout replaces the default buttons: confirm hides the picker, then
                // returnData passes the current wheel positions to onOptionsSelect above.
                View confirmTV = ViewFinder.findViewIn(v, R.id.tv_affair_sure);
                confirmTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ApplyTestActivity.class);
                        mPickerView.dismiss();
                        mPickerView.returnData();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();

        // Only the first wheel is filled, so options2 and options3 go unused in the callback.
        mPickerView.setPicker(mTypeOptions);

        // The null checks skip the slide animation, bottom gravity and dim when the picker has no
        // dialog or window.
        Dialog mDialog = mPickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(.3f);
            }
        }
        mPickerView.show();
    }

    @Override
    public void submitSuccess() {
        // The loading view is hidden before the toast; on success the activity closes.
        hideLoading();
        ToastUtils.show("测试流程申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        hideLoading();
        // A message from the presenter is shown when present; an empty or null message falls back
        // to the default failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("测试流程申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * This and the remaining ApplyView callbacks each pass this activity, plus any arguments, to a
     * ProcessViewHelper static method; none of them touches this form's fields.
     */
    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.initView(this);
    }

    @Override
    public void checkPositionFailed() {
        ProcessViewHelper.checkApplyAuthority(this);
    }

    @Override
    public void checkPositionSuccess() {
        ProcessViewHelper.checkParenting(this);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.loadDate(this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        ProcessViewHelper.loadTypeGroup(this);
    }

    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.loadApplyAuthority(this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(this);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    @Override
    public void setApplyAuthority(String authority) {
        ProcessViewHelper.showJobTypeFlag(this, authority);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String listData, String datestr) {
        ProcessViewHelper.showSubmitResult(this, listData, datestr);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean data, String authority, String attendancetimedata) {
        ProcessViewHelper.showAttendanceDate(this, data, authority, attendancetimedata);
    }

    @Override
    public void setLongTimeData(Object longTimeInfo) {
        ProcessViewHelper.showLongTimeData(this, longTimeInfo);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.showPostInfo(this, postItemBean);
    }

    @Override
    public void setSalary(String totalPay, int isQuit) {
        ProcessViewHelper.showSalary(this, totalPay, isQuit);
    }

    @Override
    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);
    }

    @Override
    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    @Override
    public void setSupplyChainFlag(boolean userFlag) {
        ProcessViewHelper.showSupplyChainFlag(this, userFlag);
    }

    @Override
    public void setTripCostInfo(TripCostBean info) {
        ProcessViewHelper.showTripCostInfo(this, info);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        ProcessViewHelper.showYearHolidayInfo(this, externalInfoBean);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
