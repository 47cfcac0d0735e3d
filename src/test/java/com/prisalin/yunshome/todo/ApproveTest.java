package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.todo.ui.activity.ApproveActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessSignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Approving or rejecting one process moves it on in the server's store. */
public class ApproveTest extends TodoTest {

    /**
     * Wraps the process as a bean at the first node, deptLeader, so the employee signed in as that
     * node's approver can act on it; from is the screen's mode.
     */
    private Activity open(int from, JsonObject proc) {
        return open(from, bean(proc, "deptLeader", "部门负责人审批"));
    }

    /**
     * The approve screen is started from a fresh fragment's host with a single-bean list, and the
     * activity it launched is then built from hostActivity.
     */
    private Activity open(int from, ProcessBean bean) {
        ApproveActivity.start(host(new androidx.fragment.app.Fragment()), from, Collections.singletonList(bean));
        return startNext(hostActivity);
    }

    /** From the process's detail, opened by the todo provider as a todo list does: agree, then confirm. */
    @Test
    public void agreeHandsTheProcessToTheNextApprover() {
        // The applicant is 10001 and 10002 signs in, the employee the assertions below expect as
        // the first node's approver; step goes from 0 to 1 on the agree.
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity approve = fromDetail(bean(proc, "deptLeader", "部门负责人审批"), R.id.ll_agree);
        approve.findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        // Reads the detail field that fromDetail set, because fromDetail returns the approve
        // screen, not the detail.
        waitUntil(detail::isFinishing); // the detail of a handled process closes
        // No opinion is typed, so the 同意 stored in the first node is the text the opinion field
        // already held.
        JsonObject node = proc.getAsJsonArray("nodes").get(0).getAsJsonObject();
        assertEquals("10002", node.get("userid").getAsString());
        assertEquals("同意", node.get("approvever").getAsString());
    }

    /**
     * Agreed from a todo list's detail, the detail turns to the list's next process: its own start of the next one
     * comes back to it (onNewIntent) as Android hands it to the activity on top by its launch mode, so no detail of
     * the handled process stays behind it.
     */
    @Test
    public void afterAnAgreeTheDetailTurnsToTheListsNextProcess() {
        // next is created first and proc second; the assertions below expect the list to show proc
        // (冯十一) and the detail to move on to next after the agree.
        JsonObject next = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10009", "冯十一");
        signIn("10002", "李四");
        androidx.appcompat.app.AppCompatActivity tab = host(com.prisalin.yunshome.todo.search.TodoProcessFragment.newInstance());
        assertShows(tab, "冯十一-请假申请");
        ApplyTest.click(tab, "冯十一-请假申请");
        // Built through a controller rather than startNext so that the same activity can later
        // receive the next intent through newIntent.
        ActivityController<ProcessActivity> controller =
                Robolectric.buildActivity(ProcessActivity.class, Shadows.shadowOf(tab).getNextStartedActivity()).setup();
        detail = controller.get();
        // The agree button is looked up only once the detail has loaded and shows it, so the wait
        // guards against a null or hidden view.
        waitUntil(() -> detail.findViewById(R.id.ll_agree) != null && detail.findViewById(R.id.ll_agree).isShown());
        detail.findViewById(R.id.ll_agree).performClick();
        startNext(detail).findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        // After the agree the detail starts the list's next process; the wait lasts until that
        // start is recorded.
        waitUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent again = Shadows.shadowOf(detail).getNextStartedActivity();
        // The intent resolves to a single-top activity, which is why Android would deliver it to
        // the detail already on top instead of creating a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager().resolveActivity(again, 0).activityInfo.launchMode);
        // Delivers the intent to the existing detail, as Android does for a single-top activity on
        // top, so the checks below run on the same instance.
        controller.newIntent(again);
        assertShows(detail, "流程号：" + next.get("processinstid").getAsString());
        assertTrue(!shows(detail.getWindow().getDecorView(), "流程号：" + proc.get("processinstid").getAsString()));
    }

    /**
     * Set by fromDetail and by the list test, and read in lambdas after those calls have returned.
     */
    private Activity detail;

    /** The process's detail, opened by the todo provider as a todo list does, and the approve screen its button opens. */
    private Activity fromDetail(ProcessBean bean, int button) {
        ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class).openProcessDetail(
                host(new androidx.fragment.app.Fragment()), bean, ProcessActivity.FROM_DISPOSE);
        detail = startNext(hostActivity);
        // The button appears only after the detail has loaded, so the click waits until it is
        // present and shown.
        waitUntil(() -> detail.findViewById(button) != null && detail.findViewById(button).isShown());
        detail.findViewById(button).performClick();
        return startNext(detail);
    }

    /** A process of the new kind (BPM) is rejected to the applicant, the node its server offers first. */
    @Test
    public void aNewKindOfProcessIsRejectedToTheApplicant() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10009", "冯十一");
        signIn("10002", "李四");
        ProcessBean bean = bean(proc, "financeCheck", "财务审核");
        // A processType of "1" marks the bean as a process of the new kind, which takes the reject
        // through the BPM path.
        bean.setProcessType("1");
        Activity reject = fromDetail(bean, R.id.ll_reject);
        // The reject screen preselects the applicant as the target node before anything is picked.
        assertShows(reject, "冯十一-申请人");
        reject.findViewById(R.id.tv_approve).performClick();
        // The reject request finishes asynchronously, so the test waits for state to appear before
        // reading it.
        waitUntil(() -> proc.has("state"));
        assertEquals("rejected", proc.get("state").getAsString());
        assertEquals("不同意（移动端审批）", proc.getAsJsonArray("nodes").get(0).getAsJsonObject().get("approvever").getAsString());
    }

    /** The node picked on the picker's wheel is where the reject sends the process back. */
    @Test
    public void aRejectGoesBackToTheNodePicked() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10009", "冯十一");
        // Starting at step 1 puts the process at its second node, so the employee signed in
        // (10003) is that node's approver and an earlier node exists to go back to.
        proc.addProperty("step", 1);
        signIn("10003", "王五");
        Activity reject = open(ApproveActivity.FROM_REJECT, bean(proc, "hrLeader", "人事审批"));
        assertShows(reject, "冯十一-申请人");
        reject.findViewById(R.id.rl_reject).performClick();
        // The picker's dialog view is searched for its first NumberPicker; the test depends on
        // such a wheel being present.
        android.widget.NumberPicker wheel = wheel(reject.getWindow().getDecorView());
        // Index 1 on the wheel is the department-leader node, as the label checked two lines below
        // shows; the applicant is the target shown before the pick.
        wheel.setValue(1);
        reject.findViewById(R.id.tv_attendance_reject_node).performClick();
        assertShows(reject, "李四-部门负责人审批");
        reject.findViewById(R.id.tv_approve).performClick();
        // Going back to node 0 is a step change, not a reject, so no state is set.
        assertStep(proc, 0);
        assertTrue(!proc.has("state"));
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker found, or null when
     * the tree has none.
     */
    private static android.widget.NumberPicker wheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        // The instanceof check runs on every pass, so a leaf view that is not a ViewGroup skips
        // the loop and falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.NumberPicker found = wheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Travel approvals, all picked on the todo tab, are agreed one request each; the server then hides their messages. */
    @Test
    public void travelApprovalsAreAgreedOneByOne() {
        JsonObject first = newProcess("170848438308315", "10009", "冯十一");
        JsonObject second = newProcess("170848438308315", "10009", "冯十一");
        // Distinct serIds keep the two travel approvals apart, so each one has its own request in
        // the batch.
        first.addProperty("serId", "S1");
        second.addProperty("serId", "S2");
        signIn("10010", "陈十二");
        androidx.appcompat.app.AppCompatActivity tab = host(com.prisalin.yunshome.todo.search.TodoProcessFragment.newInstance());
        assertShows(tab, "冯十一-钉钉出差");
        // Selects every row on the tab; the tab's own approve button then opens the approve screen
        // for all of them.
        tab.findViewById(R.id.rl_approve_all).performClick();
        tab.findViewById(R.id.tv_approve).performClick();
        Activity approve = startNext(tab);
        approve.findViewById(R.id.tv_approve).performClick();
        waitUntil(approve::isFinishing);
        // The toast counts results per request: 2 succeeded and 0 failed for the two processes.
        assertEquals("审批成功2条，失败0条", ShadowToast.getTextOfLatestToast());
        assertEquals("finished", first.get("state").getAsString());
        assertEquals("finished", second.get("state").getAsString());
        // The second process records the approver's id in hiddenFor, which marks its message as
        // hidden for that employee.
        assertEquals("10010", second.getAsJsonArray("hiddenFor").get(0).getAsString());
    }

    /**
     * Passes the literal mode 1; the assertions expect a reject to the applicant, the target
     * preselected for this bean.
     */
    @Test
    public void rejectSendsTheProcessBackToTheApplicant() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity reject = open(1, proc);
        assertShows(reject, "张三-申请人");
        reject.findViewById(R.id.tv_approve).performClick();
        waitUntil(() -> proc.has("state"));
        assertEquals("rejected", proc.get("state").getAsString());
    }

    @Test
    public void anotherEmployeeCannotApprove() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        // 10004 is not the first node's approver, so the server refuses the agree and the step
        // stays 0.
        signIn("10004", "赵六");
        Activity approve = open(ApproveActivity.FROM_AGREE, proc);
        approve.findViewById(R.id.tv_approve).performClick();
        // The refusal leaves the screen open and shows a dialog, so the test waits for both before
        // it checks the step.
        waitUntil(() -> !approve.isFinishing() && shadowDialogShown());
        assertEquals(0, proc.get("step").getAsInt());
    }

    /**
     * True once any dialog has been shown, whichever one it is.
     */
    private static boolean shadowDialogShown() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null;
    }

    /** A common opinion picked from the sheet goes with the agree. */
    @Test
    public void aCommonOpinionIsPickedForTheAgree() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity approve = open(ApproveActivity.FROM_AGREE, proc);
        approve.findViewById(R.id.ll_common_opinion).performClick();
        // The sheet's rows appear after it opens, so the test waits until the dialog holds the
        // opinion's row before clicking it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意，请按规定执行") != null);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意，请按规定执行").performClick();
        approve.findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        assertEquals("同意，请按规定执行", proc.getAsJsonArray("nodes").get(0).getAsJsonObject().get("approvever").getAsString());
    }

    @Test
    public void anOpinionIsRequired() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity approve = open(ApproveActivity.FROM_AGREE, proc);
        ((TextView) approve.findViewById(R.id.et_opinion)).setText("");
        approve.findViewById(R.id.tv_approve).performClick();
        // The empty-opinion toast is checked right after the click, with no wait, so it shows
        // before any request goes out; step 0 confirms nothing was sent.
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        assertEquals(0, proc.get("step").getAsInt());
    }

    /** A step whose approver signs by hand (the expense claim's finance check) takes no agree without a signature. */
    @Test
    public void aSignableStepNeedsTheApproversSignature() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10004", "赵六");
        signIn("10002", "李四");
        // An empty signs string leaves the employee with no stored signature, so the finance-check
        // agree is refused.
        Activity approve = openSignable(proc, "");
        approve.findViewById(R.id.tv_approve).performClick();
        assertEquals("审批未签名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, proc.get("step").getAsInt());

        // The second opening stores one sign result with a signUrl, and the agree then goes
        // through, carrying that URL as the node's signPath.
        openSignable(proc, ",\"empSignResults\":[{\"signUrl\":\"/files/sign-10002.png\"}]").findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        assertEquals("/files/sign-10002.png", proc.getAsJsonArray("nodes").get(0).getAsJsonObject().get("signPath").getAsString());
    }

    private Activity openSignable(JsonObject proc, String signs) {
        // signs is spliced into the JSON just before its closing brace, so it must be empty or
        // start with a comma. With "" the JSON is {"userid":"10002","empname":"李四"}.
        PrefUtils.setEmpInfo(new Gson().fromJson("{\"userid\":\"10002\",\"empname\":\"李四\"" + signs + "}", EmpInfoBean.class));
        ProcessBean bean = bean(proc, "financeCheck", "财务审核");
        bean.setProcessType("1");
        Activity approve = open(ApproveActivity.FROM_AGREE, bean);
        // The signature area is shown only for a signable step, and the confirm click waits until
        // it is visible.
        waitUntil(() -> approve.findViewById(R.id.ll_sign).isShown());
        return approve;
    }

    /** The signature drawn on the full-screen pad goes up with the agree. */
    @Test
    public void aHandwrittenSignatureIsUploadedWithTheAgree() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10004", "赵六");
        signIn("10002", "李四");
        Activity approve = openSignable(proc, "");
        // Down at (20,20), a move to (120,80) and up there: a single stroke for the pad to turn
        // into an image.
        signOnPad(approve,
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0),
                MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 80, 0),
                MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 80, 0));
        approve.findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        // The node's signPath holds an uploaded file's path, not a stored signUrl, since this
        // employee has none.
        assertTrue(proc.getAsJsonArray("nodes").get(0).getAsJsonObject().get("signPath").getAsString().contains("/files/"));
    }

    /** A signature taken from the pad and then cleared is not uploaded: the agree waits for a new one. */
    @Test
    public void aClearedSignatureIsNotUploaded() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10004", "赵六");
        signIn("10002", "李四");
        Activity approve = openSignable(proc, "");
        signOnPad(approve,
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0),
                MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 80, 0));
        // The clear happens after the pad's result has come back, so what is discarded is a
        // signature already taken.
        approve.findViewById(R.id.ll_clear).performClick();
        approve.findViewById(R.id.tv_approve).performClick();
        assertEquals("审批未签名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, proc.get("step").getAsInt());
    }

    /** Opens the full-screen signature pad from the approve screen, draws the strokes, keeps the signature and hands it back. */
    private void signOnPad(Activity approve, MotionEvent... strokes) {
        approve.findViewById(R.id.ll_change).performClick();
        // The pad is built from the intent the approve screen started, and that same intent is
        // later passed back with the result.
        Intent toPad = Shadows.shadowOf(approve).getNextStartedActivity();
        Activity pad = start(ProcessSignActivity.class, toPad);
        View sv = pad.findViewById(R.id.sv);
        for (MotionEvent stroke : strokes) {
            sv.dispatchTouchEvent(stroke);
        }
        // Storage permissions are granted before the pad's keep button is clicked, since that is
        // when it saves the drawing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pad.findViewById(R.id.tv_btn).performClick();
        waitUntil(pad::isFinishing);
        // Hands the pad's result intent to the approve screen, as Android would when the pad
        // finishes.
        Shadows.shadowOf(approve).receiveResult(toPad, Activity.RESULT_OK, Shadows.shadowOf(pad).getResultIntent());
    }
}
