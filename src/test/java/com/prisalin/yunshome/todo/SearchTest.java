/*
 * Tests the home search, the apps tab and its app search, the notice search, the process search
 * with its type picker and tabs, and the recording of recently used processes. @Before signs in
 * employee 10001 and sets the org id "200" in prefs. Some tests then sign in another employee
 * before creating processes with newProcess. The process search is started with a PROCESS_STATUS
 * tab index and a ProcessTypeBean extra, as leaveSearch builds them. Because lists fill after
 * their calls return, the tests check them by waiting for text to appear or disappear. A process
 * given an older appdate is the one the default time range must leave out.
 */
package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.search.EntranceFragment;
import com.prisalin.yunshome.todo.search.SearchAnnouncementFragment;
import com.prisalin.yunshome.todo.ui.activity.HomeSearchActivity;
import com.prisalin.yunshome.todo.ui.activity.SearchEntranceActivity;
import com.prisalin.yunshome.todo.ui.activity.SearchProcessActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** Search (HomeSearchActivity, SearchEntranceActivity, SearchProcessActivity) and the apps tab (EntranceFragment). */
public class SearchTest extends TodoTest {

    @Before
    public void signedIn() {
        signIn("10001", "张三");
        // The org id is set in prefs for every test, alongside the sign-in.
        PrefUtils.setOrgId("200");
    }

    private static void type(Activity activity, String words) {
        ((EditText) activity.findViewById(R.id.et_search_content)).setText(words);
    }

    @Test
    public void homeSearchShowsTheProcessNamesAndApprovalsThatHoldTheWords() {
        Activity search = start(HomeSearchActivity.class, new Intent(app(), HomeSearchActivity.class));
        type(search, "请假");
        assertShows(search, "请假申请");
        assertShows(search, "张三发起的请假申请流程");
        // the bar's 取消 closes the search
        ArrayList<View> cancel = new ArrayList<>();
        // Only views inside the search bar (csb) are collected, so a 取消 elsewhere on the screen is
        // not picked up.
        search.findViewById(R.id.csb).findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(cancel.get(0).isShown());
        cancel.get(0).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void appsTabShowsTheMenuPagesAndItsSearchFindsAnApp() {
        host(EntranceFragment.newInstance());
        assertShows(hostActivity, "人事服务");
        assertShows(hostActivity, "工资条");
        hostActivity.findViewById(R.id.ll_search_entrance).performClick();
        Activity search = startNext(hostActivity);
        assertEquals(SearchEntranceActivity.class, search.getClass());
        type(search, "工资");
        assertShows(search, "工资条");
    }

    @Test
    public void noticesAreTheEmployeesOwnAndAnUnknownWordShowsTheNoResultPrompt() {
        HomeSearchActivity search = start(HomeSearchActivity.class, new Intent(app(), HomeSearchActivity.class));
        // The tab is switched first, then the notice entry is tapped, before any words are typed.
        search.switchTab(4);
        search.findViewById(R.id.tv_notice).performClick();
        type(search, "年");
        assertShows(search, "关于年度体检安排的公告");
        // Both notices contain "年", so only the employee's own notice may be listed.
        assertEquals(false, shows(search.getWindow().getDecorView(), "年终总结提交提醒"));
        type(search, "无此词");
        // Only the notice fragment's own view is searched, so another tab's "no result" text
        // cannot satisfy the wait.
        android.view.View notices = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAnnouncementFragment).findFirst().get().getView();
        waitUntil(() -> shows(notices, "暂无搜索结果，换个词试试"));
    }

    /** The process search (its type picker, SearchProcessTypeActivity) lists only the picked type's pending processes applied in its time range (近1周). */
    @Test
    public void processSearchListsThePendingProcessesOfThePickedTypeAndTimeRange() {
        signIn("10002", "李四");
        newProcess("com.yd.soa.leave.qingjia", "10001", "钱七");
        newProcess("com.yd.bpm.expense.baoxiao", "10001", "钱八");
        // With its older appdate, 钱九 falls outside 近1周 and must not be listed, even though he is
        // of the leave type.
        newProcess("com.yd.soa.leave.qingjia", "10001", "钱九").addProperty("appdate", "2024-03-05 09:00:00");
        Activity search = leaveSearch();
        View screen = search.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "钱七-请假申请") && !shows(screen, "钱九"));
        assertFalse(shows(screen, "钱八"));

        search.findViewById(R.id.ll_process_type).performClick();
        Activity types = startNext(search);
        assertShows(types, "费用报销");
        RecyclerView list = types.findViewById(R.id.rv_process_type);
        // Only laid-out children are checked. The one showing 费用报销 is clicked, which returns to
        // the search with that type.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "费用报销")) {
                list.getChildAt(i).performClick();
            }
        }
        // The picked type's name replaces the label on the type picker.
        assertEquals("费用报销", ((TextView) search.findViewById(R.id.ll_process_type).findViewById(R.id.tv_process_type)).getText().toString());
        assertShows(search, "钱八-费用报销");
        assertFalse(shows(search.getWindow().getDecorView(), "钱七"));
    }

    /** A keyword narrows the list to the applicant's processes, which are approved from it; the "我发起" tab lists the employee's own applications. */
    @Test
    public void theKeywordNarrowsTheProcessSearchItsRowsAreApprovedAndTheTabChangesIt() {
        signIn("10002", "李四");
        JsonObject sun = newProcess("com.yd.soa.leave.qingjia", "10001", "孙九");
        newProcess("com.yd.soa.leave.qingjia", "10001", "周十");
        newProcess("com.yd.soa.leave.qingjia", "10002", "李四");
        Activity search = leaveSearch();
        View screen = search.getWindow().getDecorView();
        assertShows(search, "周十-请假申请");

        ((EditText) search.findViewById(R.id.et_search_word)).setText("孙九");
        waitUntil(() -> shows(screen, "孙九-请假申请") && !shows(screen, "周十"));
        // agreed from the search list: the process moves on and leaves the list
        search.findViewById(R.id.tv_process_agree).performClick();
        // Agreeing moves the process on to step 1, and the list drops it.
        assertStep(sun, 1);
        waitUntil(() -> !shows(screen, "孙九-请假申请"));

        ((EditText) search.findViewById(R.id.et_search_word)).setText("");
        ((TabLayout) search.findViewById(R.id.tl_process)).getTabAt(2).select();
        waitUntil(() -> shows(screen, "李四-请假申请") && !shows(screen, "孙九") && !shows(screen, "周十"));
    }

    /** Opened on the "我发起" tab, the search keeps to the default time range (近1周) once the server date has come. */
    @Test
    public void processSearchOpenedOnTheAppliedTabKeepsToTheTimeRange() {
        signIn("10006", "郑十");
        newProcess("com.yd.soa.leave.qingjia", "10006", "郑一");
        newProcess("com.yd.soa.leave.qingjia", "10006", "郑二").addProperty("appdate", "2024-03-05 09:00:00");
        ProcessTypeBean leave = new ProcessTypeBean();
        leave.setProcessType("0");
        leave.setProcessdefname("com.yd.soa.leave.qingjia");
        leave.setProcessInstName("请假申请");
        Activity search = start(SearchProcessActivity.class, new Intent(app(), SearchProcessActivity.class)
                .putExtra(SearchProcessActivity.PROCESS_STATUS, 2).putExtra(SearchProcessActivity.PROCESS_TYPE_BEAN, leave));
        View screen = search.getWindow().getDecorView();
        // 郑二's older appdate keeps him out of 近1周. Waiting for 郑一 shows that the server date has
        // arrived and the range has been applied.
        waitUntil(() -> shows(screen, "郑一-请假申请") && !shows(screen, "郑二"));
    }

    /** The process search on its pending tab, for the leave type as the todo lists hand it on. */
    private static Activity leaveSearch() {
        ProcessTypeBean leave = new ProcessTypeBean();
        leave.setProcessType("0");
        leave.setProcessdefname("com.yd.soa.leave.qingjia");
        leave.setProcessInstName("请假申请");
        // Status 0 opens the pending tab with the leave type already picked, so the list starts
        // narrowed to leave processes.
        return start(SearchProcessActivity.class, new Intent(app(), SearchProcessActivity.class)
                .putExtra(SearchProcessActivity.PROCESS_STATUS, 0).putExtra(SearchProcessActivity.PROCESS_TYPE_BEAN, leave));
    }

    /** Recently used: a todo process (type "1") that ActionProbeHelper records goes through the todo provider to the server. */
    @Test
    public void aProcessRecordedAsRecentlyUsedIsKeptOnTheServer() {
        signIn("10003", "王五");
        ActionProbeHelper.addRecentlyUsed("1", "com.yd.bpm.expense.baoxiao", "icon_expense", "费用报销");
        // The row is written asynchronously, so the test waits for a recentlyUsed row of 10003
        // whose definition, type and name all match what was recorded.
        waitUntil(() -> server.store().where("recentlyUsed", "empId", "10003").stream()
                .anyMatch(row -> "com.yd.bpm.expense.baoxiao".equals(row.get("processdefname").getAsString())
                        && "1".equals(row.get("processType").getAsString())
                        && "费用报销".equals(row.get("processinstname").getAsString())));
    }
}
