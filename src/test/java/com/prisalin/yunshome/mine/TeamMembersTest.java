package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2;
import com.prisalin.yunshome.mine.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Team members and analysis: the managed orgs' head counts and charts, a department's sub-orgs and staff. */
public class TeamMembersTest extends TeamTest {

    static List<ManagerOrgBean> hr() {
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("200");
        org.setOrgName("人力资源部");
        org.setFullName("总部.人力资源部");
        return List.of(org);
    }

    @Test
    public void showsTheTeamAndOpensADepartment() {
        Activity home = home();
        // home menu jump 34: the mine provider's showOrgList
        jump(home, 34, hr());
        ManagerTeamActivity2 team = next(home, ManagerTeamActivity2.class);
        waitForText(team, "全部主管部门");
        // org 200 and below at the end of this month: all but the one who left in November
        assertEquals("6", ((TextView) team.findViewById(R.id.txt_count)).getText().toString());
        assertTrue(texts(team).contains("人力资源部"));
        // the chart row: the leave rates of the twelve months, then the sex tab's counts
        CombinedChart leaveRates = team.findViewById(R.id.combinedChart);
        waitUntil(() -> leaveRates.getData() != null);
        assertEquals(12, leaveRates.getData().getBarData().getAllSets().get(0).getEntryCount());
        // a month under each of them: all twelve
        assertEquals(12, monthLabels(leaveRates).size());
        for (int m = 1; m <= 12; m++) {
            assertTrue(monthLabels(leaveRates).contains(String.format("%02d月", m)));
        }
        tap(team, "男女比例");
        waitUntil(() -> "3人".contentEquals(((TextView) team.findViewById(R.id.tv_man_count)).getText()));
        assertEquals("(50.0%)", ((TextView) team.findViewById(R.id.tv_woman_percent)).getText().toString());

        tap(team, "人力资源部");
        waitForText(team, "招聘组");
        assertTrue(texts(team).containsAll(List.of("薪酬组", "张三", "李四")));
    }

    @Test
    public void listsTheMonthsNewStaffAndFindsStaffByName() {
        insert("orgs", "{\"orgId\":\"950\",\"orgName\":\"新人部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19401\",\"empName\":\"新一\",\"orgId\":\"950\",\"posiName\":\"专员\","
                + "\"empGroupName\":\"业务外包\",\"hireDate\":\"" + LocalDate.now().withDayOfMonth(1) + "\"}");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("950");
        org.setOrgName("新人部");
        Activity home = home();
        ManagerTeamActivity2.start(home, List.of(org));
        ManagerTeamActivity2 team = next(home, ManagerTeamActivity2.class);
        waitForText(team, "全部主管部门");
        team.findViewById(R.id.rl_entry).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新一"));
        // the chart row's employment structure counts the staff by class
        tap(team, "用工结构");
        waitUntil(() -> "1".contentEquals(((TextView) team.findViewById(R.id.tv_team_outsource_count)).getText()));

        ((CommonTitleBar) team.findViewById(R.id.ctb_work_overtime)).findViewById(R.id.img_search).performClick();
        SearchActivity search = next(team, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_string)).setText("新");
        waitForText(search, "新一");
        // with no resume web page configured, the native resume opens
        PrefUtils.setResumeInfoUrl("");
        tap(search, "新一");
        Intent resume = shadowOf(search).getNextStartedActivity();
        assertEquals(EmployeeResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("19401", resume.getStringExtra("memberId"));
    }

    /** The education tab in a language that writes decimals with a comma: each level's share of the staff. */
    @Test
    @Config(qualifiers = "+de")
    public void theEducationTabShowsEachLevelsShareInACommaDecimalLanguage() {
        insert("orgs", "{\"orgId\":\"960\",\"orgName\":\"学历部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19501\",\"empName\":\"学一\",\"orgId\":\"960\",\"edu\":\"本科及以上\",\"hireDate\":\"2015-01-05\"}");
        insert("employees", "{\"empId\":\"19502\",\"empName\":\"学二\",\"orgId\":\"960\",\"edu\":\"大专\",\"hireDate\":\"2016-01-05\"}");
        insert("employees", "{\"empId\":\"19503\",\"empName\":\"学三\",\"orgId\":\"960\",\"edu\":\"初中及以下\",\"hireDate\":\"2017-01-05\"}");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("960");
        org.setOrgName("学历部");
        Activity home = home();
        ManagerTeamActivity2.start(home, List.of(org));
        ManagerTeamActivity2 team = next(home, ManagerTeamActivity2.class);
        waitForText(team, "全部主管部门");
        tap(team, "学历分布");
        // 33,3% each for the first two levels; the last level's share is what remains of 100
        waitUntil(() -> texts(team).containsAll(List.of("本科及以上", "(33,3%)", "初中及以下", "(33,4%)")));
    }

    /** A name typed on while the first search is out: only the last search's staff show. */
    @Test
    public void typedOnTheSearchShowsOnlyTheLastTextsStaff() throws InterruptedException {
        insert("orgs", "{\"orgId\":\"951\",\"orgName\":\"搜索部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19411\",\"empName\":\"搜一\",\"orgId\":\"951\",\"hireDate\":\"2015-01-05\"}");
        insert("employees", "{\"empId\":\"19412\",\"empName\":\"搜二\",\"orgId\":\"951\",\"hireDate\":\"2015-01-05\"}");
        Activity home = home();
        SearchActivity.start(home, new ArrayList<>(List.of("951")), SearchActivity.TEAM_ANALYSIS);
        SearchActivity search = next(home, SearchActivity.class);
        EditText text = search.findViewById(R.id.et_search_string);
        text.setText("搜");
        Thread.sleep(500); // the first answer is in, not yet shown
        text.append("一");
        View results = search.findViewById(R.id.recyclerview);
        waitUntil(() -> texts(results).contains("搜一"));
        assertEquals(List.of("搜一"), texts(results).stream().filter(t -> t.startsWith("搜")).collect(Collectors.toList()));
    }
}
