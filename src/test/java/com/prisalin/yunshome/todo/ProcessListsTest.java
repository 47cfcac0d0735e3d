package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;

import org.junit.Test;

/** The todo centre, CC, communication, done and type lists, opened through the todo provider as the home screen opens them. */
public class ProcessListsTest extends TodoTest {

    /**
     * A static counter, so every approverOf call in the test run gets a new employee id, even
     * though JUnit makes a new test instance for each test.
     */
    private static int employees;

    /** A new employee, signed in, who is to approve the given number of new leave processes. */
    private String approverOf(int processes) {
        // The pre-increment makes the first id "T21", the second "T22", and so on.
        String emp = "T2" + (++employees);
        for (int i = 0; i < processes; i++) {
            JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
            proc.addProperty("assignee", emp);
            proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"事由\",\"value\":\"探亲\"}]"));
        }
        // Signing in comes after the processes are created, and it is why later open calls act as
        // this employee.
        signIn(emp, emp);
        return emp;
    }

    private static IModuleTodoProvider todo() {
        return (IModuleTodoProvider) ModuleProviderFactory.getProviderByPath("/todo/provider");
    }

    /** The activity the provider call opened, from a host activity. */
    private static Activity open(java.util.function.Consumer<Activity> call) {
        // The blank fragment's host gives the provider an activity to start from. startNext then
        // returns the screen that the call launched.
        call.accept(host(new androidx.fragment.app.Fragment()));
        return startNext(hostActivity);
    }

    /** Taps the text in a list: the view of its row that listens for taps. */
    private static void tap(Activity screen, String text) {
        // Asserting first guarantees the text is on screen, so find does not return null below.
        assertShows(screen, text);
        View v = find(screen.getWindow().getDecorView(), text);
        // The climb stops at a view with a click listener or at the row's own root, the direct
        // child of the RecyclerView. That way rows clicked through the adapter are still tapped as
        // a whole.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        // The match uses contains, not equals, so a fragment of a longer label is found. The first
        // match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void todoCentreCountsPerTypeThenListsTheType() {
        approverOf(2);
        Activity centre = open(host -> todo().openTodoTab(host, 1));
        // Two processes assigned to this employee show as the 请假申请 count "2条".
        assertShows(centre, "2条");
        tap(centre, "请假申请");
        Activity list = startNext(centre);
        assertShows(list, "审批环节");
        tap(list, "张三的申请");
        assertShows(startNext(list), "流程号：T");
    }

    @Test
    public void todoCentreListPagesTenAtATimeAndAnEmptyCentreSaysSo() {
        approverOf(11);
        Activity centre = open(host -> todo().openTodoTab(host, 1));
        tap(centre, "请假申请");
        Activity list = startNext(centre);
        com.jude.easyrecyclerview.EasyRecyclerView rows = list.findViewById(R.id.erv_things_dispose);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 11); // ten and the "more" footer
        // The adapter holds ten rows plus the "more" footer. Scrolling to the footer at position
        // 10 loads the next page. The eleventh process plus the footer then make the count of 12
        // awaited below.
        rows.scrollToPosition(10);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);

        // A fresh employee with no processes, now signed in, so the centre reopened for him is
        // empty.
        approverOf(0);
        assertShows(open(host -> todo().openTodoTab(host, 1)), "待办列表为空");
    }

    /** Cancel-select unticks every row of the bulk list, so the next tick counts from one. */
    @Test
    public void afterCancelSelectTheNextTickCountsFromOne() {
        approverOf(2);
        Activity centre = open(host -> todo().openTodoTab(host, 1));
        tap(centre, "请假申请");
        Activity list = startNext(centre);
        assertShows(list, "张三的申请");
        list.findViewById(R.id.tv_common_title_right).performClick(); // 批量审批
        list.findViewById(R.id.tv_things_select_all).performClick();
        list.findViewById(R.id.tv_things_cancel_select).performClick();
        View rows = list.findViewById(R.id.erv_things_dispose);
        // The rows are re-laid out once the layout pass is done. Tapping before that could hit a
        // row still bound as ticked.
        waitUntil(() -> !rows.isLayoutRequested()); // the rows bound again, unticked
        tap(list, "张三的申请");
        // A single tick after cancel-select must read 1, not 3, which it would read if the
        // select-all ticks remained.
        assertEquals("审批(1)", ((TextView) list.findViewById(R.id.tv_things_bulk_approval)).getText().toString());
    }

    @Test
    public void ccListCountsTheCopiesAndMarksTheChosenRead() {
        String emp = approverOf(0);
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10004", "赵六");
        // The copy is addressed to this test's employee and still unread ("0"). The CC list counts
        // it as "1条".
        proc.add("ccs", JsonParser.parseString("[{\"sendId\":\"S" + emp + "\",\"empId\":\"" + emp + "\",\"empName\":\"" + emp
                + "\",\"read\":\"0\",\"time\":\"2024-03-05 10:00:00\"}]"));
        Activity cc = open(host -> todo().openTodoTab(host, 4));
        assertShows(cc, "1条");
        tap(cc, "请假申请");
        Activity list = startNext(cc);
        assertShows(list, "赵六");
        list.findViewById(R.id.tv_common_title_right).performClick(); // 批量已读
        list.findViewById(R.id.tv_things_select_all).performClick();
        list.findViewById(R.id.tv_things_bulk_approval).performClick();
        // The bulk read is sent asynchronously, so the test waits for the copy's read flag to turn
        // "1".
        waitUntil(() -> "1".equals(proc.getAsJsonArray("ccs").get(0).getAsJsonObject().get("read").getAsString()));
    }

    @Test
    public void communicationListShowsTheProcessesTalkedAboutByType() {
        String emp = approverOf(0);
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10005", "孙七");
        // A talk addressed to the employee with readstatus "0" puts the expense process in his
        // communication list.
        proc.add("talks", JsonParser.parseString("[{\"to\":[\"" + emp + "\"],\"createrId\":\"10005\",\"conopId\":\"C" + emp
                + "\",\"condesc\":\"请补充发票\",\"readstatus\":\"0\"}]"));
        Activity talks = open(host -> todo().openTodoTab(host, 2));
        assertShows(talks, "待办沟通");
        tap(talks, "费用报销");
        Activity list = startNext(talks);
        assertShows(list, "孙七");
        list.findViewById(R.id.tv_common_title_right).performClick(); // 批量已读
        list.findViewById(R.id.tv_things_select_all).performClick();
        list.findViewById(R.id.tv_things_bulk_approval).performClick();
        JsonObject talk = proc.getAsJsonArray("talks").get(0).getAsJsonObject();
        waitUntil(() -> "1".equals(talk.get("readstatus").getAsString()));
    }

    @Test
    public void doneListShowsWhatTheEmployeeHandledSearchedAndFilteredByFlow() {
        String emp = approverOf(0);
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10006", "周八");
        // A node with the employee as approver marks the process as one he handled.
        proc.add("nodes", JsonParser.parseString("[{\"userid\":\"" + emp + "\",\"approver\":\"" + emp + "\",\"condition\":\"同意\"}]"));
        JsonObject other = newProcess("com.yd.soa.leave.qingjia", "10005", "孙七");
        // The other process reuses the same nodes, so the done list holds both applicants before
        // the search narrows it.
        other.add("nodes", proc.get("nodes"));
        Activity done = open(host -> todo().openTodoTab(host, 3));
        assertShows(done, "已办流程");
        assertShows(done, "孙七");
        done.findViewById(R.id.ll_things_search).performClick();
        ((EditText) done.findViewById(R.id.et_things_search_string)).setText("周八"); // words search the applicant
        View screen = done.getWindow().getDecorView();
        // Typing 周八 must leave his process on screen and drop 孙七's.
        waitUntil(() -> shows(screen, "周八") && !shows(screen, "孙七"));

        done.findViewById(R.id.tv_things_search_cancel).performClick();
        // No process of the expense flow has a node by this employee, so filtering to it leaves
        // the list empty.
        done.findViewById(R.id.tv_select).performClick(); // a flow the employee handled none of
        tap(done, "费用报销");
        done.findViewById(R.id.tv_sure_select).performClick();
        assertShows(done, "此流程还没有审批单");
    }

    @Test
    public void typesOverviewListsTheTodoTypesAndItsSearchFindsAProcess() {
        approverOf(1);
        Activity types = open(host -> todo().openDoneList(host));
        assertShows(types, "请假申请");
        types.findViewById(R.id.img_search).performClick();
        Activity search = startNext(types);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("张三");
        tap(search, "张三发起的请假申请流程"); // the detail is asked for first
        // The search row first asks for the detail, so the detail activity starts only after that
        // reply.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(search).peekNextStartedActivity() != null);
        assertShows(startNext(search), "流程号：T");

        tap(types, "请假申请");
        // Tapping a type here does not open a list. It finishes the overview.
        assertTrue(types.isFinishing()); // the todo tab shows the type
    }

    @Test
    public void aNotificationOpensTheProcessDetail() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10007", "吴九");
        proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"事由\",\"value\":\"看病\"}]"));
        signIn("10002", "李四");
        String id = proc.get("processinstid").getAsString();
        // The notification names the process by id, definition and processType "0", with tzType
        // "agency". openMsgDetail opens its detail from these fields.
        ProcessMsgBean msg = new Gson().fromJson("{\"processInstId\":\"" + id + "\",\"processInstName\":\"吴九的请假\","
                + "\"processDefName\":\"com.yd.soa.leave.qingjia\",\"processType\":\"0\",\"tzType\":\"agency\"}", ProcessMsgBean.class);
        Activity detail = open(host -> todo().openMsgDetail(host, msg));
        assertShows(detail, "吴九的请假");
        assertShows(detail, "流程号：" + id);
    }
}
