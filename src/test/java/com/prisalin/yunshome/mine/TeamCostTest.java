/*
 * Checks the org cost screen reached through home menu jump 36. One employee of a new org is
 * seeded with a salary, an overtime pay rate and overtime days in the three most recent months.
 * The first test then reads the totals, the six-bar salary chart and its month labels. The second
 * test recreates the screen and waits for the chart to load again.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;
import com.prisalin.yunshome.mine.ui.activity.TeamCostActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** Team cost: salary and overtime of an org's staff in a month, and the six-month chart. */
public class TeamCostTest extends TeamTest {

    @Test
    public void showsSalaryAndOvertimeOfTheOrg() {
        insert("orgs", "{\"orgId\":\"910\",\"orgName\":\"测试部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        // With 12000 salary and 50 per overtime hour, the month's expected totals follow from
        // these two values.
        insert("employees", "{\"empId\":\"19001\",\"empName\":\"测一\",\"orgId\":\"910\","
                + "\"hireDate\":\"2015-01-05\",\"salary\":12000,\"overtimePay\":50}");
        // two hours of overtime in each recent month, whichever month the screen opens on
        for (int i = 0; i < 3; i++) {
            insert("attendance_days", "{\"empId\":\"19001\",\"date\":\""
                    + YearMonth.now().minusMonths(i).atDay(10) + "\",\"workHours\":10,\"overtimeHours\":2}");
        }
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("910");
        org.setOrgName("测试部");
        Activity home = home();
        // home menu jump 36: the mine provider's showManagerOrgs
        jump(home, 36, List.of(org));
        TeamCostActivity2 cost = next(home, TeamCostActivity2.class);
        waitForText(cost, "测试部");
        // Two overtime hours at 50 give 100.00, and adding the 12,000.00 salary gives 12,100.00,
        // which is expected both as the headline with ￥ and as a plain total.
        assertTrue(texts(cost).containsAll(List.of("￥12,100.00", "12,000.00", "100.00", "12,100.00")));

        BarChart salaryChart = cost.findViewById(R.id.barChart);
        waitUntil(() -> salaryChart.getData() != null);
        // Six bars, one per month, in the chart's first data set.
        assertEquals(6, salaryChart.getData().getAllSets().get(0).getEntryCount());
        // each bar's month under it
        List<String> months = new ArrayList<>();
        for (Entry bar : salaryChart.getData().getAllSets().get(0).getValues()) {
            // Each bar carries its DateinfoDTO as entry data, and the label is built from that
            // DTO's work month.
            String month = ((TeamCostChartResponseBean.DateinfoDTO) bar.getData()).getWork_month();
            // The last two characters of the work month plus 月, so a month ending in 07 gives 07月.
            months.add(month.substring(month.length() - 2) + "月");
        }
        // The axis labels must match the bars one for one and in the same order.
        assertEquals(months, monthLabels(salaryChart));
    }

    /** Turned, the screen loads the salary chart of the org again. */
    @Test
    public void turnedTheSalaryChartLoadsAgain() {
        insert("orgs", "{\"orgId\":\"911\",\"orgName\":\"转屏部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19011\",\"empName\":\"转一\",\"orgId\":\"911\",\"hireDate\":\"2015-01-05\",\"salary\":9000}");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("911");
        org.setOrgName("转屏部");
        Activity home = home();
        jump(home, 36, List.of(org));
        // Built with a controller from the started Intent so that the test can call recreate,
        // which next() does not allow.
        ActivityController<TeamCostActivity2> cost = Robolectric.buildActivity(TeamCostActivity2.class, shadowOf(home).getNextStartedActivity()).setup();
        waitForText(cost.get(), "转屏部");
        cost.recreate();
        // After recreation get() returns the new instance, so the chart is looked up again and
        // null-checked before its data is read.
        waitUntil(() -> cost.get().findViewById(R.id.barChart) != null && ((BarChart) cost.get().findViewById(R.id.barChart)).getData() != null);
    }
}
