/*
 * Drives the news flow from a page's bridge call to a search: a plain Activity stands as the page,
 * and JsBridge's "router.clickToNewsMore" answers synchronously and starts NewsActivity. The test
 * builds NewsActivity from that same intent, checks the category tabs, then types a query into
 * search and reads the results list's adapter.
 */
package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;


import com.google.android.material.tabs.TabLayout;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.JsBridge;
import com.prisalin.yunshome.main.ui.activity.NewsActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** News with its categories and search, opened by a page through the H5 bridge ("router.clickToNewsMore"). */
public class NewsTest extends AppTest {

    @Test
    public void categoriesFromTheDictionaryAndASearchOverAllNews() {
        com.prisalin.yunshome.common.utils.PrefUtils.setEmpId("10001");
        android.app.Activity page = Robolectric.setupActivity(android.app.Activity.class);
        JsBridge bridge = new JsBridge();
        bridge.setH5SdkInstance(new H5SdkInstance(page));
        assertEquals("{\"code\":0,\"data\":\"\"}", bridge.call("router.clickToNewsMore", "{\"data\":\"\"}"));
        // getNextStartedActivity takes the intent the bridge started from the page, so
        // NewsActivity below is built from that same intent.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, started).setup().get();
        TabLayout tabs = news.findViewById(R.id.tl_news);
        // The tabs fill in only after setup, so their count is awaited; checking indexes 0 and 2
        // pins their order as well as their number.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());

        // Search mode is opened first, and the query text is set only after that.
        news.findViewById(R.id.ll_news_search).performClick();
        ((EditText) news.findViewById(R.id.et_news_search)).setText("园区");
        // the search results' list (each category page has its own erv_news below the pager)
        android.view.ViewGroup root = (android.view.ViewGroup) news.findViewById(R.id.group_search_news).getParent();
        // Only a direct child of the search group's parent is taken, because findViewById could
        // return a category page's list with the same erv_news id; with several such children the
        // last one wins.
        com.jude.easyrecyclerview.EasyRecyclerView found = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.erv_news) {
                found = (com.jude.easyrecyclerview.EasyRecyclerView) root.getChildAt(i);
            }
        }
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> results =
                (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) found.getAdapter();
        // Waiting for any result and then asserting exactly one means a second match fails the
        // test instead of being waited for.
        waitUntil(() -> results.getCount() > 0);
        assertEquals(1, results.getCount());
        assertEquals("新园区正式启用", ((com.prisalin.yunshome.common.bean.NewsItemBean) results.getItem(0)).getTitle());
    }
}
