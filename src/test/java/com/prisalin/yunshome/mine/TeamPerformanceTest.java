/*
 * Covers the team and personal performance screens. The first test starts from a logged-in home
 * screen with no saved or cached org and triggers menu jump 35. It skips the other started
 * activities until the team performance screen appears, picks an org in that screen's dialog, then
 * checks the chart and the under-construction notice, whose button finishes the screen. The other
 * tests open the screens by jump: one saves an org id that matches none of the cached orgs and
 * checks the year arrow, the other checks the same notice on the personal screen.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.mine.ui.activity.MyPerformanceActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamPerformanceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;
import java.util.List;

/** Team and my performance: the managed org is picked first; the charts show, then the screens say they are still being built. */
public class TeamPerformanceTest extends TeamTest {

    @Test
    public void picksTheOrgThenShowsTheChartsAndTheNotice() {
        // The saved id and the cached orgs are both cleared, so the team screen has to show its
        // org picker.
        PrefUtils.setManageOrgId("");
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        PrefUtils.setEmpId("10001");
        PrefUtils.setLogin(true);
        Activity login = home();
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).openHome(login);
        // The home screen is built from the Intent that openHome started on the login activity.
        HomeActivity home = open(HomeActivity.class, shadowOf(login).getNextStartedActivity());
        // the home screen's menu jump 35: the manager check, then the manager's orgs from the server, then openMyCompany
        HomeMenuBean menu = new HomeMenuBean();
        menu.setJumpType(35);
        menu.setSerId("menu35");
        HomeMenuJumper.jumpByType(menu, home);
        // Started activities are taken one by one until one targets TeamPerformanceActivity;
        // intents without a component are skipped.
        Intent next;
        do {
            waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            next = shadowOf(home).getNextStartedActivity();
        } while (next.getComponent() == null || !TeamPerformanceActivity.class.getName().equals(next.getComponent().getClassName()));
        TeamPerformanceActivity performance = open(TeamPerformanceActivity.class, next);

        // Filtered to the showing dialog titled 选择部门, since other dialogs may have been shown
        // earlier; get() fails the test if there is none.
        Dialog picker = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.isShowing() && texts(shown.getWindow().getDecorView()).contains("选择部门")).findFirst().get();
        tap(picker, "人力资源部");
        // the first pick is confirmed on a full-screen mask; closing it selects the org
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The pick is saved: 200 is the id of 人力资源部.
        assertEquals("200", PrefUtils.getManageOrgId());
        BarChart months = performance.findViewById(R.id.bc_performance);
        // The bar chart holds two data sets once an org is selected.
        assertEquals(2, months.getData().getDataSetCount());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("功能建设中，敬请期待！"));
        tap(notice, "我知道了");
        // Tapping the notice's button finishes the screen.
        assertTrue(performance.isFinishing());
    }

    /** A saved org no longer among the managed ones selects none: the year arrows then only change the year. */
    @Test
    public void yearArrowsWithoutAnOrgOnlyChangeTheYear() {
        ManagerOrgDialogUtils.setCachedManagerOrgBeans(TeamMembersTest.hr());
        // 999 is not the id of the single cached org, which is 200.
        PrefUtils.setManageOrgId("999");
        Activity home = home();
        jump(home, 35, List.of());
        TeamPerformanceActivity performance = next(home, TeamPerformanceActivity.class);
        performance.findViewById(R.id.fl_performance_pre).performClick();
        // One tap on the previous arrow shows the year number minus one.
        assertEquals(String.valueOf(Year.now().getValue() - 1), ((TextView) performance.findViewById(R.id.tv_performance_date)).getText().toString());
    }

    @Test
    public void myPerformanceSaysItIsStillBeingBuilt() {
        Activity home = home();
        // home menu jump 45: the mine provider's openQrCode
        jump(home, 45, List.of());
        MyPerformanceActivity performance = next(home, MyPerformanceActivity.class);
        // The notice is the latest dialog as soon as the personal screen opens.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("功能建设中，敬请期待！"));
        tap(notice, "我知道了");
        assertTrue(performance.isFinishing());
    }
}
