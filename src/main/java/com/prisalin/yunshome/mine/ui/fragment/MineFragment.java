/*
 * Shows the signed-in employee's name, organisation, masked phone and local cache size, and routes
 * each settings row to its screen or action. Fields start from values stored in PrefUtils and are
 * then overwritten by EventBus events carrying fresh account data or a phone change. initData
 * registers with EventBus and builds the UnbindPresenter, and onDestroy unregisters. Sign-out runs
 * as confirm dialog, then presenter.unbind, then unbindSuccess, which hands control to the login
 * module found through ModuleProviderFactory.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.feedback.FeedBackSDK;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.CacheUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.UnbindPresenter;
import com.prisalin.yunshome.mine.ui.activity.AccountAndSafeActivity;
import com.prisalin.yunshome.mine.ui.activity.AppQRCodeActivity;
import com.prisalin.yunshome.mine.ui.activity.ClearCacheActivity;
import com.prisalin.yunshome.mine.ui.activity.PushSettingActivity;
import com.prisalin.yunshome.mine.ui.activity.UpdateLogActivity;
import com.prisalin.yunshome.mine.view.UnbindView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的界面
 */
@Instrumented
public class MineFragment extends BaseMvpFragment<UnbindPresenter> implements View.OnClickListener, UnbindView {

    /**
     * The four views are bound in initView and written both there and later by the event handlers,
     * so no event should reach this fragment before initView has run.
     */
    private TextView nameView;
    private TextView orgView;
    private TextView phoneView;
    private TextView clearCacheView;

    public static Fragment newInstance() {
        return new MineFragment();
    }

    /**
     * Matches the register call in initData; without it EventBus would keep a reference to this
     * fragment and keep delivering events after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives plain-string events on the main thread; only "phone_updated" matters here, and it
     * re-reads the phone from preferences rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String typeStr) {
        if (typeStr.equals("phone_updated")) {
            //修改了手机号码
            showMaskedPhone(PrefUtils.getPhone());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events tagged with the emp_info id carry an EmpInfoBean in data; the cast depends
        // on that pairing.
        if (event.tag == R.id.emp_info) {
            EmpInfoBean info = (EmpInfoBean) event.data;
            //账户信息获取成功
            orgView.setText(String.format("%s%s%s", info.getOrgname(), getString(R.string.org_blank), info.getUserid()));
            nameView.setText(info.getEmpname());
            showMaskedPhone(info.getMobileno());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCacheSize();
    }

    /**
     * Showing a fragment again through a hide/show transaction does not call onResume, so the
     * cache size is also refreshed here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateCacheSize();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_mine;
    }

    @Override
    public void initView(View rootView) {
        nameView = ViewFinder.findView(rootView, R.id.tv_user_name);
        orgView = ViewFinder.findView(rootView, R.id.tv_user_org);
        phoneView = ViewFinder.findView(rootView, R.id.tv_user_phone);
        clearCacheView = ViewFinder.findView(rootView, R.id.tv_clear_cache);
        // Cached preference values fill the header at once, before any emp_info event brings fresh
        // data.
        nameView.setText(PrefUtils.getEmpName());
        orgView.setText(String.format("%s%s%s", PrefUtils.getOrgName(), getString(R.string.org_blank), PrefUtils.getEmpId()));
        showMaskedPhone(PrefUtils.getPhone());

        TextView versionNameView = ViewFinder.findView(rootView, R.id.tv_version_name);
        versionNameView.setText(String.format("V%s", "2.9.7"));
        // Every row shares this fragment as its listener; onClick tells them apart by view id.
        ViewFinder.findView(rootView, R.id.rl_account_safe).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_push_setting).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_feedback).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_qr_code).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_app_update).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_sign_out).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_switch).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_service_call).setOnClickListener(this);
        ViewFinder.findView(rootView, R.id.rl_clear_cache).setOnClickListener(this);
    }

    /**
     * getContext is null while the fragment is detached, and the size text needs a context, so the
     * update is skipped in that case.
     */
    private void updateCacheSize() {
        if (getContext() != null) {
            clearCacheView.setText(CacheUtil.getCacheSizeText(getContext()));
        }
    }

    @Override
    public void initData() {
        // Registration happens here, not in a constructor, so events only arrive once the view
        // fields exist.
        EventBus.getDefault().register(this);
        presenter = new UnbindPresenter(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // The click is wrapped by enter and end tracking calls; the end call must be reached on
        // every branch.
        MethodInfo.onClickEventEnter(view, MineFragment.class);
        int viewId = view.getId();
        if (viewId == R.id.rl_account_safe) {
            // Starting an activity needs a context, so a click during detachment does nothing.
            if (getContext() != null) {
                AccountAndSafeActivity.start(getContext());
            }
        } else if (viewId == R.id.rl_push_setting) {
            if (getContext() != null) {
                PushSettingActivity.start(getContext());
            }
        } else if (viewId == R.id.rl_feedback) {
            // The feedback screen receives the phone, employee id and name stored in preferences
            // under these three keys.
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", PrefUtils.getPhone());
            params.put("workerId", PrefUtils.getEmpId());
            params.put("name", PrefUtils.getEmpName());
            FeedBackSDK.getInstance().startFeedBack(getActivity(), params);
        } else if (viewId == R.id.rl_qr_code) {
            if (getContext() != null) {
                AppQRCodeActivity.start(getContext());
            }
        } else if (viewId == R.id.rl_app_update) {
            if (getContext() != null) {
                UpdateLogActivity.start(getContext());
            }
        } else if (viewId == R.id.rl_sign_out) {
            showLogoutDialog();
        } else if (viewId == R.id.rl_switch) {
            // The login provider is looked up by path at click time; if none is registered the
            // click is ignored.
            IModuleLoginProvider provider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
            if (provider != null) {
                provider.startLogin(getContext());
            }
        } else if (viewId == R.id.rl_service_call) {
            showCallDialog();
        } else if (viewId == R.id.rl_clear_cache) {
            if (getContext() != null) {
                ClearCacheActivity.start(getContext());
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCallDialog() {
        final CommonDialog commonDialog = CommonDialog.create(getActivity());
        commonDialog.setContent("55500100,1");
        commonDialog.setDoubleButtons("取消", "呼叫", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
            }

            @SuppressLint("CheckResult")
            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                // CALL_PHONE is requested only when the user confirms the call, not when the
                // dialog opens.
                RxPermissions permissions = new RxPermissions(MineFragment.this);
                permissions.request(Manifest.permission.CALL_PHONE).subscribe(isGrant -> {
                    if (isGrant) {
                        // ACTION_CALL dials directly instead of opening the dialer, which is why
                        // the permission must be granted first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:55500100,1");
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        // A refused permission opens a dialog explaining that the phone permission
                        // is needed, and no call is placed.
                        PermissionDialogHelper.showPermissionDeniedDialog(getActivity(), "电话");
                    }
                });
            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * 显示处理过的手机号码
     *
     * @param phone 手机号码
     */
    private void showMaskedPhone(String phone) {
        // Keeps the first three and last four characters with four asterisks between, e.g.
        // "12345678901" becomes "123****8901"; an empty or four-character-or-shorter value leaves
        // the current text unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() > 4) {
            StringBuffer buffer = new StringBuffer(phone.substring(0, 3));
            buffer.append("****");
            buffer.append(phone.substring(phone.length() - 4, phone.length()));
            phoneView.setText(buffer);
        }
    }

    /**
     * 显示退出登录的对话框
     */
    private void showLogoutDialog() {
        final CommonDialog commonDialog = CommonDialog.create(getContext());
        commonDialog.setContent("是否退出当前账号？");
        commonDialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                // Unbinding uses the employee id from preferences; on success the presenter calls
                // unbindSuccess.
                presenter.unbind(PrefUtils.getEmpId());
            }
        });
        commonDialog.showWithCancelable(true);
    }

    @Override
    public void showLoading() {
        // The loading indicator is shown and dismissed through PermissionDialogHelper as the
        // presenter reports progress.
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void unbindSuccess() {
        //切换至登录模块
        IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
        // A missing login provider means the screen stays as it is even after a successful unbind.
        if (loginProvider != null) {
            //注销成功
            loginProvider.startLoginWithAccount(getContext(), false, "");
        }
    }

}
