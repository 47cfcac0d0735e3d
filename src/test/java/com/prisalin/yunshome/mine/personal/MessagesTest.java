/*
 * Drives the messages tab, taken from the mine provider and hosted in a FragmentActivity. It
 * counts news rows on the shown ViewPager page, opens news rows and checks the url extra of the
 * started intent, and runs the news search. It also drives the category dialog, whose reordering
 * is saved to the server store and reflected in the tab order. All the waits poll, because lists
 * and tabs fill after server answers.
 */
package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.TeamTest;
import com.prisalin.yunshome.mine.ui.activity.NewsSearchActivity;
import com.prisalin.yunshome.mine.ui.fragment.NewsTabFragment;
import com.prisalin.yunshome.mine.ui.widget.CategoryDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The messages tab: news by category and the news search. */
public class MessagesTest extends MineScreenTest {

    /**
     * Returns -1 while no adapter is set, so an unbound list is not mistaken for an empty list,
     * which returns 0.
     */
    private static int rows(View list) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The shown page's list of news. */
    private static int shownRows(Fragment messages) {
        // The page shown is the resumed child fragment whose root view sits at the pager's current
        // index among the pager's children.
        ViewPager pager = messages.requireView().findViewById(R.id.vp_news);
        for (Fragment page : messages.getChildFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null && pager.getCurrentItem() == pager.indexOfChild(page.getView())) {
                return rows(page.requireView().findViewById(R.id.erv_news));
            }
        }
        // -1 when no page qualifies yet, so waits for a row count keep polling.
        return -1;
    }

    /** The employee's categories as tabs after "最新"; a tab shows the news of its column; search marks its hits. */
    @Test
    public void newsByCategoryAndSearch() {
        signedInAs("10001", "张三", "13800000001");
        Fragment messages = tab(IModuleMineProvider::getMainFragment);
        TabLayout tabs = messages.requireView().findViewById(R.id.tl_news);
        // Four tabs: 最新 followed by the employee's three categories.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());
        // The 最新 page holds four news rows; the first category's page, selected next, holds two.
        waitUntil(() -> shownRows(messages) == 4);
        tabs.getTabAt(1).select();
        waitUntil(() -> shownRows(messages) == 2);
        // a news row opens its page
        tapRow(messages.requireView(), "集团召开年度工作会议");
        // The fragment starts the news page through its host, so the intent is read from the home
        // activity.
        assertEquals("https://news.example/n1", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        messages.requireView().findViewById(R.id.ll_search_entrance).performClick();
        NewsSearchActivity search = next(home, NewsSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("元旦");
        waitUntil(() -> rows(search.findViewById(R.id.erv_news)) == 1);
        tapRow(search.getWindow().getDecorView(), "关于元旦放假安排的通知");
        assertEquals("https://news.example/n2", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
        ((EditText) search.findViewById(R.id.et_search_content)).setText("不存在的消息");
        // A term with no hits shows the empty-result group instead of rows.
        waitUntil(() -> search.findViewById(R.id.group_empty_search_process_result).getVisibility() == View.VISIBLE);
    }

    /** The category dialog: a tapped category shows its tab; an order changed in edit mode is stored and the tabs follow it. */
    @Test
    public void categoriesArePickedAndReordered() {
        signedInAs("10002", "李四", "13800000002");
        Fragment messages = tab(IModuleMineProvider::getMainFragment);
        TabLayout tabs = messages.requireView().findViewById(R.id.tl_news);
        waitUntil(() -> tabs.getTabCount() == 4);
        messages.requireView().findViewById(R.id.ll_news_more).performClick();
        // Tapping the category at position 2 switches the pager to item 2.
        categoryAt(2).performClick();
        assertEquals(2, ((ViewPager) messages.requireView().findViewById(R.id.vp_news)).getCurrentItem());

        ((NewsTabFragment) messages).showCategoryPicker(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first click enters edit mode; the second, after the move, leaves it and saves the
        // order.
        dialog.findViewById(R.id.cb_edit).performClick();
        // the drag of 员工风采 to the front, as the dialog's touch helper reports it
        ((CategoryDialog.DragListener) ((RecyclerView) dialog.findViewById(R.id.rv_category)).getAdapter()).onMove(3, 1);
        dialog.findViewById(R.id.cb_edit).performClick();
        // Saving reaches the store later, so the test waits for the employee's row before reading
        // its codes.
        waitUntil(() -> server.store().find("empNewsCategories", "empId", "10002") != null);
        assertEquals("GGXT03,GGXT01,GGXT02", server.store().find("empNewsCategories", "empId", "10002").get("codes").getAsString());
        waitUntil(() -> "员工风采".equals(tabs.getTabAt(1).getText().toString()));
    }

    /** Taps the shown news row with the title (the nearest clickable view holding it). */
    private static void tapRow(View root, String title) {
        // tap throws when the text is absent, so the test waits until the row shows.
        waitUntil(() -> TeamTest.texts(root).contains(title));
        TeamTest.tap(root, title);
    }

    private static View categoryAt(int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_category);
        // The dialog's list is measured and laid out by hand so that it creates view holders.
        // Without this, findViewHolderForAdapterPosition finds no holder for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_category);
    }
}
