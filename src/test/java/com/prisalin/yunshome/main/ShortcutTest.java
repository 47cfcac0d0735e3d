package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The shortcut editor: the home menus edited from the menu pages and bound on the server. */
public class ShortcutTest extends MainTest {

    @Test
    public void editedHomeMenusAreBoundOnTheServer() {
        PrefUtils.setEmpId("10001");
        ArrayList<HomeMenuBean> homeMenus = new ArrayList<>();
        for (JsonObject row : server.store().where("homeMenus", "home", "true")) {
            homeMenus.add(new Gson().fromJson(row, HomeMenuBean.class));
        }
        Activity home = Robolectric.setupActivity(Activity.class);
        ShortcutActivity.start(home, homeMenus);
        ShortcutActivity editor = Robolectric.buildActivity(ShortcutActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = editor.getWindow().getDecorView();
        waitUntil(() -> find(root, "人事服务") != null);

        // a long press starts editing; a page's menu is added, a home menu taken out
        clickable(root, "公司制度").performLongClick();
        clickable(root, "公司制度").performClick();
        clickable(root, "我的团队").performClick();
        editor.findViewById(R.id.tv_edit_finish).performClick();
        clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();

        waitUntil(() -> server.store().find("userMenus", "userId", "10001") != null);
        assertEquals("101,103,104", server.store().find("userMenus", "userId", "10001").get("serIds").getAsString());
    }
}
