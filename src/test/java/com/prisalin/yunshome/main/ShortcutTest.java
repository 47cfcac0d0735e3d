package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The shortcut editor: the home menus edited from the menu pages and bound on the server. */
public class ShortcutTest extends MainTest {

    private ShortcutActivity editor;
    private View root;

    /** Opened from the home tab with its menus. */
    private void open() {
        PrefUtils.setEmpId("10001");
        ArrayList<HomeMenuBean> homeMenus = new ArrayList<>();
        for (JsonObject row : server.store().where("homeMenus", "home", "true")) {
            homeMenus.add(new Gson().fromJson(row, HomeMenuBean.class));
        }
        Activity home = Robolectric.setupActivity(Activity.class);
        ShortcutActivity.start(home, homeMenus);
        editor = Robolectric.buildActivity(ShortcutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        root = editor.getWindow().getDecorView();
        waitUntil(() -> find(root, "人事服务") != null);
    }

    @Test
    public void editedHomeMenusAreBoundOnTheServer() {
        open();
        // the menus' badge counts from the server (getButtonNum), capped
        waitUntil(() -> find(root, "99+") != null);

        // a long press starts editing; a page's menu is added, a home menu taken out
        clickable(root, "公司制度").performLongClick();
        clickable(root, "公司制度").performClick();
        clickable(root, "我的团队").performClick();
        editor.findViewById(R.id.tv_edit_finish).performClick();
        clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();

        waitUntil(() -> server.store().find("userMenus", "userId", "10001") != null);
        assertEquals("101,103,104", server.store().find("userMenus", "userId", "10001").get("serIds").getAsString());
    }

    /** A tapped menu goes through HomeMenuJumper to the main provider (the done list's tab) or the todo provider, and is kept as recently used. */
    @Test
    public void aTappedMenuOpensItsTabAndIsRecentlyUsed() {
        open();
        clickable(root, "已办流程").performClick();
        Intent tab = shadowOf(editor).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("type", 0));
        waitUntil(() -> server.store().where("recentlyUsed", "empId", "10001").stream()
                .anyMatch(row -> "106".equals(row.get("processdefname").getAsString())));

        clickable(root, "流程待办").performClick();
        assertEquals(ProcessShowActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-out menu (jump type 166) in the editor unbinds the employee on the server (signOut) and opens login. */
    @Test
    public void theSignOutMenuUnbindsAndOpensLogin() {
        open();
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10001");
        server.store().insert("sessions", session);
        HomeMenuBean signOut = new HomeMenuBean();
        signOut.setJumpType(166);
        signOut.setFormPath("shortcut");
        HomeMenuJumper.jumpByType(signOut, editor);
        waitUntil(() -> server.store().where("sessions", "empId", "10001").isEmpty());
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
