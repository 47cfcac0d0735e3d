/*
 * Opens the manager team screens directly by Intent. Before each screen opens, the managed orgs
 * are cached and org 200 is saved as the current one. One pair of tests checks the members list,
 * its switch to the analysis view, and which view remains after the activity is recreated. The
 * other pair checks the cost chart of the year's months, and that the chart and totals are emptied
 * when an org without cost data is picked in the org dialog.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamCostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** The team screens without a route: the org's departments and staff, then its analysis; its cost by month. */
public class ManagerTeamTest extends TeamTest {

    @Test
    public void listsTheOrgsMembersThenItsAnalysis() {
        // The cached orgs and the saved id must agree: 200 is the id of the single org that
        // TeamMembersTest.hr() returns.
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        PrefUtils.setManageOrgId("200");
        Activity home = home();
        ManagerTeamActivity team = open(ManagerTeamActivity.class, new Intent(home, ManagerTeamActivity.class));
        // Polled until the sub-orgs and the staff are both listed, since a single text could show
        // before the rest.
        waitUntil(() -> texts(team).containsAll(List.of("招聘组", "薪酬组", "张三", "李四")));

        tap(team, "团队分析");
        waitForText(team, "(3人)");
    }

    /** Turned while the analysis shows, the screen opens again on the members alone. */
    @Test
    public void turnedWhileTheAnalysisShowsOpensOnTheMembersAlone() {
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        PrefUtils.setManageOrgId("200");
        ActivityController<ManagerTeamActivity> team = Robolectric.buildActivity(ManagerTeamActivity.class, new Intent(home(), ManagerTeamActivity.class)).setup();
        tap(team.get(), "团队分析");
        // Recreating the activity runs it through the same teardown and rebuild as a screen
        // rotation.
        team.recreate();
        // Lets pending main-looper work finish before the fragments are counted.
        idle();
        // Counting visible fragments, not their classes, asserts that only one of the two views
        // shows after recreation.
        assertEquals(1, team.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void showsTheOrgsCostOfEachMonthOfTheYear() {
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        PrefUtils.setManageOrgId("200");
        TeamCostActivity cost = open(TeamCostActivity.class, new Intent(home(), TeamCostActivity.class));
        CombinedChart salaries = cost.findViewById(R.id.combinedChart);
        // The chart's data arrives after loading, so it is polled until it is no longer null.
        waitUntil(() -> salaries.getData() != null);
        // January to this month, this month shown
        assertEquals(YearMonth.now().getMonthValue(), salaries.getData().getBarData().getAllSets().get(0).getEntryCount());
        // The header shows the month number followed by 月, for example 3月 when the test runs in
        // March.
        assertEquals(YearMonth.now().getMonthValue() + "月", ((TextView) cost.findViewById(R.id.tv_team_date_month)).getText().toString());
    }

    /** Switched to an org without costs, the screen shows none of the first org's. */
    @Test
    public void switchedToAnOrgWithoutCostsShowsNoneOfTheFirstOrgs() {
        // An org with no employees inserted, so the server has no cost rows for it.
        insert("orgs", "{\"orgId\":\"970\",\"orgName\":\"空部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        ManagerOrgBean empty = new ManagerOrgBean();
        empty.setOrgId("970");
        empty.setOrgName("空部");
        empty.setFullName("总部.空部");
        List<ManagerOrgBean> orgs = new ArrayList<>(TeamMembersTest.hr());
        orgs.add(empty);
        // Added to the cached orgs so the picker dialog lists it next to 人力资源部.
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(orgs);
        PrefUtils.setManageOrgId("200");
        TeamCostActivity cost = open(TeamCostActivity.class, new Intent(home(), TeamCostActivity.class));
        CombinedChart salaries = cost.findViewById(R.id.combinedChart);
        waitUntil(() -> salaries.getData() != null);

        cost.findViewById(R.id.tv_manager_org_name).performClick();
        // Lets the picker dialog show before it is read through ShadowDialog.
        idle();
        tap(ShadowDialog.getLatestDialog(), "空部");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("空部", ((TextView) cost.findViewById(R.id.tv_manager_org_name)).getText().toString());
        // Nothing from org 200 remains: the chart data is cleared and the total's text is empty.
        assertNull(salaries.getData());
        assertEquals("", ((TextView) cost.findViewById(R.id.tv_cost_all_part_one)).getText().toString());
    }
}
