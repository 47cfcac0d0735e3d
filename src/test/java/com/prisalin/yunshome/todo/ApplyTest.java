package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.todo.ui.activity.ApplyHolidayAffairActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyManpowerActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyRewardsPunishmentsActivity;
import com.prisalin.yunshome.todo.ui.activity.ApplyTestActivity;
import com.prisalin.yunshome.todo.ui.activity.OAProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.SelectOAEmpAndOrgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applications: each form, opened as the todo provider opens it, starts a process of its flow in the server's store. */
public class ApplyTest extends TodoTest {

    @Test
    public void catalogueOpensTheDynamicFormWhichStartsItsFlow() {
        signIn("10001", "张三");
        OAProcessActivity.startOAProcessActivity(host(new androidx.fragment.app.Fragment()), "flow_main");
        Activity catalogue = startNext(hostActivity);
        assertShows(catalogue, "行政类");
        click(catalogue, "用印申请");
        Activity form = startNext(catalogue);
        assertShows(form, "事由");
        settle();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写标题信息", ShadowToast.getTextOfLatestToast());
        input(form, "标题", "合同盖章");
        input(form, "事由", "与供应商签约");
        click(form, "保管人");
        ShadowActivity.IntentForResult forResult = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = start(SelectOAEmpAndOrgActivity.class, forResult.intent);
        type(picker, R.id.et_search, "李");
        assertShows(picker, "李四");
        click(picker, "李四");
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(form).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        submit(form);
        JsonObject proc = applied("com.yd.bpm.oa.yongyin", "10001");
        assertEquals("合同盖章", proc.getAsJsonObject("form").getAsJsonObject("busJson").get("title").getAsString());
        assertEquals("李四-10002", proc.getAsJsonObject("form").getAsJsonObject("busJson").get("keeper").getAsString());
        assertEquals(0, proc.get("step").getAsInt());
    }

    @Test
    public void questionnaireCatalogueListsOnlyQuestionnaires() {
        signIn("10001", "张三");
        OAProcessActivity.startOAProcessActivity(host(new androidx.fragment.app.Fragment()), "flow_wjdc");
        Activity catalogue = startNext(hostActivity);
        assertShows(catalogue, "员工满意度调查");
        assertNull(findText(catalogue.getWindow().getDecorView(), "用印申请"));
    }

    @Test
    public void testProcessForm() {
        Activity form = open(ApplyTestActivity::start);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写请示标题", ShadowToast.getTextOfLatestToast());
        input(form, "请示标题", "压测申请");
        pick(form, R.id.siv_test_type);
        input(form, "详细描述", "下周压测");
        submit(form);
        JsonObject proc = applied("com.yd.soa.bpsit.test.requestTest", "10001");
        assertEquals("1", proc.getAsJsonObject("form").getAsJsonObject("requestTest").get("requesttype").getAsString());
    }

    @Test
    public void rewardsAndPunishmentsForm() {
        Activity form = open(ApplyRewardsPunishmentsActivity::start);
        pick(form, R.id.rl_select_rp_type);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写奖惩金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_rp_price, "500");
        type(form, R.id.thing_input_view, "季度销售第一");
        type(form, R.id.law_input_view, "按奖励制度第三条");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.jiangcheng.jiangcheng", "10001").getAsJsonObject("form").getAsJsonObject("ydhrjiangcheng");
        assertEquals("500", bean.get("money").getAsString());
        assertEquals("1", bean.get("jcfs").getAsString());
    }

    @Test
    public void leaveFormWithItsAttendanceClerk() {
        Activity form = open(ApplyHolidayAffairActivity::start);
        form.findViewById(R.id.siv_select_emp).performClick();
        Activity picker = startNext(form);
        type(picker, R.id.et_search_string, "李");
        assertShows(picker, "李四");
        click(picker, "李四");
        pick(form, R.id.siv_select_affair_type);
        View row = ((ViewGroup) form.findViewById(R.id.ll_add_affair_content)).getChildAt(0);
        row.findViewById(R.id.rl_select_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.rl_select_end_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.et_affair_day).requestFocus();
        type(form, R.id.et_affair_day, "1");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.reason_input_view, "家中有事");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.jiawu.jiawu", "10001").getAsJsonObject("form").getAsJsonObject("ydhrjiawu");
        assertEquals("10002", bean.get("kqyid").getAsString());
        assertEquals("1", bean.get("jwtype").getAsString());
    }

    @Test
    public void manpowerFormChecksItsRequiredFields() {
        Activity form = open(ApplyManpowerActivity::start);
        assertShows(form, "(10001)");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择需求类型", ShadowToast.getTextOfLatestToast());
    }

    /** The form as the todo provider starts it for the signed-in employee, with its data loaded. */
    private static Activity open(java.util.function.Consumer<android.content.Context> start) {
        signIn("10001", "张三");
        start.accept(host(new androidx.fragment.app.Fragment()));
        Activity form = startNext(hostActivity);
        settle();
        return form;
    }

    /** Waits until the app has had no request in flight for a while and their answers have reached the screen. */
    private static void settle() {
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) RetrofitManager.getAppRetrofit().callFactory()).dispatcher();
        long[] quietSince = {System.currentTimeMillis()};
        waitUntil(() -> {
            if (requests.runningCallsCount() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
    }

    /** Clicks the submit button and the confirm dialog's right button. */
    private static void submit(Activity form) {
        View button = form.findViewById(R.id.tv_submit);
        button.setTag(R.id.last_click_time, null); // a user's second tap comes after the fast-click filter's 1.5 s
        button.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
    }

    /** Opens an option picker and confirms its first option. */
    private static void pick(Activity form, int id) {
        form.findViewById(id).performClick();
        waitUntil(() -> form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure) != null);
        form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure).performClick();
    }

    /** The process the employee applied for with the flow. */
    private JsonObject applied(String processDefName, String empId) {
        waitUntil(() -> find(processDefName, empId) != null);
        return find(processDefName, empId);
    }

    private JsonObject find(String processDefName, String empId) {
        for (JsonObject proc : server.store().where("todo_processes", "processdefname", processDefName)) {
            if (proc.get("applerid").getAsString().equals(empId) && proc.has("form")) {
                return proc;
            }
        }
        return null;
    }

    /** Types into the text field of the view with the id (or in it). */
    private static void type(Activity form, int id, String text) {
        field(form.findViewById(id)).setText(text);
    }

    /** Types into the text field of the form's item with the label. */
    private static void input(Activity form, String label, String text) {
        View item = findText(form.getWindow().getDecorView(), label);
        while (field(item) == null) {
            item = (View) item.getParent();
        }
        field(item).setText(text);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown view whose text is the text (or its nearest clickable parent). */
    private static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
