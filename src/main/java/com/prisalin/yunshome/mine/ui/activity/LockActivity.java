/*
 * Turns each drawn gesture into a digit string and handles it according to a mode read from the
 * "from" extra. In mode 0 or TYPE_CHANGE_PWD a new pattern is drawn twice. In TYPE_CLOSE_PWD the
 * drawing must match the stored pattern before the lock is turned off. In TYPE_FAIL_TRY the stored
 * pattern is checked first, then a new one is drawn twice. Each outcome goes to
 * GesturePresenter.bindGesture with a type code; bindSuccess then updates the pattern in PrefUtils
 * and finishes. firstPattern, isVerified and errorCount carry state between gestures for the life
 * of the activity.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.Lock9View;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.GesturePresenter;
import com.prisalin.yunshome.mine.view.BindView;

/**
 * Gesture lock screen for setting, changing or closing the gesture password.
 * The "from" extra selects the mode (see the TYPE_ constants).
 */
public class LockActivity extends BaseMvpActivity<GesturePresenter> implements View.OnClickListener, BindView {
    private static final String TAG = LockActivity.class.getSimpleName();
    public static final int TYPE_CHANGE_PWD = 2;
    public static final int TYPE_CLOSE_PWD = 3;
    /**
     * Counts gestures that failed to match the stored pattern, in TYPE_CLOSE_PWD mode and in
     * TYPE_FAIL_TRY mode before verification; it is never reset, and bindGesture with
     * TYPE_FAIL_TRY is called when the count reaches exactly 5.
     */
    private int errorCount = 0;
    private Lock9View lockView;
    private CommonTitleBar titleBar;
    private int type;
    /**
     * First drawing of a new pattern; it is empty until drawn and cleared on a mismatched second
     * drawing. bindSuccess later writes it to PrefUtils, so it must still hold the confirmed
     * pattern when the presenter answers.
     */
    private String firstPattern;
    public static final int TYPE_FAIL_TRY = 1;
    public static final int TYPE_NEW_PWD = 4;

    /**
     * Set in TYPE_FAIL_TRY mode once the old pattern matches; after that, gestures are treated as
     * entries of the new pattern instead of checks against the old one.
     */
    private boolean isVerified = false;
    private TextView tipsText;

    /**
     * The type is stored under "from", which initData reads back with a default of 0.
     */
    public static void start(Context mContext, int type) {
        Intent intent = new Intent(mContext, LockActivity.class);
        intent.putExtra("from", type);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_lock;
    }

    @Override
    public void initView() {
        lockView = ViewFinder.find(this, R.id.lv_lock);
        updateLockLayout();
        tipsText = ViewFinder.find(this, R.id.tv_lock_tips);
        titleBar = ViewFinder.find(this, R.id.ctb_lock);
        titleBar.setOnBackClickListener(this);
        // set gesture call back
        lockView.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onGestureChanged(int[] code) {
            }

            @Override
            public void onGestureFinished(int[] code) {
                // Read again on every gesture, so the comparison always uses the currently stored
                // pattern.
                String realPattern = PrefUtils.getLockString();
                StringBuffer userPatternBuffer = new StringBuffer();
                for (int i = 0; i < code.length; i++) {
                    userPatternBuffer.append(code[i]);
                }
                // Point codes are concatenated without separators, e.g. {1,2,3} becomes "123",
                // whose length 3 is rejected before any mode logic runs.
                if (userPatternBuffer.toString().length() < 4) {
                    ToastUtils.show("至少需连接四个点，请重试");
                } else {
                    handlePattern(realPattern, userPatternBuffer);
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLockLayout();
    }

    /**
     * Sets the lock view width to the smaller of the screen width and the screen height minus
     * 169dp, keeping it inside the screen in both orientations. E.g. at 1080x1920 px with 169dp =
     * 507 px, min(1080, 1413) = 1080; rotated, min(1920, 573) = 573. The view is placed below the
     * tips text and centred in the parent.
     */
    private void updateLockLayout() {
        int width = ScreenUtil.getScreenWidth(this);
        int height = (int) (ScreenUtil.getScreenHeight(this) - ScreenUtil.systemDp2px(169.0F));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(Math.min(width, height), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.tv_lock_tips;
        params.leftToLeft = params.rightToRight = R.id.cl_lock_parent;
        lockView.setLayoutParams(params);
    }

    @Override
    public void initData() {
        // The presenter is created here, so gestures drawn before initData runs would find no
        // presenter.
        presenter = new GesturePresenter(this);
        // A missing extra gives 0, which hides the back button so the screen cannot be left
        // without finishing the flow.
        type = getIntent().getIntExtra("from", 0);
        // Type 0 hides the back button. handlePattern handles 0 like change mode and asks for the
        // new pattern twice.
        if(type == 0){
            titleBar.setBackVisibility(View.INVISIBLE);
        }
        if(type==TYPE_CHANGE_PWD || type == 0){
            tipsText.setText("请输入手势密码");
        }else{
            tipsText.setText("请输入原手势密码");
            if (type == 0) {
                titleBar.setBackVisibility(View.INVISIBLE);
                titleBar.setTitle("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) return;
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        }
    }

    /**
     * Works only on local state until a bindGesture call; the screen is left only through
     * bindSuccess, or through the back button where it is visible.
     */
    private void handlePattern(String realPattern, StringBuffer userPatternBuffer) {
        if (type == TYPE_CHANGE_PWD || type == 0) {
            if (TextUtils.isEmpty(firstPattern)) {
                firstPattern = userPatternBuffer.toString();
                tipsText.setText("请再次输入手势密码");
            } else {
                if (userPatternBuffer.toString().equals(firstPattern)) {
                    // TYPE_NEW_PWD makes bindSuccess store firstPattern as the new lock.
                    presenter.bindGesture(PrefUtils.getEmpId(), firstPattern, TYPE_NEW_PWD);
                } else {
                    ToastUtils.show("手势密码不相同，请重新输入！");
                    tipsText.setText("请输入手势密码");
                    // Clearing firstPattern makes the next gesture the first entry again.
                    firstPattern = "";
                }
            }
        } else if (type == TYPE_CLOSE_PWD) {
            if (userPatternBuffer.toString().equals(realPattern)) {
                // An empty pattern with TYPE_CLOSE_PWD asks the server to remove the gesture; on
                // success bindSuccess clears the stored pattern.
                presenter.bindGesture(PrefUtils.getEmpId(), "", TYPE_CLOSE_PWD);
            } else {
                ToastUtils.show("手势密码不相同，请重新输入！");
                errorCount++;
                if (errorCount == 5) {
                    presenter.bindGesture(PrefUtils.getEmpId(), "", TYPE_FAIL_TRY);
                }
            }
        } else if (type == TYPE_FAIL_TRY) {
            if(isVerified){
                if (TextUtils.isEmpty(firstPattern)) {
                    firstPattern = userPatternBuffer.toString();
                    tipsText.setText("请再次输入手势密码");
                } else {
                    if (userPatternBuffer.toString().equals(firstPattern)) {
                        // Reported as TYPE_CHANGE_PWD, so bindSuccess stores firstPattern just as
                        // it does for a change.
                        presenter.bindGesture(PrefUtils.getEmpId(), firstPattern, TYPE_CHANGE_PWD);
                    } else {
                        ToastUtils.show("手势密码不相同，请重新输入！");
                        tipsText.setText("请输入手势密码");
                        firstPattern = "";
                    }
                }
            }else{
                if (userPatternBuffer.toString().equals(realPattern)) {
                    ToastUtils.show("验证成功！请输入新的手势密码");
                    tipsText.setText("请输入新手势密码");
                    isVerified = true;
                } else {
                    ToastUtils.show("手势密码不相同，请重新输入！");
                    errorCount++;
                    if (errorCount == 5) {
                        presenter.bindGesture(PrefUtils.getEmpId(), "", TYPE_FAIL_TRY);
                    }
                }
            }
        }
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
     * The type is the one passed to bindGesture. TYPE_FAIL_TRY sends the user to the login check
     * after five failures; the other three update the stored pattern before finishing.
     */
    @Override
    public void bindSuccess(int type) {
        switch (type) {
            case TYPE_FAIL_TRY:
                // The login module is looked up by its route path, and checkLogin runs before this
                // screen finishes.
                IModuleLoginProvider iModuleLoginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
                iModuleLoginProvider.checkLogin(this);
                finish();
                break;
            case TYPE_CHANGE_PWD:
                ToastUtils.show("手势密码修改成功！");
                PrefUtils.setLockString(firstPattern);
                finish();
                break;
            case TYPE_CLOSE_PWD:
                ToastUtils.show("关闭手势密码成功！");
                PrefUtils.setLockString("");
                finish();
                break;
            case TYPE_NEW_PWD:
                ToastUtils.show("手势密码设置成功！");
                PrefUtils.setLockString(firstPattern);
                finish();
                break;
        }


    }
}
