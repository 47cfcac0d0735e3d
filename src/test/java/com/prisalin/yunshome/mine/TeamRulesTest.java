/*
 * Checks three rules of the team screens, each reached from a bare home activity: with an empty
 * org list the team screen shows a toast and loads no header; the month arrows allow the latest
 * month and five earlier ones; and the work-fill team tab refuses an employee who is not a
 * manager. Each test opens its screen from the intent the home activity started, runs the main
 * looper, then reads toasts, arrow states or shown texts.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2;
import com.prisalin.yunshome.mine.ui.activity.WindHotWheelsStatisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The team screens' rules: no orgs, the six-month window, the team tab for managers only. */
public class TeamRulesTest extends TeamTest {

    @Test
    public void withoutOrgsTheTeamScreenLoadsNothing() {
        Activity home = home();
        // An empty org list is the case under test: the screen should show the no-department toast
        // instead of loading.
        ManagerTeamActivity2.start(home, List.of());
        ManagerTeamActivity2 team = next(home, ManagerTeamActivity2.class);
        // Running the looper lets the toast posted while the screen starts appear before the
        // latest toast is read.
        idle();
        assertEquals("无部门数据", ShadowToast.getTextOfLatestToast());
        // The org header text shows only after orgs load, so its absence means nothing was loaded.
        assertFalse(texts(team).contains("全部主管部门"));
    }

    @Test
    public void theMonthsGoBackFiveAndNotPastTheServersMonth() {
        Activity home = home();
        ManagerTeamActivity2.start(home, TeamMembersTest.hr());
        ManagerTeamActivity2 team = next(home, ManagerTeamActivity2.class);
        waitForText(team, "全部主管部门");
        // The screen opens on the newest month it allows, so the forward arrow starts disabled.
        assertFalse(team.findViewById(R.id.iv_team_date_next).isEnabled());
        // Five steps back from the opening month cover six months in all; after the fifth step the
        // back arrow turns off and the forward arrow turns on.
        for (int i = 0; i < 5; i++) {
            assertTrue(team.findViewById(R.id.iv_team_date_pre).isEnabled());
            team.findViewById(R.id.iv_team_date_pre).performClick();
            idle();
        }
        assertFalse(team.findViewById(R.id.iv_team_date_pre).isEnabled());
        assertTrue(team.findViewById(R.id.iv_team_date_next).isEnabled());
    }

    @Test
    public void theWorkFillTeamTabIsForManagersOnly() {
        PrefUtils.setEmpId("10002");
        Activity home = home();
        WindHotWheelsStatisticsActivity.start(home, 0);
        WindHotWheelsStatisticsActivity fill = next(home, WindHotWheelsStatisticsActivity.class);
        idle();
        fill.findViewById(R.id.rl_team).performClick();
        // waitUntil keeps polling, so the refusal toast may arrive after the screen has handled
        // the tap.
        waitUntil(() -> "未授权，如有疑问，请钉钉搜索群号12345678咨询。".equals(ShadowToast.getTextOfLatestToast()));
    }
}
