/*
 * Implements the mine module's provider interface and registers it with ARouter under a route
 * path, so that callers obtain it through the router. Most methods forward the given Context and
 * arguments to one activity's static start method, or return a new fragment or Intent. The screen
 * each method opens is set by the class named in its body, not by the method name. Two methods
 * also send usage records to the server: one posts an Action as JSON and the other posts an
 * AppAction as a form. Both subscribe through SchedulerUtil's transformer and return nothing to
 * the caller.
 */
package com.prisalin.yunshome.mine.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.probe.Action;
import com.prisalin.yunshome.common.probe.AppAction;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.ui.activity.AuthenticationActivity;
import com.prisalin.yunshome.mine.ui.activity.CertificateIssueActivity;
import com.prisalin.yunshome.mine.ui.activity.ContactActivity;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;
import com.prisalin.yunshome.mine.ui.activity.HomeLockActivity;
import com.prisalin.yunshome.mine.ui.activity.LockActivity;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2;
import com.prisalin.yunshome.mine.ui.activity.MyAttendanceActivity;
import com.prisalin.yunshome.mine.ui.activity.MyPerformanceActivity;
import com.prisalin.yunshome.mine.ui.activity.MySalaryActivity;
import com.prisalin.yunshome.mine.ui.activity.NotificationHistoryActivity;
import com.prisalin.yunshome.mine.ui.activity.SalaryEmptyActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamAttendanceActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamCostActivity2;
import com.prisalin.yunshome.mine.ui.activity.TeamPerformanceActivity;
import com.prisalin.yunshome.mine.ui.activity.WindHotWheelsStatisticsActivity;
import com.prisalin.yunshome.mine.ui.activity.teamtalk.ManagerTeamTalkActivity;
import com.prisalin.yunshome.mine.ui.fragment.MineFragment;
import com.prisalin.yunshome.mine.ui.fragment.NewsTabFragment;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.YdLogger;

@Route(path = "/mine/provider")
@Instrumented
public class ModuleMineProviderImpl implements IModuleMineProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getMineFragment() {
        return MineFragment.newInstance();
    }

    @Override
    public Fragment getMainFragment() {
        return NewsTabFragment.newInstance();
    }

    @Override
    public void openMyInfo(Context context) {
        ContactActivity.start(context, null);
    }

    @Override
    public void openTabIndex(Context context, int from) {
        LockActivity.start(context, from);
    }

    @Override
    public void setNotifyEnabled(Context context, boolean showFingerprint) {
        HomeLockActivity.start(context, showFingerprint);
    }

    @Override
    public void openMyTeam(Context context) {
        // Opens the resume screen for the employee id stored in PrefUtils, not for an id chosen by
        // the caller.
        EmployeeResumeActivity.start(context, PrefUtils.getEmpId());
    }

    @Override
    public void openWebPage(Context context, String messageId) {
        CertificateIssueActivity.start(context, messageId);
    }

    @Override
    public void openWebWithTitle(Context context, String host, String messageId) {
        // A null, empty or whitespace-only host such as "   " falls back to the native salary
        // screen with the message id. Any other host is trimmed and opened in the web view
        // activity.
        if (null == host || TextUtils.isEmpty(host.trim())) {
            MySalaryActivity.start(context, messageId);
        } else {
            // The web page receives a JSON string holding the message code and the stored employee
            // id. If a put throws, the exception is only printed, and whatever was added so far is
            // still passed on.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("messageCode", messageId);
                jsonObject.put("empId", PrefUtils.getEmpId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewTencentActivity.start(context, host.trim(), JSONObjectInstrumentation.toString(jsonObject));
        }
    }


    @Override
    public void openQrCode(Context context) {
        MyPerformanceActivity.start(context);
    }

    @Override
    public void openSendPerson(Context context) {
        NotificationHistoryActivity.start(context);
    }

    @Override
    public void openFeedback(Context context) {
        MyAttendanceActivity.start(context);
    }

    @Override
    public Intent createSettingsIntent(Context context) {
        // Returns an intent for the same attendance activity that openFeedback starts. It is built
        // here without any extras and is not started.
        return new Intent(context, MyAttendanceActivity.class);
    }

    @Override
    public void openMyCompany(Context context) {
        TeamPerformanceActivity.start(context);
    }

    @Override
    public void showManagerOrgs(Context context, List<ManagerOrgBean> managerOrgBeanList) {
        TeamCostActivity2.start(context, managerOrgBeanList);
    }

    @Override
    public void showOrgList(Context context, List<ManagerOrgBean> managerOrgBeanList) {
        ManagerTeamActivity2.start(context, managerOrgBeanList);
    }

    @Override
    public void openAbout(Context context) {
        ManagerTeamTalkActivity.start(context);

    }

    @Override
    public void showSelectedOrgs(Context context, List<ManagerOrgBean> managerOrgBeanList) {
        TeamAttendanceActivity.start(context, managerOrgBeanList);

    }

    @Override
    public void openProfile(Context context, String url, int jumpType) {
        AuthenticationActivity.start(context, url, jumpType);
    }

    @Override
    public void openCompanyPage(Context context, String emptyMessage) {
        SalaryEmptyActivity.start(context, emptyMessage);
    }

    @Override
    public void openOrgPage(Context context, int toPage) {
        WindHotWheelsStatisticsActivity.start(context, toPage);
    }

    @Override
    public Intent createOrgIntent(Context context, int toPage) {
        // Targets the same activity as openOrgPage. The page index goes in as the TO_PAGE extra,
        // and the intent is returned unstarted for the caller to launch.
        Intent intent = new Intent(context, WindHotWheelsStatisticsActivity.class);
        intent.putExtra(WindHotWheelsStatisticsActivity.TO_PAGE, toPage);
        return intent;
    }

    @Override
    public void reportAction(Action action) {
        // The client is chosen by a server key string. This report uses the team analysis key,
        // while recordAction uses the app key.
        MineApiClient mineModel=MineApiClient.getInstance("SERVER_TEAM_ANALYSIS");
        // Gson serialises the whole Action into the JSON body, so the Action's fields, as Gson
        // reads them, define the payload.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(action));

        // Success is only logged at debug level, and onFinish does nothing. No error callback is
        // overridden here.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object s) {
                YdLogger.getInstance().debug("yd_probe","----onSuccess---");
            }

            @Override
            public void onFinish() {

            }
        };

        // The request is sent as soon as it is subscribed, with threading set by SchedulerUtil's
        // transformer. The subscription is not kept, so the caller cannot cancel it.
        mineModel
                .submitAttendance(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
    }

    @Override
    public void recordAction(AppAction action) {
        MineApiClient mineModel=MineApiClient.getInstance("SERVER_APP");
        // Sends the AppAction as a URL-encoded form with exactly four fields: empId, appEdition,
        // clickOperation and phoneType.
        FormBody.Builder formbuaBuilder = new FormBody.Builder();
        formbuaBuilder.add("empId",action.getEmpId());
        formbuaBuilder.add("appEdition",action.getAppEdition());
        formbuaBuilder.add("clickOperation",action.getClickOperation());
        formbuaBuilder.add("phoneType", action.getPhoneType());

        FormBody formBody = formbuaBuilder.build();

        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object s) {
                YdLogger.getInstance().debug("addAction","----onSuccess---");
            }

            @Override
            public void onFinish() {

            }
        };

        // Posted through submitMultipart on the app server client. As in reportAction, the
        // subscription is dropped and success is only logged.
        mineModel
                .submitMultipart(formBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
    }


}
