package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.activity.NewsSearchActivity;

import org.junit.Test;

/** The messages tab: news by category and the news search. */
public class MessagesTest extends MineScreenTest {

    private static int rows(View list) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The shown page's list of news. */
    private static int shownRows(Fragment messages) {
        ViewPager pager = messages.requireView().findViewById(R.id.vp_news);
        for (Fragment page : messages.getChildFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null && pager.getCurrentItem() == pager.indexOfChild(page.getView())) {
                return rows(page.requireView().findViewById(R.id.erv_news));
            }
        }
        return -1;
    }

    /** The employee's categories as tabs after "最新"; a tab shows the news of its column; search marks its hits. */
    @Test
    public void newsByCategoryAndSearch() {
        signedInAs("10001", "张三", "13800000001");
        Fragment messages = tab(IModuleMineProvider::getMainFragment);
        TabLayout tabs = messages.requireView().findViewById(R.id.tl_news);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());
        waitUntil(() -> shownRows(messages) == 4);
        tabs.getTabAt(1).select();
        waitUntil(() -> shownRows(messages) == 2);

        messages.requireView().findViewById(R.id.ll_search_entrance).performClick();
        NewsSearchActivity search = next(home, NewsSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("元旦");
        waitUntil(() -> rows(search.findViewById(R.id.erv_news)) == 1);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("不存在的消息");
        waitUntil(() -> search.findViewById(R.id.group_empty_search_process_result).getVisibility() == View.VISIBLE);
    }
}
