/*
 * Seeds one org with a manager and one other employee, plus a single filling for today by the
 * manager, and then opens the work-fill statistics twice through the mine provider's intent. Tab 0
 * shows the employee's own hours for today. Tab 1 shows the manager's team, where the employee who
 * has not filled appears with the team's rate.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.WindHotWheelsStatisticsActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** Work-fill statistics: the employee's own filling today, and a manager's team. */
public class WorkFillStatisticsTest extends TeamTest {

    @Test
    public void showsOwnFillingAndTheTeamsUnfilledStaff() {
        // The fill date is today's date plus a fixed time, for example "2024-05-06 18:00:00", so
        // it counts as today's filling whenever the test runs.
        String today = LocalDate.now().toString();
        insert("orgs", "{\"orgId\":\"940\",\"orgName\":\"填报部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19301\",\"empName\":\"填主管\",\"orgId\":\"940\",\"hireDate\":\"2015-01-05\"}");
        insert("employees", "{\"empId\":\"19302\",\"empName\":\"填一\",\"orgId\":\"940\",\"hireDate\":\"2016-01-05\"}");
        // This row makes 19301 the manager of org 940, which the team tab needs.
        insert("managerOrgs", "{\"empId\":\"19301\",\"orgId\":\"940\",\"orgName\":\"填报部\"}");
        insert("whw_fills", "{\"jobNumber\":\"19301\",\"fillDate\":\"" + today + " 18:00:00\",\"workHours\":\"7.5\"}");
        PrefUtils.setEmpId("19301");
        Activity home = home();

        // home push type 5: the person tab (the mine provider's createOrgIntent)
        home.startActivity(mineProvider().createOrgIntent(home, 0));
        WindHotWheelsStatisticsActivity own = next(home, WindHotWheelsStatisticsActivity.class);
        waitForText(own, "今日已填报工时： 7.5（小时）");

        // home push type 6: the team tab, for a manager
        home.startActivity(mineProvider().createOrgIntent(home, 1));
        WindHotWheelsStatisticsActivity team = next(home, WindHotWheelsStatisticsActivity.class);
        waitForText(team, "填一");
        // Only one of the two employees filled, which gives the 50.0% rate; the other employee,
        // 19302, is listed with the org's name.
        assertTrue(texts(team).containsAll(List.of("50.0%", "19302", "填报部")));
    }
}
