package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The actions of the process detail, opened from the todo tab's pages, change the process in the server's store.
 * 陈十二 (10010), whom no other test's processes reach, applies, handles or is sent the copy, so the test's
 * process is on the first page of his lists.
 */
public class ProcessActionsTest extends TodoTest {

    private static final int TODO = 0, CC = 2, SENT = 3;
    private static final String ME = "10010", MY_NAME = "陈十二";
    private static final String LEAVE = "com.yd.soa.leave.qingjia", EXPENSE = "com.yd.bpm.expense.baoxiao";

    /** An application of the flow with its form. */
    private JsonObject apply(String processDefName, String applerid, String appler) {
        JsonObject proc = newProcess(processDefName, applerid, appler);
        proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"事由\",\"value\":\"搬家\"}]"));
        return proc;
    }

    @Test
    public void theApplicantTakesBackAnUnhandledApplicationThenEndsIt() {
        takeBackThenEnd(LEAVE);
    }

    @Test
    public void theApplicantCompletesAnUnhandledBpmWorkItemBackThenTerminatesIt() {
        takeBackThenEnd(EXPENSE);
    }

    @Test
    public void anApplicationHandledMeanwhileIsNotTakenBack() {
        JsonObject proc = apply(LEAVE, ME, MY_NAME);
        signIn(ME, MY_NAME);
        Activity detail = open(SENT, proc);
        proc.add("nodes", JsonParser.parseString("[{\"userid\":\"10002\",\"condition\":\"同意\"}]"));
        confirm(detail, R.id.tv_recover);
        waitUntil(() -> "收回流程失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(proc.has("state"));
    }

    @Test
    public void theApproverAsksAnotherToAssist() {
        JsonObject proc = help(LEAVE, "王五");
        waitUntil(() -> proc.has("assistants"));
        assertEquals("[\"10003\"]", proc.get("assistants").toString());
        assertEquals(ME, proc.get("assignee").getAsString()); // the step stays his
    }

    @Test
    public void theBpmApproverHandsTheWorkItemOver() {
        JsonObject proc = help(EXPENSE, "王五");
        waitUntil(() -> "10003".equals(proc.get("assignee").getAsString()));
    }

    @Test
    public void nobodyAssistsThemself() {
        help(LEAVE, MY_NAME);
        assertEquals("不能协办给自己", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCopiedProcessIsMarkedRead() {
        markRead(LEAVE);
    }

    @Test
    public void aCopiedBpmProcessIsMarkedRead() {
        markRead(EXPENSE);
    }

    /** The applicant takes the application back from the sent page's detail, then ends it from the detail opened again. */
    private void takeBackThenEnd(String processDefName) {
        JsonObject proc = apply(processDefName, ME, MY_NAME);
        signIn(ME, MY_NAME);
        Activity detail = open(SENT, proc);
        assertFalse(detail.findViewById(R.id.tv_stop).isShown());
        confirm(detail, R.id.tv_recover);
        waitUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("withdrawn", proc.get("state").getAsString());
        Activity again = startNext(detail);
        confirm(again, R.id.tv_stop);
        waitUntil(() -> "stopped".equals(proc.get("state").getAsString()));
    }

    /** The approver (陈十二, the step handed over to him) picks the employee through the detail's assist button and confirms. */
    private JsonObject help(String processDefName, String empName) {
        JsonObject proc = apply(processDefName, "10001", "张三");
        proc.addProperty("assignee", ME);
        signIn(ME, MY_NAME);
        Activity detail = open(TODO, proc);
        awaitShown(detail, R.id.ll_help);
        detail.findViewById(R.id.ll_help).performClick();
        Activity picker = startNext(detail);
        ((android.widget.EditText) picker.findViewById(R.id.et_search_string)).setText(empName);
        View list = picker.findViewById(R.id.rv_select_person);
        waitUntil(() -> row(list, empName) != null);
        row(list, empName).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the confirmation comes half a second later
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        }
        return proc;
    }

    /** The process copied to 陈十二, who marks it read on its detail from the CC page. */
    private void markRead(String processDefName) {
        JsonObject proc = apply(processDefName, "10001", "张三");
        proc.add("ccs", JsonParser.parseString("[{\"sendId\":\"S" + proc.get("processinstid").getAsString()
                + "\",\"empId\":\"" + ME + "\",\"empName\":\"" + MY_NAME + "\",\"read\":\"0\",\"time\":\"2024-03-05 10:00:00\"}]"));
        signIn(ME, MY_NAME);
        Activity detail = open(CC, proc);
        awaitShown(detail, R.id.tv_read);
        detail.findViewById(R.id.tv_read).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("1", proc.getAsJsonArray("ccs").get(0).getAsJsonObject().get("read").getAsString());
    }

    /** The process's detail, opened from its row on the page of the todo tab. */
    private static Activity open(int page, JsonObject proc) {
        AppCompatActivity tab = host(TodoProcessFragment.newInstance());
        ((ViewPager) tab.findViewById(R.id.vp_process)).setCurrentItem(page, false);
        if (page != SENT) { // the page's tab of the process type
            String type = LEAVE.equals(proc.get("processdefname").getAsString()) ? "请假申请" : "费用报销";
            waitUntil(() -> textView(tab.getWindow().getDecorView(), type) != null);
            View label = textView(tab.getWindow().getDecorView(), type);
            while (!label.isClickable()) {
                label = (View) label.getParent();
            }
            label.performClick();
        }
        String number = "流程号： " + proc.get("processinstid").getAsString();
        waitUntil(() -> row(tab.getWindow().getDecorView(), number) != null);
        row(tab.getWindow().getDecorView(), number).performClick();
        Activity detail = startNext(tab);
        assertShows(detail, "流程号：" + proc.get("processinstid").getAsString());
        return detail;
    }

    /** Taps the button and confirms the dialog it asks with. */
    private static void confirm(Activity detail, int button) {
        awaitShown(detail, button);
        detail.findViewById(button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
    }

    /** The shown TextView under the view whose whole text is the text, or null. */
    private static View textView(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void awaitShown(Activity activity, int id) {
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
    }
}
