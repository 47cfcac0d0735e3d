package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.UrlUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.activity.WebViewActivity;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;

public class HomeMenuJumper {
    public static final String TAG = HomeMenuJumper.class.getSimpleName();

    static final IModuleMineProvider mineProvider = (IModuleMineProvider) ModuleProviderFactory
            .getProviderByPath("/mine/provider");

    static final IModuleTodoProvider todoProvider =
            (IModuleTodoProvider) ModuleProviderFactory.getProviderByPath("/todo/provider");

    static final IModuleMainProvider mainProvider;

    static {
        ModuleProviderFactory.getProviderByPath("/login/provider");
        mainProvider = (IModuleMainProvider)
                ModuleProviderFactory.getProviderByPath("/main/provider");
    }

    public static void openWebPage(Context context, String url, int jumpType) {
        mineProvider.openProfile(context, url, jumpType);
    }

    public static void openEmptyPage(Context context, String emptyMessage) {
        mineProvider.openCompanyPage(context, emptyMessage);
    }


    /**
     * 首页跳转处理
     *
     * @param context
     * @param homeMenuBean
     */
    public static void openMenuItem(Context context, HomeMenuBean homeMenuBean) {
        if (TextUtils.isEmpty(PrefUtils.getProcessNewH5Url())) {
            todoProvider.openProcessWeb(context, homeMenuBean.getProcessType(),
                    homeMenuBean.getIconName(), homeMenuBean.getProcessdefname(), homeMenuBean.getProcessinstname());
        } else {
            String url = PrefUtils.getProcessNewH5Url();
            if(url.contains("?")){
                url = url+"&";
            }else{
                url = url+"?";
            }
            url = url+  "sourceFrom=App&processinstname="+ UrlUtils.encode(homeMenuBean.getProcessinstname()) +"&processdefname="+UrlUtils.encode(homeMenuBean.getProcessdefname());
            // The URL is stored on the bean because jumpByType reads it back through
            // getButtonH5url, for example in the default branch.
            homeMenuBean.setButtonH5url(url);
            jumpByType(homeMenuBean, context);
        }
    }

    public static void jumpByType(HomeMenuBean homeMenuBean, Context context) {
        // Branches that end in break reach the usage tracking after the switch; branches that end
        // in return skip it.
        switch (homeMenuBean.getJumpType()) {
            case 166: {
                // Code 166 posts one of two events, chosen by whether the item has a form path.
                if (TextUtils.isEmpty(homeMenuBean.getFormPath())) {
                    EventPoster.post(R.id.exit_account_main, homeMenuBean);
                    break;
                }
                EventPoster.post(R.id.exit_account_sub, homeMenuBean);
                break;
            }
            case 47:
                mineProvider.openTabIndex(context, 0);
                break;
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 25:
            case 48:
            case 88:
                todoProvider.openTodoTab(context, homeMenuBean.getJumpType());
                break;
            // Jump types 1, 3, 4 and 5 map to main tab indexes 2, 3, 5 and 4 respectively.
            case 1:
                mainProvider.switchTab(context, 2);
                break;
            case 4:
                mainProvider.switchTab(context, 5);
                break;
            case 3:
                mainProvider.switchTab(context, 3);
                break;
            case 5:
                mainProvider.switchTab(context, 4);
                break;
            case 45:
                mineProvider.openQrCode(context);
                break;
            case 30:
                mineProvider.openSendPerson(context);
                break;
            case 11:
            case 23: {
                String url = homeMenuBean.getButtonH5url();
                // Replaces every literal empid in the URL with the stored employee id, e.g.
                // …?id=empid with id 1001 becomes …?id=1001.
                WebViewTencentActivity.start(context, url.replace("empid", PrefUtils.getEmpId()));
                break;
            }
            case 24:
            case 29:
                // Employee ids starting with 6 are refused with a toast and a return, so no usage
                // is recorded; the same rule guards codes 26, 27 and 28.
                if(PrefUtils.getEmpId().startsWith("6")){
                    ToastUtils.show("无权限使用此功能");
                    return;
                }
                // Only a call with the check flag already true opens the page, and the flag is
                // then reset, so the next call posts the check event again; the unchecked path
                // breaks, so usage is still recorded.
                if (!homeMenuBean.isCheck()) {
                    EventPoster.post(R.id.check_pay_info, homeMenuBean);
                    break;
                }
                mineProvider.openWebWithTitle(context, homeMenuBean.getButtonH5url(), homeMenuBean.getMessageId());
                homeMenuBean.setCheck(false);
                break;
            case 34:
            case 36:
            case 37:
            case 35:
                // Each of these codes sets its own page id before the limit check, so the posted
                // event carries it; without the limit flag the method returns and records no
                // usage.
                switch (homeMenuBean.getJumpType()) {
                    case 34:
                        homeMenuBean.setPageId("org_my");
                        if (!homeMenuBean.isLimit()) {
                            EventPoster.post(R.id.check_manager_limit_new, homeMenuBean);
                            return;
                        }
                        mineProvider.showOrgList(context, homeMenuBean.getManagerOrgBeanList());
                        homeMenuBean.setLimit(false);
                        break;
                    case 36:
                        homeMenuBean.setPageId("org_money");
                        if (!homeMenuBean.isLimit()) {
                            EventPoster.post(R.id.check_manager_limit_new, homeMenuBean);
                            return;
                        }
                        mineProvider.showManagerOrgs(context, homeMenuBean.getManagerOrgBeanList());
                        homeMenuBean.setLimit(false);
                        break;
                    case 37:
                        homeMenuBean.setPageId("org_att");
                        if (!homeMenuBean.isLimit()) {
                            EventPoster.post(R.id.check_manager_limit_new, homeMenuBean);
                            return;
                        }
                        mineProvider.showSelectedOrgs(context, homeMenuBean.getManagerOrgBeanList());
                        homeMenuBean.setLimit(false);
                        break;
                    case 35:
                        homeMenuBean.setPageId("org_kpi");
                        if (!homeMenuBean.isLimit()) {
                            // Code 35 posts a different limit event from codes 34, 36 and 37.
                            EventPoster.post(R.id.check_manager_limit, homeMenuBean);
                            return;
                        }

                        // With no cached manager organisations, a loading dialog is shown and an
                        // event is posted instead of opening the page; code 38 follows the same
                        // pattern before the about page.
                        if (CollectionUtils.isEmpty(ManagerOrgDialogUtils.getCachedManagerOrgBeans())) {
                            PermissionDialogHelper.showLoading(context);
                            EventPoster.post(R.id.to_manager, homeMenuBean);
                        } else {
                            mineProvider.openMyCompany(context);
                        }
                        homeMenuBean.setLimit(false);
                        break;
                    default:
                        break;
                }

                break;
//                用人信息
            case 28:
                EmpInfoBean mEmpInfoBean = PrefUtils.getEmpInfo();
                // Access needs an id that does not start with 6, stored employee info, and a group
                // name equal to the given string; missing employee info also posts a request event
                // with no payload.
                if (PrefUtils.getEmpId().startsWith("6") || mEmpInfoBean == null
                        || !"合同用工".equals(mEmpInfoBean.getEmpgroupname())) {
                    ToastUtils.show("暂无权限使用此功能");
                    if (mEmpInfoBean == null) {
                        EventPoster.post(R.id.get_emp_info, null);
                    }
                    return;
                }
                if (!homeMenuBean.isCheck()) {
                    EventPoster.post(R.id.check_message_time, homeMenuBean);
                    break;
                }
                mineProvider.openWebPage(context, homeMenuBean.getMessageId());
                homeMenuBean.setCheck(false);
                break;
            case 26:
                if (PrefUtils.getEmpId().startsWith("6")) {
                    ToastUtils.show("暂无权限使用此功能");
                    return;
                }
                mineProvider.openFeedback(context);
                break;
            case 27:
                if (PrefUtils.getEmpId().startsWith("6")) {
                    ToastUtils.show("暂无权限使用此功能");
                    return;
                }
                mineProvider.openMyTeam(context);
                break;
            // Code 33 opens nothing but still reaches the usage tracking below.
            case 33:
                break;
            //关于
            case 38:
                if (CollectionUtils.isEmpty(ManagerOrgDialogUtils.getCachedManagerOrgBeans())){
                    PermissionDialogHelper.showLoading(context);
                    EventPoster.post(R.id.to_manager, homeMenuBean);
                } else {
                    mineProvider.openAbout(context);
                }
                break;
            default:
                //如果H5Token为空则需要获取
                if(TextUtils.isEmpty(homeMenuBean.getH5Token())){
                    // Without a token, the item is routed through an event behind a loading
                    // dialog, and the return means no usage is recorded on this call.
                    PermissionDialogHelper.showLoading(context);
                    EventPoster.post(R.id.to_h5,homeMenuBean);
                    return;
                }
                String url = homeMenuBean.getButtonH5url().contains("?") ? homeMenuBean.getButtonH5url()+"&token=":homeMenuBean.getButtonH5url()+"?token=";
                url = url+homeMenuBean.getH5Token();
                // Logs the URL held on the bean, which does not include the token.
                LogDispatcher.error(TAG,homeMenuBean.getButtonH5url());
                //类型125用WebViewActivity打开
                if(homeMenuBean.getJumpType() == 125){
                    WebViewActivity.start(context,url);
                }else{
                    WebViewTencentActivity.start(context,url);
                }
                // Clearing the token sends the next call for this bean down the fetch path again.
                homeMenuBean.setH5Token("");
                break;
        }

        // Process items (type "1") are recorded by their process names. Other items are recorded
        // only when they have a service id: once as an action keyed by the jump type, and once as
        // a recently used entry with empty name fields.
        if (TextUtils.equals("1", homeMenuBean.getProcessType())) {
            ActionProbeHelper.addRecentlyUsed(
                    homeMenuBean.getProcessType(),
                    homeMenuBean.getProcessdefname(),
                    homeMenuBean.getIconName(),
                    homeMenuBean.getProcessinstname()
            );
        } else {
            if(!TextUtils.isEmpty(homeMenuBean.getSerId())){
                ActionProbeHelper.addAction(
                        String.valueOf(homeMenuBean.getJumpType()),
                        homeMenuBean.getButtonTitle()
                );
                ActionProbeHelper.addRecentlyUsed(
                        homeMenuBean.getProcessType(),
                        homeMenuBean.getSerId(),
                        "",
                        ""
                );
            }
        }
    }


}
