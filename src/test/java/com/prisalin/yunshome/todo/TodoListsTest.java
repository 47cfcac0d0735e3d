package com.prisalin.yunshome.todo;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;
import com.prisalin.yunshome.todo.search.WaitToApproveFragment;
import com.prisalin.yunshome.todo.ui.activity.ProcessSendedActivity;

import org.junit.Test;

/** The todo tab and the lists opened from the home screen, filled from the server's processes. */
public class TodoListsTest extends TodoTest {

    @Test
    public void todoTabListsWhatTheEmployeeIsToApprove() {
        newProcess("com.yd.bpm.expense.baoxiao", "10005", "孙七");
        signIn("10002", "李四");
        androidx.appcompat.app.AppCompatActivity tab = host(TodoProcessFragment.newInstance());
        assertShows(tab, "费用报销");
        com.google.android.material.tabs.TabLayout types = tab.findViewById(R.id.tl_process_type);
        // The row naming the applicant ("孙七-费用报销") is looked for only after the tab at index 1 is
        // selected.
        types.getTabAt(1).select();
        assertShows(tab, "孙七-费用报销");
    }

    /** An approver with nothing to approve gets the list once a process comes to him and the list is refreshed. */
    @Test
    public void anEmptyTodoListFillsOnARefresh() {
        signIn("10077", "吴九");
        androidx.fragment.app.Fragment todo = TodoProcessFragment.newInstance();
        host(todo);
        // The page is looked up on each call because the child pages are added after host returns;
        // until then the supplier yields null.
        java.util.function.Supplier<android.view.View> page = () -> todo.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WaitToApproveFragment).map(androidx.fragment.app.Fragment::getView).findFirst().orElse(null);
        waitUntil(() -> page.get() != null);
        android.view.View approve = page.get();
        waitUntil(() -> shows(approve, "暂无待办"));
        // The process is assigned to 10077 only after the empty text has shown, so only the
        // refresh posted next can bring it into the list.
        newProcess("com.yd.bpm.expense.baoxiao", "10005", "孙七").addProperty("assignee", "10077");
        com.prisalin.yunshome.common.event.EventPoster.postAction("refresh_approve");
        waitUntil(() -> shows(approve, "费用报销"));
    }

    /** The pages' more-types buttons tapped just before the screen is left: the type popups, due 200 ms later, are not opened (they crashed). */
    @Test
    public void leavingRightAfterAMoreTypesTapOpensNoPopup() {
        signIn("10002", "李四");
        androidx.fragment.app.Fragment todo = TodoProcessFragment.newInstance();
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> tab =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, todo).commitNow();
        // Waiting for all four pages makes the loop tap the button on each of them.
        waitUntil(() -> todo.getChildFragmentManager().getFragments().size() == 4);
        for (androidx.fragment.app.Fragment page : todo.getChildFragmentManager().getFragments()) {
            page.getView().findViewById(R.id.rl_process_type_more).performClick();
        }
        tab.pause().stop().destroy();
        // 300 ms passes the popups' 200 ms delay, so any popup still due runs here, on a destroyed
        // screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The sent list (newest first), narrowed by its keyword (a process number) and by its status filter (rejected). */
    @Test
    public void sentListShowsTheEmployeesOwnApplications() {
        JsonObject rejected = newProcess("com.yd.soa.leave.qingjia", "10008", "郑十");
        rejected.addProperty("state", "rejected");
        // This process is made first, and newProcess makes each one newer, so it sorts below the
        // next one.
        String older = "流程号：" + rejected.get("processinstid").getAsString();
        String newest = "流程号：" + newProcess("com.yd.soa.leave.qingjia", "10008", "郑十").get("processinstid").getAsString();
        signIn("10008", "郑十");
        // The empty fragment's host is the activity ProcessSendedActivity.start starts from;
        // startNext then builds the screen it asked for.
        ProcessSendedActivity.start(host(new androidx.fragment.app.Fragment()));
        android.app.Activity sent = startNext(hostActivity);
        assertShows(sent, newest);

        sent.findViewById(R.id.ll_things_search).performClick();
        ((android.widget.EditText) sent.findViewById(R.id.et_things_search_string)).setText(rejected.get("processinstid").getAsString());
        android.view.View found = sent.findViewById(R.id.rv_search_result);
        waitUntil(() -> shows(found, older) && !shows(found, newest));

        sent.findViewById(R.id.tv_things_search_cancel).performClick();
        // Cancelling the search first brings back the full list; the three taps open the status
        // filter, pick its option and confirm it, in that order.
        for (int id : new int[]{R.id.tv_select, R.id.tv_no_agree, R.id.tv_sure_select}) {
            sent.findViewById(id).performClick();
        }
        android.view.View screen = sent.getWindow().getDecorView();
        waitUntil(() -> shows(screen, older) && !shows(screen, newest));
    }
}
