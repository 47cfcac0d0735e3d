package com.prisalin.yunshome.todo;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;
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
        types.getTabAt(1).select();
        assertShows(tab, "孙七-费用报销");
    }

    @Test
    public void sentListShowsTheEmployeesOwnApplications() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10008", "郑十");
        signIn("10008", "郑十");
        ProcessSendedActivity.start(host(new androidx.fragment.app.Fragment()));
        assertShows(startNext(hostActivity), "流程号：" + proc.get("processinstid").getAsString());
    }
}
