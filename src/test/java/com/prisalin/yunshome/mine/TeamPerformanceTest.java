package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.github.mikephil.charting.charts.BarChart;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.activity.MyPerformanceActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamPerformanceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Team and my performance: the managed org is picked first; the charts show, then the screens say they are still being built. */
public class TeamPerformanceTest extends TeamTest {

    @Test
    public void picksTheOrgThenShowsTheChartsAndTheNotice() {
        PrefUtils.setManageOrgId("");
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        Activity home = home();
        // home menu jump 35 with the manager orgs cached: the mine provider's openMyCompany
        jump(home, 35, TeamMembersTest.hr());
        TeamPerformanceActivity performance = next(home, TeamPerformanceActivity.class);

        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker, "人力资源部");
        // the first pick is confirmed on a full-screen mask; closing it selects the org
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("200", PrefUtils.getManageOrgId());
        BarChart months = performance.findViewById(R.id.bc_performance);
        assertEquals(2, months.getData().getDataSetCount());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("功能建设中，敬请期待！"));
        tap(notice, "我知道了");
        assertTrue(performance.isFinishing());
    }

    @Test
    public void myPerformanceSaysItIsStillBeingBuilt() {
        Activity home = home();
        // home menu jump 45: the mine provider's openQrCode
        jump(home, 45, List.of());
        MyPerformanceActivity performance = next(home, MyPerformanceActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("功能建设中，敬请期待！"));
        tap(notice, "我知道了");
        assertTrue(performance.isFinishing());
    }
}
