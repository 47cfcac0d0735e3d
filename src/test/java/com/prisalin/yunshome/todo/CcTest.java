/*
 * Tests of copying a process to colleagues. openCc reaches the CC screen from the detail's 更多
 * sheet and its 抄送 entry, and waits until the list of usual colleagues shows 王五. Each test picks
 * rows in rv_person and clicks tv_cc, then reads the process's ccs array for the copy's empId and,
 * for the new kind, its creater. One test then opens ProcessCCHistoryActivity on the same process
 * and checks that it lists the node and the colleague. The refusal test clicks send with no
 * colleague, then picks the same colleague twice, checking each toast and that ccs stays empty.
 */
package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.todo.ui.activity.ProcessCCHistoryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A process copied to colleagues from its detail (ProcessCCActivity), and its CC record. */
@Config(qualifiers = "w400dp-h1600dp") // the colleagues' list below the screen's title and chips
public class CcTest extends TodoTest {

    /** The detail's 更多 sheet's 抄送 opens the CC screen, which lists the employee's usual colleagues. */
    private Activity openCc(JsonObject proc) {
        Activity detail = detail(proc);
        ApplyTest.click(detail, "更多");
        ApplyTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "抄送");
        Activity cc = startNext(detail);
        // Waiting for 王五 makes sure the colleague list has loaded before any test clicks its rows.
        assertShows(cc, "王五");
        return cc;
    }

    @Test
    public void theChosenColleagueGetsTheCopyAndTheRecordShowsIt() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity cc = openCc(proc);
        // The row is found by the colleague's name inside the recycler view, which the tall screen
        // size set on the class keeps within the window.
        row(cc.findViewById(R.id.rv_person), "王五").performClick();
        cc.findViewById(R.id.tv_cc).performClick();
        waitUntil(cc::isFinishing);
        // 王五 is stored under empId 10003, the id under which the other tests sign that employee
        // in.
        assertEquals("10003", proc.getAsJsonArray("ccs").get(0).getAsJsonObject().get("empId").getAsString());

        // The history is started from the finished CC screen with a bean at the deptLeader node,
        // and that node's name is what the record shows.
        ProcessCCHistoryActivity.start(cc, bean(proc, "deptLeader", "部门负责人审批"));
        Activity history = startNext(cc);
        assertShows(history, "部门负责人审批");
        assertShows(history, "王五");
    }

    /** A process of the new kind (BPM) is copied through the app server's own request. */
    @Test
    public void aNewKindOfProcessIsCopiedToTheChosenColleague() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10010", "陈十二");
        // Setting processType on the process itself, rather than on a bean, marks it as the new
        // kind when the detail loads it.
        proc.addProperty("processType", "1");
        signIn("10002", "李四");
        Activity cc = openCc(proc);
        row(cc.findViewById(R.id.rv_person), "王五").performClick();
        cc.findViewById(R.id.tv_cc).performClick();
        waitUntil(cc::isFinishing);
        JsonObject copy = proc.getAsJsonArray("ccs").get(0).getAsJsonObject();
        assertEquals("10003", copy.get("empId").getAsString());
        // The copy records the signed-in employee (10002) as creater along with the colleague
        // chosen.
        assertEquals("10002", copy.get("creater").getAsString());
    }

    @Test
    public void nothingIsSentWithoutAColleagueAndNoColleagueTwice() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity cc = openCc(proc);
        cc.findViewById(R.id.tv_cc).performClick();
        assertEquals("请选择抄送人员", ShadowToast.getTextOfLatestToast());
        row(cc.findViewById(R.id.rv_person), "王五").performClick();
        // A second click on the same row is refused with a toast instead of adding the colleague
        // twice.
        row(cc.findViewById(R.id.rv_person), "王五").performClick();
        assertEquals("已添加过该抄送人员", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, because the only send click came before any colleague was chosen.
        assertEquals(0, count(proc, "ccs"));
    }
}
