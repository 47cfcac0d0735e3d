/*
 * Shows a five-tab search screen where one search bar drives several result fragments held in a
 * ViewPager. initView wires the search bar and reads the two tab colors. initData builds the
 * fragments, attaches them through a pager adapter, links the TabLayout and gives each tab a
 * custom label. Each text change goes to all five fragments at once, so switching tabs shows
 * results for the same keyword without searching again. Tab selection recolors the custom labels,
 * and switchTab lets other code move the pager.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.ui.activity.CommonBaseActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonSearchBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.search.SearchAllFragment;
import com.prisalin.yunshome.todo.search.SearchAnnouncementFragment;
import com.prisalin.yunshome.todo.search.SearchEntranceFragment;
import com.prisalin.yunshome.todo.search.SearchProcessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索界面
 */
public class HomeSearchActivity extends CommonBaseActivity {

    private TabLayout tabLayout;
    private CommonSearchBar searchBar;
    private ViewPager viewPager;

    /**
     * Titles are in the same order as the fragments list, so adapter position i maps to both
     * tabTitles[i] and fragments.get(i). Both must hold five entries.
     */
    private final String[] tabTitles = {"综合", "应用", "流程名称", "审批内容", "公告"};
    private final List<Fragment> fragments = new ArrayList<>();
    private SearchAllFragment comprehensiveFragment;
    private SearchEntranceFragment applicationFragment;
    private SearchEntranceFragment processNameFragment;
    private SearchProcessFragment approvalFragment;
    private SearchAnnouncementFragment announcementFragment;

    /**
     * initTabs and the tab listener read these colors, so they must be set before initData builds
     * the tabs.
     */
    private int selectedColor;
    private int normalColor;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeSearchActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_home_search;
    }

    @Override
    public void initView() {
        tabLayout = ViewFinder.findView(this, R.id.tb_search);
        searchBar = ViewFinder.findView(this, R.id.csb);
        viewPager = ViewFinder.findView(this, R.id.vp_search_content);

        // The callbacks use the fragment fields that initData assigns, so a text change before
        // initData runs would hit null fields.
        searchBar.setOnSearchbarListener(new CommonSearchBar.SearchBarListener() {
            @Override
            public void onCancel() {
                hideKeyboard();
                finish();
            }

            @Override
            public void onSearchTextChanged(String text) {
                // 分tab搜索
                applicationFragment.search(text);
                processNameFragment.search(text);
                approvalFragment.search(text);
                // The announcement tab takes the keyword through updateKeyword, while the other
                // four run their own search.
                announcementFragment.updateKeyword(text);
                comprehensiveFragment.search(text);
            }

            @Override
            public void onTextEdited() {
                // Only the application tab hides its results while the text is being edited.
                applicationFragment.hideResults();
            }
        });
        normalColor = getResources().getColor(R.color.c_666666);
        selectedColor = getResources().getColor(R.color.c_FABE00);
    }

    @Override
    public void initData() {
        comprehensiveFragment = SearchAllFragment.newInstance();
        applicationFragment = SearchEntranceFragment.newInstance(1);
        processNameFragment = SearchEntranceFragment.newInstance(2);
        approvalFragment = SearchProcessFragment.newInstance(1);
        announcementFragment = new SearchAnnouncementFragment();

        fragments.add(comprehensiveFragment);
        fragments.add(applicationFragment);
        fragments.add(processNameFragment);
        fragments.add(approvalFragment);
        fragments.add(announcementFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other pages stay created but paused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // A limit of 5 covers every other page from any position, so all five fragments are kept
        // instead of being destroyed when off screen.
        viewPager.setOffscreenPageLimit(5);
        // With autoRefresh set to false, the tabs are not rebuilt when the adapter changes, which
        // would drop the custom views set next. initTabs must follow this call because the tabs
        // exist only once the pager is linked.
        tabLayout.setupWithViewPager(viewPager, false);
        initTabs();
        // The listener is added after initTabs, so it does not fire for the initial selection of
        // tab 0. initTabs colors that tab itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards against a tab that has no custom label view.
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_process_type)).setTextColor(selectedColor);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_process_type)).setTextColor(normalColor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_process_type)).setTextColor(selectedColor);
                }
            }
        });
    }

    /**
     * Inflates one label per title, giving tab 0 the selected color and the rest the normal color
     * to match the pager's starting page.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = View.inflate(this, R.layout.todo_item_tab_home_search, null);
            TextView textView = ViewFinder.findChild(view, R.id.tv_process_type);
            textView.setText(tabTitles[i]);
            textView.setTextColor(i == 0 ? selectedColor : normalColor);
            tab.setCustomView(view);
        }
    }

    /**
     * 跳转到指定 Tab
     */
    public void switchTab(int index) {
        // index follows the fragments order: 0 comprehensiveFragment, 1 applicationFragment, 2
        // processNameFragment, 3 approvalFragment, 4 announcementFragment.
        viewPager.setCurrentItem(index);
    }
}
