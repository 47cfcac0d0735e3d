package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.login.ui.activity.WelcomeActivity;
import com.prisalin.yunshome.main.h5.YdWebRouterModule;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;
import com.prisalin.yunshome.main.ui.activity.SureQrCodeLogin;
import com.prisalin.yunshome.todo.ui.activity.TodoTypeListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The home screen as login opens it (the main provider's openHome): its tabs, the home tab, the update check and the popups. */
public class HomeTest extends MainTest {

    protected HomeActivity home;
    private ActivityController<HomeActivity> controller;

    /** The screen leaves the event bus (a static one) with its test. */
    @After
    public void closeHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected View root() {
        return home.getWindow().getDecorView();
    }

    /** The showing dialog with the text (not just the latest: the hidden entrance tab's loading dialog may come after it). */
    private static View dialog(String text) {
        waitUntil(() -> showing(text) != null);
        return showing(text);
    }

    private static View showing(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && find(shown.getWindow().getDecorView(), text) != null) {
                return shown.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The next screen the home screen opens, once the server has answered (the phone permissions asked on the way aside). */
    private Intent nextScreen() {
        Intent next;
        do {
            waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            next = shadowOf(home).getNextStartedActivity();
        } while (next.getComponent() == null);
        return next;
    }

    /** Signed in, with the phone's permissions granted. */
    protected void openHome() {
        openHome("10001");
    }

    protected void openHome(String empId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefUtils.setEmpId(empId);
        PrefUtils.setLogin(true);
        Activity login = Robolectric.setupActivity(Activity.class);
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).openHome(login);
        controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        home = controller.get();
    }

    @Test
    public void startsOnTheHomeTabAndSwitchesTheFiveTabs() {
        for (String table : new String[]{"loginLogs", "pushClients", "soaSessions"}) {
            server.store().table(table).removeIf(row -> row.toString().contains("\"10001\""));
        }
        openHome();
        String[] tags = {"HomeFragment", "TodoFragment", "EntranceFragment", "MessageFragment", "MineFragment"};
        int[] tabs = {R.id.ll_home, R.id.ll_todo, R.id.ll_entrance, R.id.cl_message, R.id.ll_mine};
        for (int i = tabs.length - 1; i >= 0; i--) {
            home.findViewById(tabs[i]).performClick();
            idle();
            for (int j = 0; j < tags.length; j++) {
                assertEquals(tags[j], i != j, home.getSupportFragmentManager().findFragmentByTag(tags[j]).isHidden());
            }
        }
        // what the start asked of the server: the SOA session, the login logged, the push SDK's client id bound, the employee kept
        waitUntil(() -> server.store().find("loginLogs", "empId", "10001") != null
                && server.store().find("soaSessions", "userId", "10001") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> server.store().find("pushClients", "empId", "10001") != null && !PrefUtils.getClientId().isEmpty()
                && PrefUtils.getClientId().equals(server.store().find("pushClients", "empId", "10001").get("clientId").getAsString()));
        assertEquals("11", PrefUtils.getEmpInfo().getEmpStatus());
        // the employee's unread messages (unreadNums) mark the messages tab
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_red_point).getVisibility());
    }

    /** Without the attendance-check entry (dict "GZJC-<empId>"), location is asked for and the position reported. */
    @Test
    public void withoutTheCheckEntryTheDevicesPositionIsReported() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        LocationClient.setDevicePosition(here);
        try {
            openHome("10004");
            waitUntil(() -> server.store().table("locationReports").stream()
                    .anyMatch(report -> report.toString().contains("10004") && report.toString().contains("121.5")));
        } finally {
            LocationClient.setDevicePosition(null);
        }
    }

    /** Without the check entry and with the location service off, the settings are asked for (or the app closes). */
    @Test
    public void withoutTheCheckEntryTheLocationServiceIsAskedFor() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openHome("10004");
        clickable(dialog("需开启系统定位服务开关后使用星河办公"), "设置").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(next != null);
    }

    /**
     * The AI assistant switch (a dictionary entry) shows the robot button, which opens the assistant with the server's token;
     * the grey theme switch (theme_color) greys the home tab.
     */
    @Test
    public void theAssistantSwitchShowsTheRobotWithItsToken() {
        JsonObject assistant = server.store().find("dicts", "code", "ydOfficeAIAssistSwitch");
        JsonObject grey = server.store().find("dicts", "code", "theme_color");
        assistant.addProperty("description", "true");
        grey.addProperty("description", "true");
        try {
            openHome();
            View homeTab = home.findViewById(R.id.srl_home);
            waitUntil(() -> homeTab.getLayerType() == View.LAYER_TYPE_HARDWARE);
            View robot = home.findViewById(R.id.fab);
            waitUntil(() -> robot.getVisibility() == View.VISIBLE && robot.hasOnClickListeners());
            robot.performClick();
            Intent page;
            do {
                page = shadowOf(home).getNextStartedActivity();
            } while (page.getStringExtra("url") == null);
            String url = page.getStringExtra("url");
            assertTrue(url, server.store().table("aiTokens").stream()
                    .anyMatch(token -> url.endsWith("&token=" + token.get("token").getAsString())));
        } finally {
            assistant.addProperty("description", "false");
            grey.addProperty("description", "false");
        }
    }

    /** An employee status other than "11" (in service) sends the user to sign in again. */
    @Test
    public void anEmployeeNoLongerInServiceMustSignInAgain() {
        JsonObject employee = server.store().find("employees", "empId", "10003");
        employee.addProperty("empStatus", "12");
        try {
            openHome("10003");
            Intent next;
            do {
                next = shadowOf(home).getNextStartedActivity();
            } while (next != null && !LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
            assertTrue(next != null);
        } finally {
            employee.addProperty("empStatus", "11");
        }
    }

    @Test
    public void homeTabShowsMenusWithBadgesNewsAndNotices() {
        JsonObject carousel = new JsonObject();
        carousel.addProperty("imageId", "img-home-test");
        carousel.addProperty("type", "1");
        carousel.addProperty("url", "");
        carousel.addProperty("picture", "carousel2.png");
        server.store().insert("carousels", carousel);
        PrefUtils.setPhone("13800000001");
        openHome();
        waitUntil(() -> find(root(), "新园区正式启用") != null);
        assertTrue(find(root(), "系统将于周六晚进行升级维护") != null);
        // the carousel's pictures (the file each row names, from the server), the recently used menus and the feedback
        // counts (asked, done, open) of this phone
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_vp_banner_points)).getChildCount());
        server.store().table("carousels").remove(carousel);
        ViewPager banner = home.findViewById(R.id.vp_banner);
        waitUntil(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        assertTrue(find(root(), "请假申请") != null);
        waitUntil(() -> find(root(), "2/1/1") != null);
        // the search and todo entries go to the todo provider's search and process types
        home.findViewById(R.id.txt_search).performClick();
        assertEquals("com.prisalin.yunshome.todo.ui.activity.HomeSearchActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rl_process_todo).performClick();
        assertEquals("com.prisalin.yunshome.todo.ui.activity.TodoTypeListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> find(clickable(root(), "我的申请"), "3") != null);
        // the "my team" menu goes through HomeMenuJumper to the mine provider
        clickable(root(), "我的团队").performClick();
        assertEquals("com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the pay slip menu: the home screen asks for the salary flag of its SOA session (not of another phone's later one),
        // then (no SMS check stands) opens the SMS check
        server.store().table("salaryChecks").removeIf(check -> "10001".equals(check.get("empId").getAsString()));
        JsonObject otherPhone = new JsonObject();
        otherPhone.addProperty("userId", "10003");
        otherPhone.addProperty("sessionId", "another-phone");
        server.store().insert("soaSessions", otherPhone);
        clickable(root(), "工资条").performClick();
        assertEquals("com.prisalin.yunshome.mine.ui.activity.AuthenticationActivity", nextScreen().getComponent().getClassName());
        // a widget of the home tab's page (its web view's "android" bridge) opens a menu the same way
        WebView page = (WebView) ((ViewGroup) home.findViewById(R.id.web_container)).getChildAt(0);
        ((YdWebRouterModule) shadowOf(page).getJavascriptInterface("android")).clickComponentsByUrl("{\"jumpType\":30,\"serId\":\"w1\"}");
        assertEquals("com.prisalin.yunshome.mine.ui.activity.NotificationHistoryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the "more" tile opens the shortcut editor with the home menus; "see more" news goes to the messages tab
        clickable(root(), "更多").performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(ShortcutActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, ((java.util.List<?>) editor.getSerializableExtra("list")).size());
        clickable(root(), "查看更多").performClick();
        idle();
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("MessageFragment").isHidden());
    }

    /** Pulled down (the refresh layout calls the home tab back), the home tab loads its notices again and shows each once. */
    @Test
    public void refreshingTheHomeTabShowsEachNoticeOnce() {
        openHome();
        ViewGroup notices = home.findViewById(R.id.vf_notice);
        waitUntil(() -> notices.getChildCount() == 1);
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeTitle", "食堂周五暂停供应晚餐");
        server.store().insert("notices", notice);
        try {
            ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
            waitUntil(() -> notices.getChildCount() != 1);
            assertEquals(2, notices.getChildCount());
        } finally {
            server.store().table("notices").remove(notice);
        }
    }

    /** A menu that the home screen checks first: a manager's menu opens after the server's manager check. */
    @Test
    public void aManagersMenuOpensAfterTheServersManagerCheck() {
        openHome();
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10001");
        server.store().insert("sessions", session);
        HomeMenuBean team = new HomeMenuBean();
        team.setJumpType(34);
        HomeMenuJumper.jumpByType(team, home);
        Intent teams = nextScreen();
        assertEquals("com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2", teams.getComponent().getClassName());
        assertTrue(String.valueOf(teams.getExtras().get("org_list")).contains("人力资源部"));
    }

    /** A deep link the welcome screen left (a sticky event) opens the todo tab. */
    @Test
    public void aDeepLinkFromTheWelcomeScreenOpensTheTodoTab() {
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yunshome://todo"))).setup();
        openHome();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("TodoFragment").isHidden());
    }

    /** An apply link on a cold start (left sticky by the welcome screen) opens its form once login opens home; on a warm start at once. */
    @Test
    public void anApplyLinkOpensItsFormAfterLoginAndWhileHomeIsOpen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yunshome://applyProcess?processType=0&jumpType=6"));
        String form = "com.prisalin.yunshome.todo.ui.activity.AddAttendanceActivity";
        Robolectric.buildActivity(WelcomeActivity.class, link).setup();
        openHome();
        assertEquals(form, nextScreen().getComponent().getClassName());
        // warm: the welcome screen goes home again (the latest start), and the open home screen has opened the form
        Robolectric.buildActivity(WelcomeActivity.class, link).setup();
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(form, nextScreen().getComponent().getClassName());
    }

    /** The todo types overview (the home tab's todo count): the picked type's pending processes show on the todo tab. */
    @Test
    public void aTypePickedInTheOverviewShowsItsPendingProcesses() {
        openHome("10002");
        home.findViewById(R.id.rl_process_todo).performClick();
        Activity overview = Robolectric.buildActivity(TodoTypeListActivity.class, nextScreen()).setup().get();
        waitUntil(() -> find(overview.getWindow().getDecorView(), "费用报销") != null);
        clickable(overview.getWindow().getDecorView(), "费用报销").performClick();
        assertTrue(overview.isFinishing());
        idle();
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("TodoFragment").isHidden());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_process)).getCurrentItem());
        waitUntil(() -> find(root(), "赵六-费用报销") != null && find(root(), "赵六-请假申请") == null);
    }

    /** A todo list's menu (the main provider's switchTab) turns the open home screen to that page of the todo tab. */
    @Test
    public void switchTabTurnsTheOpenHomeScreenToAPageOfTheTodoTab() {
        openHome();
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).switchTab(home, 3);
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        idle();
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("TodoFragment").isHidden());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_process)).getCurrentItem());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerForTheInstaller() throws Exception {
        openHome();
        View update = dialog("立即升级");
        assertTrue(find(update, "2.9.8") != null);
        clickable(update, "立即升级").performClick();
        File apk = new File(home.getExternalCacheDir(), "yunsHome_298");
        waitUntil(apk::exists);
        // the installer needs the unknown-sources permission first
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(next.getAction())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(next != null);
        // granted, the downloaded APK goes to the installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        apks.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(installer, apks);
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("yunsHome_298"));
    }

    @Test
    public void aForcedUpdateRefusedClosesTheApp() {
        JsonObject latest = server.store().where("versions", "editionSerid", "298").get(0);
        latest.addProperty("editionState", "T");
        try {
            openHome();
            clickable(dialog("暂不更新并退出应用"), "暂不更新并退出应用").performClick();
            assertTrue(home.isFinishing());
        } finally {
            latest.addProperty("editionState", "F");
        }
    }

    @Test
    public void afterTheUpdateUnreadIndustryNewsAreShownAndMarkedRead() {
        JsonObject task = server.store().find("industryTasks", "taskId", "k1");
        try {
            openHome("10001");
            clickable(dialog("以后再说"), "以后再说").performClick();
            dialog("行业动态：新能源政策解读").findViewById(R.id.tv_read).performClick();
            waitUntil(() -> task.get("isRead").getAsInt() == 1);
        } finally {
            task.addProperty("isRead", 0);
        }
    }

    @Test
    public void withoutIndustryNewsTheNoticePopupShowsUntilDismissedForGood() {
        openHome("10002");
        clickable(dialog("以后再说"), "以后再说").performClick();
        dialog("温馨提示").findViewById(R.id.cb_cancel).performClick();
        waitUntil(() -> server.store().find("popupReads", "empId", "10002") != null);
        assertEquals("p1", server.store().find("popupReads", "empId", "10002").get("popupId").getAsString());
    }

    @Test
    public void aScannedPcLoginCodeOpensTheLoginConfirm() {
        ScanKitActivity.inFrontOfCamera = "https://home.example/yunhomeQrCode/qRScanning?token=pc-88";
        openHome();
        home.findViewById(R.id.img_scan_inside).performClick();
        idle();
        Intent scan = shadowOf(home).getNextStartedActivity();
        while (!ScanKitActivity.class.getName().equals(scan.getComponent() == null ? null : scan.getComponent().getClassName())) {
            scan = shadowOf(home).getNextStartedActivity();
        }
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan).setup().get();
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(SureQrCodeLogin.class.getName(), confirm.getComponent().getClassName());
        assertEquals("pc-88", confirm.getStringExtra("token"));
    }
}
