package com.prisalin.yunshome.common.probe;

import android.text.TextUtils;

import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.CommonConstants;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;

public class ActionProbeHelper {
    /**
     * Platform label that addAction writes into the phone type of every AppAction.
     */
    public static final String PHONE_TYPE = "Android";

    /**
     * Groups the ids the page-view methods use: manager pages share one system id and employee
     * pages another. A new page needs its own page id constant and must be paired with the
     * matching system id.
     */
    private static final class ActionTypeHolder {
        private static final String MANAGER_SYSTEM_ID = "1284500374";//经理侧系统标识
        private static final String MANAGER_ORG_MY_PAGE = "org_my";//管理侧我的团队首页
        private static final String MANAGER_ORG_MY_ATT_PAGE = "org_att";//管理侧团队考勤首页
        private static final String MANAGER_ORG_MONEY_PAGE = "org_money";//管理侧团队成本首页

        private static final String EMP_SYSTEM_ID = "2108036648";//员工侧系统标识
        private static final String EMP_MY_RESUME_PAGE = "my_resume";//员工侧简历首页
        private static final String EMP_MY_MONEY_PAGE = "my_money";//员工侧我的收益首页
        private static final String EMP_MY_ATT_PAGE = "my_att";//员工侧我的考勤首页
        private static final String EMP_MY_PROVE_PAGE = "my_prove";//员工侧我的证明首页

        /**
         * The only sending path for Action records. It looks up the provider by route path on
         * every call and skips the send in debug builds or when no provider answers that path, so
         * callers get no sign that the record was dropped.
         */
        private static void probe(Action action) {
            IModuleMineProvider provider = (IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider");
            if (provider != null && !CommonConstants.DEBUG_MODE) {
                provider.reportAction(action);
            }
        }
    }

    // 我的团队 首页曝光
    public static void myTeamExposureProbe() {
        // The try block covers building the record, the preference reads and the send, so any
        // failure is printed and never reaches the calling page. The other five page-view methods
        // follow the same pattern with a different system and page id.
        try {
            Action action = new Action();
            // Every page view is sent as a "read" operation.
            action.op_type = "read";
            action.system_id = ActionTypeHolder.MANAGER_SYSTEM_ID;
            action.page_id = ActionTypeHolder.MANAGER_ORG_MY_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 团队考勤 首页曝光
    public static void teamAttExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.MANAGER_SYSTEM_ID;
            action.page_id = ActionTypeHolder.MANAGER_ORG_MY_ATT_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 团队成本 首页曝光
    public static void teamCostExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.MANAGER_SYSTEM_ID;
            action.page_id = ActionTypeHolder.MANAGER_ORG_MONEY_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 一图读懂 首页曝光
    public static void resumeExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.EMP_SYSTEM_ID;
            action.page_id = ActionTypeHolder.EMP_MY_RESUME_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的收益 首页曝光
    public static void empCostExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.EMP_SYSTEM_ID;
            action.page_id = ActionTypeHolder.EMP_MY_MONEY_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的证明 首页曝光
    public static void proveExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.EMP_SYSTEM_ID;
            action.page_id = ActionTypeHolder.EMP_MY_PROVE_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的考勤 首页曝光
    public static void empAttExposureProbe() {
        try {
            Action action = new Action();
            action.op_type = "read";
            action.system_id = ActionTypeHolder.EMP_SYSTEM_ID;
            action.page_id = ActionTypeHolder.EMP_MY_ATT_PAGE;
            action.user_id = PrefUtils.getEmpId();
            action.user_name = PrefUtils.getEmpName();
            ActionTypeHolder.probe(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a click with the given event key and description. Unlike the page-view methods it
     * has no try/catch, so an exception from PrefUtils or from the provider lookup reaches the
     * caller. The debug check comes after the record is built, so debug builds still build it but
     * never send it.
     */
    public static void addAction(String event, String eventDesc) {
        AppAction action = new AppAction();
        action.setEmpId(PrefUtils.getEmpId());
        action.setPhoneType(PHONE_TYPE);
        action.setClickOperation(event);
        action.setAppEdition("2.9.7");
        action.setClickNarration(eventDesc);
        // Uses the same route path as probe, but the click goes to recordAction rather than
        // reportAction.
        IModuleMineProvider provider = (IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider");
        if (provider != null && !CommonConstants.DEBUG_MODE) {
            provider.recordAction(action);
        }
    }

    /**
     * Records a process as recently used. The debug check comes first, so debug builds read
     * nothing from preferences. processType must be non-empty, but the other three strings only
     * need to be non-null, so empty strings pass. A processType outside "0", "1" and "2", for
     * example "3", passes every check and builds the record, then matches no branch and is
     * silently dropped.
     */
    public static void addRecentlyUsed(String processType, String processdefname, String iconName, String processinstname) {
        if (CommonConstants.DEBUG_MODE) {
            return;
        }
        if (TextUtils.isEmpty(processType) || processdefname == null || iconName == null || processinstname == null) {
            return;
        }
        // The login token is captured together with the employee id when the record is built.
        RecentlyUsedAction action = new RecentlyUsedAction(PrefUtils.getEmpId(), processType, processdefname, iconName, processinstname, PrefUtils.getToken());

        // "1" goes to the todo module, "0" and "2" to the main module
        if ("1".equals(processType)) {
            // The provider is looked up by interface class here, not by route path as in probe.
            IModuleTodoProvider todoProvider = ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class);
            if (todoProvider != null) {
                todoProvider.recordRecentlyUsed(action);
            }
        } else if (("0".equals(processType)) || "2".equals(processType)) {
            IModuleMainProvider mainProvider = ModuleProviderFactory.getProviderByClass(IModuleMainProvider.class);
            if (mainProvider != null) {
                mainProvider.recordRecentlyUsed(action);
            }
        }
    }
}
