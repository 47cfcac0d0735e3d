/*
 * Shows the logged-in employee's sign-in time for one day and lets the user step back or forward
 * one day at a time. The day comes from the launch time in the intent. If no launch time is given,
 * the screen asks the presenter for the server date, and setDate takes a time by the same path.
 * Every date change ends in refreshDate, which shows the date, sets the next button and asks the
 * presenter for that day's sign interval. The SignView2 callbacks put the answer into the time
 * label or pass sign detail, face and user data to SignHelper.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.presenter.SignPresenter;
import com.prisalin.yunshome.todo.view.SignHelper;
import com.prisalin.yunshome.todo.view.SignView2;

import java.util.List;

@Instrumented
public class SignOutsideRecordActivity extends BaseMvpActivity<SignPresenter> implements View.OnClickListener, SignView2 {

    private TextView dateText;
    private ImageView nextButton;
    private TextView signTimeText;

    /**
     * currentDate is the formatted day on screen and the one sent with each interval request.
     * currentTime holds the launch or server time and does not move with the arrows, so it is the
     * fixed point the next button is checked against.
     */
    private String currentDate;
    private long currentTime;

    /**
     * Passing 0 makes initData fetch the server date instead, because 0 is also what it reads back
     * when the extra is missing.
     */
    public static void start(Context context, long date) {
        Intent intent = new Intent(context, SignOutsideRecordActivity.class);
        intent.putExtra("current_time", date);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sign_outside_record;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(R.id.ctb_sign_outside);
        titleBar.setOnBackClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dateText = ViewFinder.findView(this, R.id.tv_detail_date);

        TextView nameText = ViewFinder.findView(this, R.id.tv_name);
        TextView orgText = ViewFinder.findView(this, R.id.tv_worker);
        signTimeText = ViewFinder.findView(this, R.id.tv_sign_time);

        View prevButton = ViewFinder.findView(this, R.id.img_prev);
        prevButton.setOnClickListener(this);

        nextButton = ViewFinder.findView(this, R.id.img_next);
        nextButton.setOnClickListener(this);

        // Name and organisation come from stored preferences and are set once, not per day.
        nameText.setText(PrefUtils.getEmpName());
        orgText.setText(PrefUtils.getOrgName());
    }

    @Override
    public void initData() {
        presenter = new SignPresenter(this);

        if (getIntent() != null) {
            currentTime = getIntent().getLongExtra("current_time", 0L);
        }

        // Zero covers both a missing extra and an explicit 0; in that case currentDate stays unset
        // until setDate supplies a time.
        if (currentTime == 0L) {
            presenter.loadServerDate();
        }
        else {
            currentDate = DateUtils.formatDate(currentTime);
            refreshDate();
        }
    }

    /**
     * Every date change goes through here so the label, the next button and the request stay in
     * step; it relies on the presenter created in initData.
     */
    private void refreshDate() {
        dateText.setText(currentDate);
        updateNextVisibility();

        String empID = PrefUtils.getEmpId();
        presenter.getSignInterval(empID, currentDate);
    }

    private void updateNextVisibility() {
        // Next shows only while the day after currentDate is, by isBeforeOrEqual, on or before
        // currentTime's date. Viewing the day before currentTime's day shows it, and viewing that
        // day itself hides it. INVISIBLE rather than GONE keeps the arrow's space in the layout.
        boolean isToday = DateUtils.isBeforeOrEqual(DateUtils.parseDate(DateUtils.addDays(currentDate, 1)), DateUtils.toDate(currentTime));
        if (!isToday) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // onClickEventEnter and onClickEventEnd bracket the whole handler, so the end call runs
        // for either arrow or any other view.
        MethodInfo.onClickEventEnter(v, SignOutsideRecordActivity.class);
        if (v.getId() == R.id.img_prev) {
            currentDate = DateUtils.addDays(currentDate, -1);
            refreshDate();
        }
        else if (v.getId() == R.id.img_next) {
            currentDate = DateUtils.addDays(currentDate, 1);
            refreshDate();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setDate(long curTime) {
        // Replaces the fixed point as well as the shown day, so the next button is then judged
        // against this new time.
        currentTime = curTime;
        currentDate = DateUtils.formatDate(currentTime);
        refreshDate();
    }

    @Override
    public void getSignIntervalSuccess(SignIntervalBean signIntervalBean) {
        // Only the qdsj value is shown; on failure the label keeps its previous text and a toast
        // is shown instead.
        signTimeText.setText(signIntervalBean.getQdsj());
    }

    @Override
    public void getSignIntervalFail() {
        ToastUtils.show("获取签到时间失败");
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getSignDetailFail(String error) {
        SignHelper.showSignError(this, error);
    }

    @Override
    public void getSignDetailSuccess(List<SignDetailBean> signDetailBeans) {
        SignHelper.showSignDetailList(this, signDetailBeans);
    }

    @Override
    public void getSignFaceInfoFailed() {
        // A face info failure starts a user info load, and the handler below does the reverse for
        // a user info failure.
        SignHelper.loadUserInfo(this);
    }

    @Override
    public void getSignUserInfoFailed() {
        SignHelper.loadFaceInfo(this);
    }

    @Override
    public void setSignFaceInfo(SignFaceInfoBean faceInfoBean, boolean shouldSign) {
        SignHelper.showFaceInfo(this, faceInfoBean, shouldSign);
    }

    @Override
    public void setSignUserInfo(SignUserInfoBean userInfoBean) {
        SignHelper.showUserInfo(this, userInfoBean);
    }

    public void signoutFail(String reason) {
        SignHelper.showSignError(this, reason);
    }

    @Override
    public void signoutSuccess() {
        SignHelper.signOut(this);
    }

}
