package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity;

import org.junit.Test;

import java.util.List;

/** The team screen without a route: the org's departments and staff, then its analysis. */
public class ManagerTeamTest extends TeamTest {

    @Test
    public void listsTheOrgsMembersThenItsAnalysis() {
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        PrefUtils.setManageOrgId("200");
        Activity home = home();
        ManagerTeamActivity team = open(ManagerTeamActivity.class, new Intent(home, ManagerTeamActivity.class));
        waitForText(team, "招聘组");
        assertTrue(texts(team).containsAll(List.of("薪酬组", "张三", "李四")));

        tap(team, "团队分析");
        waitForText(team, "(3人)");
    }
}
