package com.prisalin.yunshome.todo.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.rx.RxSubscriber;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.probe.RecentlyUsedAction;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.search.EntranceFragment;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;
import com.prisalin.yunshome.todo.ui.activity.AddAttendanceActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyAppointmentAndRemovalActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyBusinessTripActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyChangeJobActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyHolidayAffairActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyManpowerActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyPromotionActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyResignationActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyRewardsPunishmentsActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyTestActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyTransferActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyTransferVacationActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyUpgradeActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyWorkOvertimeActivity;
import com.prisalin.yunshome.todo.ui.activity.ApproveFullMemberActivity;
import com.prisalin.yunshome.todo.ui.activity.HomeSearchActivity;
import com.prisalin.yunshome.todo.ui.activity.OAProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessDisposeActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessSendedActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessShowActivity;
import com.prisalin.yunshome.todo.ui.activity.SearchEntranceActivity;
import com.prisalin.yunshome.todo.ui.activity.SignOutsideActivity;
import com.prisalin.yunshome.todo.ui.activity.SignOutsideRecordActivity;
import com.prisalin.yunshome.todo.ui.activity.TodoTypeListActivity;

import okhttp3.RequestBody;

@Route(path = "/todo/provider")
public class ModuleTodoProviderImpl implements IModuleTodoProvider {
    private final String TAG = ModuleTodoProviderImpl.class.getSimpleName();

    /**
     * Nothing is prepared here, because no method depends on setup done in advance.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getTodoFragment() {
        // A new fragment is created on each call, so callers must not expect the same instance
        // back.
        return TodoProcessFragment.newInstance();
    }

    @Override
    public Fragment getDoneFragment() {
        return EntranceFragment.newInstance();
    }

    @Override
    public void openTodoTab(Context context, int todoType) {
        // Each code maps to exactly one screen. Codes with no case (for example 10, 11, 23 or 0)
        // fall through the switch and open nothing, with no error. Cases 1 and 4 open the same
        // activity with different titles. Cases 2 and 3 both use TYPE_TODO and differ only in the
        // title, which is empty for 3. Cases 12 and 88 open OAProcessActivity with different keys.
        switch (todoType) {
            case 1:
                ProcessDisposeActivity.start(context, "待办中心", null, false);
                break;
            case 2:
                ProcessShowActivity.start(context, "沟通", null, ProcessShowActivity.TYPE_TODO);
                break;
            case 3:
                ProcessShowActivity.start(context, "", null, ProcessShowActivity.TYPE_TODO);
                break;
            case 4:
                ProcessDisposeActivity.start(context, "抄送", null, false);
                break;
            case 5:
                ProcessSendedActivity.start(context);
                break;
            case 6:
                AddAttendanceActivity.start(context);
                break;
            case 7:
                ApplyHolidayAffairActivity.start(context);
                break;
            case 8:
                ApplyWorkOvertimeActivity.start(context);
                break;
            case 9:
                ApplyTransferVacationActivity.start(context);
                break;
            case 12:
                OAProcessActivity.startOAProcessActivity(context, "flow_main");
                break;
            case 13:
                ApplyRewardsPunishmentsActivity.start(context);
                break;
            case 14:
                ApproveFullMemberActivity.start(context);
                break;
            case 15:
                ApplyManpowerActivity.start(context);
                break;
            case 16:
                ApplyChangeJobActivity.start(context);
                break;
            case 17:
                ApplyTransferActivity.start(context);
                break;
            case 18:
                ApplyPromotionActivity.start(context);
                break;
            case 19:
                ApplyUpgradeActivity.start(context);
                break;
            case 20:
                ApplyAppointmentAndRemovalActivity.start(context);
                break;
            case 21:
                ApplyResignationActivity.start(context);
                break;
            case 22:
                ApplyTestActivity.start(context);
                break;
            case 25:
                SignOutsideActivity.start(context);
                break;
            case 48:
                ApplyBusinessTripActivity.start(context);
                break;
            case 88:
                OAProcessActivity.startOAProcessActivity(context, "flow_wjdc");
                break;
        }
    }

    @Override
    public void openMsgDetail(Context context, ProcessMsgBean msgBean) {
        // ProcessActivity takes a ProcessBean rather than a message, so the nine fields it needs
        // are copied across one by one. Any field ProcessBean gains later must also be copied
        // here.
        ProcessBean processBean = new ProcessBean();
        processBean.setProcessDefName(msgBean.getProcessDefName());
        processBean.setCondition(msgBean.getCondition());
        processBean.setActivityInstName(msgBean.getActivityInstName());
        processBean.setProcessInstName(msgBean.getProcessInstName());
        processBean.setProcessInstId(msgBean.getProcessInstId());
        processBean.setWorkItemId(msgBean.getWorkItemId());
        processBean.setActivityDefId(msgBean.getActivityDefId());
        processBean.setActivityInstId(msgBean.getActivityInstId());
        processBean.setProcessType(msgBean.getProcessType());

        // The literal-first equals calls never throw on a null tzType. The four listed values open
        // with FROM_OTHER and "back" opens with FROM_SENDED. Anything else, including null or an
        // empty string, falls to FROM_DISPOSE.
        String tzType = msgBean.getTzType();
        if ("inform".equals(tzType) || "cooperat".equals(tzType)
                || "agency".equals(tzType) || "cate".equals(tzType)) {
            ProcessActivity.startFromNotification(context, processBean, ProcessActivity.FROM_OTHER);
        } else if ("back".equals(tzType)) {
            ProcessActivity.startFromNotification(context, processBean, ProcessActivity.FROM_SENDED);
        } else {
            ProcessActivity.startFromNotification(context, processBean, ProcessActivity.FROM_DISPOSE);
        }
    }

    @Override
    public void openProcessDetail(Context context, ProcessBean bean, int fromMode) {
        // fromMode is passed on unchanged; the values that are valid are defined by
        // ProcessActivity.
        ProcessActivity.start(context, bean, fromMode);
    }

    @Override
    public void openTodoList(Context context) {
        SearchEntranceActivity.start(context);
    }

    @Override
    public void openProcessCenter(Context context) {
        HomeSearchActivity.start(context);
    }

    @Override
    public void openDoneList(Context context) {
        TodoTypeListActivity.start(context);
    }

    @Override
    public void openTodoDetail(Context context, long time) {
        // The time argument goes straight to SignOutsideRecordActivity as its only extra.
        SignOutsideRecordActivity.start(context, time);
    }

    @Override
    public void recordRecentlyUsed(RecentlyUsedAction recentlyUsedAction) {
        TodoProcessApi appApi = TodoProcessApi.getInstance("SERVER_APP");
        // The whole action object is serialised with Gson, so every serialisable field of
        // RecentlyUsedAction ends up in the request body.
        String jsonString = new Gson().toJson(recentlyUsedAction);
        RequestBody body = JsonUtil.toRequestBody(jsonString);
        // onSuccess and onFinish are left empty, so the caller gets no result or notice from this
        // call.
        RxSubscriber subscriber = new RxSubscriber() {

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFinish() {

            }

        };
        // Nothing is sent until subscribe runs. The request is composed with
        // SchedulerUtil.ioToMainTransformer() before the empty subscriber receives it.
        appApi.recordRecentlyUsed(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void openProcessWeb(Context context, String processType, String iconName, String processdefname, String processinstname) {
        // Packs the four loose arguments into a ProcessTypeBean and opens the same screen as
        // openProcessType.
        OAProcessBean.ProcessTypeBean processTypeBean = new OAProcessBean.ProcessTypeBean();
        processTypeBean.setProcessType(processType);
        processTypeBean.setProcessDefName(processdefname);
        processTypeBean.setProcessInstName(processinstname);
        processTypeBean.setIconName(iconName);
        ApplyOAProcessActivity.startApplyOAProcessActivity(context, processTypeBean);
    }

    @Override
    public void openProcessType(Context context, OAProcessBean.ProcessTypeBean processTypeBean) {
        // ApplyOAProcessActivity receives the bean exactly as the caller built it.
        ApplyOAProcessActivity.startApplyOAProcessActivity(context, processTypeBean);
    }
}
