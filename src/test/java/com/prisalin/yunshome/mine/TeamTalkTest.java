/*
 * Walks the team talk screens over talks seeded into the server store: the period overview, one
 * period's detail with its grades and completion chart, and one employee's result. The first test
 * enters the way a home menu does and drills down by tapping texts. The second test starts the
 * detail directly with a leader id and period, and checks that a row other than the first opens
 * the result of its own employee.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.teamtalk.ManagerTeamTalkActivity;
import com.prisalin.yunshome.mine.ui.activity.teamtalk.TeamTalkDetailActivity;
import com.prisalin.yunshome.mine.ui.activity.teamtalk.TeamTalkResultDetailActivity;

import org.junit.Test;

import java.time.YearMonth;
import java.util.List;

/** Team talks: the talks of each period, one period's talks and grades, a talk's result. */
public class TeamTalkTest extends TeamTest {

    @Test
    public void showsThePeriodsTheirTalksAndAResult() {
        // the screen opens on the month two months back
        YearMonth month = YearMonth.now().minusMonths(2);
        // The period code is the year followed by a two-digit month; for example, March 2024 gives
        // "202403". It must equal the month the screen opens on, or the seeded talks would not
        // show.
        String prcode = String.format("%d%02d", month.getYear(), month.getMonthValue());
        insert("orgs", "{\"orgId\":\"930\",\"orgName\":\"面谈部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19201\",\"empName\":\"谈主管\",\"orgId\":\"930\",\"posiName\":\"主管\",\"hireDate\":\"2015-01-05\"}");
        insert("employees", "{\"empId\":\"19202\",\"empName\":\"谈一\",\"orgId\":\"930\",\"posiName\":\"专员\",\"hireDate\":\"2016-01-05\"}");
        insert("employees", "{\"empId\":\"19203\",\"empName\":\"谈二\",\"orgId\":\"930\",\"posiName\":\"专员\",\"hireDate\":\"2016-01-05\"}");
        insert("talks", "{\"prcode\":\"" + prcode + "\",\"leaderId\":\"19201\",\"empId\":\"19202\",\"grade\":\"A\",\"score\":92,\"result\":\"A\",\"advice\":\"保持\"}");
        // This talk has an empty result and advice, so the detail lists it as 未完成, while the first
        // talk shows 面谈结果 A.
        insert("talks", "{\"prcode\":\"" + prcode + "\",\"leaderId\":\"19201\",\"empId\":\"19203\",\"grade\":\"C\",\"score\":66,\"result\":\"\",\"advice\":\"\"}");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("930");
        org.setOrgName("面谈部");
        // Caching the org and setting the signed-in org and employee make leader 19201 the viewer,
        // so the seeded talks are the ones loaded.
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(List.of(org));
        PrefUtils.setOrgId("930");
        PrefUtils.setEmpId("19201");

        Activity home = home();
        // home menu jump 38 with the manager orgs cached: the mine provider's openAbout
        jump(home, 38, List.of(org));
        ManagerTeamTalkActivity talks = next(home, ManagerTeamTalkActivity.class);
        // The percentage text appearing is the sign that the period data has loaded.
        waitForText(talks, "50.0%");
        BarChart chart = talks.findViewById(R.id.bc_team_talk_result);
        // The result bar chart is expected to hold a single entry in its first data set for this
        // period.
        assertEquals(1, chart.getData().getAllSets().get(0).getEntryCount());

        // 查看 opens the period's detail for the leader.
        tap(talks, "查看");
        TeamTalkDetailActivity detail = next(talks, TeamTalkDetailActivity.class);
        waitForText(detail, "谈二");
        assertTrue(texts(detail).containsAll(List.of("谈一", "面谈结果 A", "未完成")));
        PieChart state = detail.findViewById(R.id.pc_team_talk_detail_state);
        // Chart data is set only after the detail loads, so the test polls before reading it.
        waitUntil(() -> state.getData() != null);
        assertEquals(1f, state.getData().getDataSet().getEntryForIndex(0).getValue(), 0f);

        // Tapping an employee's name opens that talk's result, which shows the employee's name and
        // id and the leader's name.
        tap(detail, "谈一");
        TeamTalkResultDetailActivity result = next(detail, TeamTalkResultDetailActivity.class);
        waitForText(result, "保持");
        assertTrue(texts(result).containsAll(List.of("谈一", "19202", "谈主管")));
    }

    /** A row other than the first opens its own employee's result. */
    @Test
    public void aLaterRowOpensItsEmployeesResult() {
        // This test uses the fixed period 202001 and opens the detail with leader 19211 directly,
        // so the month picker plays no part.
        insert("employees", "{\"empId\":\"19211\",\"empName\":\"谈领导\",\"orgId\":\"930\",\"posiName\":\"主管\",\"hireDate\":\"2015-01-05\"}");
        insert("employees", "{\"empId\":\"19212\",\"empName\":\"谈甲\",\"orgId\":\"930\",\"posiName\":\"专员\",\"hireDate\":\"2016-01-05\"}");
        insert("employees", "{\"empId\":\"19213\",\"empName\":\"谈乙\",\"orgId\":\"930\",\"posiName\":\"专员\",\"hireDate\":\"2016-01-05\"}");
        insert("talks", "{\"prcode\":\"202001\",\"leaderId\":\"19211\",\"empId\":\"19212\",\"grade\":\"A\",\"score\":90,\"result\":\"A\",\"advice\":\"继续\"}");
        insert("talks", "{\"prcode\":\"202001\",\"leaderId\":\"19211\",\"empId\":\"19213\",\"grade\":\"B\",\"score\":80,\"result\":\"B\",\"advice\":\"提高\"}");
        Activity home = home();
        TeamTalkDetailActivity.start(home, "19211", "202001");
        TeamTalkDetailActivity detail = next(home, TeamTalkDetailActivity.class);
        waitForText(detail, "谈乙");
        tap(detail, "谈乙");
        TeamTalkResultDetailActivity result = next(detail, TeamTalkResultDetailActivity.class);
        // 提高 is the second talk's advice, so seeing it shows that the tapped row, not the first
        // one, chose the result.
        waitForText(result, "提高");
        assertTrue(texts(result).containsAll(List.of("谈乙", "19213")));
    }
}
