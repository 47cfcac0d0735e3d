package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.search.EntranceFragment;
import com.prisalin.yunshome.todo.search.SearchAnnouncementFragment;
import com.prisalin.yunshome.todo.ui.activity.HomeSearchActivity;
import com.prisalin.yunshome.todo.ui.activity.SearchEntranceActivity;

import org.junit.Before;
import org.junit.Test;

/** Search (HomeSearchActivity, SearchEntranceActivity) and the apps tab (EntranceFragment). */
public class SearchTest extends TodoTest {

    @Before
    public void signedIn() {
        signIn("10001", "张三");
        PrefUtils.setOrgId("200");
    }

    private static void type(Activity activity, String words) {
        ((EditText) activity.findViewById(R.id.et_search_content)).setText(words);
    }

    @Test
    public void homeSearchShowsTheProcessNamesAndApprovalsThatHoldTheWords() {
        Activity search = start(HomeSearchActivity.class, new Intent(app(), HomeSearchActivity.class));
        type(search, "请假");
        assertShows(search, "请假申请");
        assertShows(search, "张三发起的请假申请流程");
    }

    @Test
    public void appsTabShowsTheMenuPagesAndItsSearchFindsAnApp() {
        host(EntranceFragment.newInstance());
        assertShows(hostActivity, "人事服务");
        assertShows(hostActivity, "工资条");
        hostActivity.findViewById(R.id.ll_search_entrance).performClick();
        Activity search = startNext(hostActivity);
        assertEquals(SearchEntranceActivity.class, search.getClass());
        type(search, "工资");
        assertShows(search, "工资条");
    }

    @Test
    public void noticesAreTheEmployeesOwnAndAnUnknownWordShowsTheNoResultPrompt() {
        HomeSearchActivity search = start(HomeSearchActivity.class, new Intent(app(), HomeSearchActivity.class));
        search.switchTab(4);
        search.findViewById(R.id.tv_notice).performClick();
        type(search, "年");
        assertShows(search, "关于年度体检安排的公告");
        assertEquals(false, shows(search.getWindow().getDecorView(), "年终总结提交提醒"));
        type(search, "无此词");
        android.view.View notices = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAnnouncementFragment).findFirst().get().getView();
        waitUntil(() -> shows(notices, "暂无搜索结果，换个词试试"));
    }
}
