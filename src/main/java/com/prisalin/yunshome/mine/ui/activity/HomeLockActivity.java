/*
 * Gesture-lock screen that gates entry to the home page. The drawn pattern is turned into a digit
 * string and compared with the stored lock string. A match opens home and finishes this screen.
 * Each mismatch shows the error hint and uses up one of five attempts; at zero the gesture is
 * unbound through the presenter, and bindSuccess sends the user to account login. The account link
 * also unbinds, and the fingerprint entry opens the login module's lock screen.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.widgets.Lock9View;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.GesturePresenter;
import com.prisalin.yunshome.mine.view.BindView;

@Instrumented
public class HomeLockActivity extends BaseMvpActivity<GesturePresenter> implements View.OnClickListener, BindView {
    public static final String TAG = HomeLockActivity.class.getSimpleName();
    /**
     * Intent extra key. start() writes it and initView reads it with a default of false, which
     * hides the fingerprint entry.
     */
    public static final String SHOW_FINGERPRINT = "show_fingerprint";
    private TextView versionText;
    private Group lockHintGroup;
    private Lock9View lockView;
    /**
     * Set to 5 by the constructor and only ever decremented, so every new instance of the screen
     * starts again at five tries.
     */
    private int remainingAttempts;
    private TextView hintText;
    private TextView wrongTimeText;
    private LinearLayout fingerprintLayout;

    public static void start(Context context, boolean showFingerPrint) {
        Intent intent = new Intent(context, HomeLockActivity.class);
        intent.putExtra(SHOW_FINGERPRINT, showFingerPrint);
        context.startActivity(intent);
    }

    public HomeLockActivity() {
        remainingAttempts = 5;
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_home_lock;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLockLayout();

    }

    private void updateLockLayout() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The side is min(screen width, screen height minus systemDp2px(312)). For example, on a
        // 1080×2340 screen where that call returns 936, the side is min(1080, 1404) = 1080.
        int height = (int) (ScreenUtil.getScreenHeight(this) - ScreenUtil.systemDp2px(312));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(Math.min(screenWidth, height), ViewGroup.LayoutParams.WRAP_CONTENT);
        // After a counted failure, the view anchors below imageView with a 15 dp margin. Until
        // then it sits below textView. Either way it is centred between the parent's edges.
        if (remainingAttempts < 5) {
            params.topToBottom = R.id.imageView;
            params.bottomToTop = R.id.ll_account;
            params.rightToRight = params.leftToLeft = R.id.cl_home_lock_parent;
            params.topMargin = DensityUtils.dp2px(this, 15);
        } else {
            params.topToBottom = R.id.textView;
            params.bottomToTop = R.id.ll_account;
            params.rightToRight = params.leftToLeft = R.id.cl_home_lock_parent;
        }
        lockView.setLayoutParams(params);
    }

    @Override
    public void initView() {
        versionText = ViewFinder.findView(this, R.id.tv_version_name);
        versionText.setText("版本号v2.9.7");
        lockHintGroup = ViewFinder.findView(this, R.id.group_wrong_hint);
        lockView = ViewFinder.findView(this, R.id.lv_lock);
        hintText = ViewFinder.findView(this, R.id.textView);
        wrongTimeText = ViewFinder.findView(this, R.id.tv_lock_wrong_time);
        fingerprintLayout = ViewFinder.findView(this, R.id.ll_fingerprint);
        fingerprintLayout.setOnClickListener(this);
        // Runs before any attempt, so the first layout always uses the textView anchor.
        updateLockLayout();
        fingerprintLayout.setVisibility(getIntent().getBooleanExtra(SHOW_FINGERPRINT, false) ? View.VISIBLE : View.GONE);
        ViewFinder.findView(this, R.id.ll_account).setOnClickListener(this);
        // Loaded once and replayed on the remaining-count text after each failure.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        lockView.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onGestureFinished(int[] result) {
                // 获取到手势密码body之后,序列化为字符串然后再判断
                // 校验手势密码是否正确
                String lockString = PrefUtils.getLockString();
                // Concatenates the cell indices in draw order, so a result of {0,1,2,5} becomes
                // "0125". A null stored string never matches and counts as a failure.
                StringBuffer curLockString = new StringBuffer();
                for (int i = 0; i < result.length; i++) {
                    curLockString.append(result[i]);
                }
                if (!curLockString.toString().equals(lockString)) {
                    // 校验失败，提示手势密码错误
                    lockHintGroup.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    // Called before the decrement, so the first failure still sees 5 and takes the
                    // textView branch; the margin layout applies from the second failure on.
                    updateLockLayout();
                    remainingAttempts--;
                    // Reached on the fifth consecutive mismatch.
                    if (remainingAttempts == 0) {
                        // 剩余次数用尽,则解绑手势密码
                        if (presenter != null) {
                            // Unbinds with an empty gesture and 0. The outcome arrives through
                            // bindSuccess.
                            presenter.bindGesture(PrefUtils.getEmpId(), "", 0);
                        }
                    } else {
                        // 显示剩余解锁次数
                        wrongTimeText.setText(String.format("密码错误，还可以再试%s次。", remainingAttempts));
                        wrongTimeText.startAnimation(shake);
                    }
                } else {
                    // 校验成功，跳转到主页
                    IModuleMainProvider mainProvider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
                    mainProvider.openHome(HomeLockActivity.this);
                    finish();
                }

            }
            @Override
            public void onGestureChanged(int[] result) {

            }
        });

    }

    @Override
    public void initData() {
        // Stored in the inherited presenter field, which both the gesture callback and onClick
        // use.
        presenter = new GesturePresenter(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HomeLockActivity.class);
        // A filtered fast click still closes the instrumentation bracket before returning.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // ll_account unbinds first and leaves navigation to bindSuccess. The only other view
        // registered here is fingerprintLayout, which takes the else branch.
        if (v.getId() == R.id.ll_account) {
            // 重置手势密码：先解绑后台手势密码，成功后跳转到登录界面
            presenter.bindGesture(PrefUtils.getEmpId(), "", 0);
        } else {
            // 指纹图标点击事件
            IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
            loginProvider.openLockIn(this);
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(HomeLockActivity.this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void bindSuccess(int type) {
        // Ignores type. It opens account login with false and an empty string, and this screen
        // stays in the back stack.
        IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
        loginProvider.startLoginWithAccount(this, false, "");
    }
}
