/*
 * Hosts eight attendance tabs in a ViewPager and relays EventBus filter events to one
 * TeamAttendanceFragment per tab. The tabs and child fragments are built only when the first
 * org-list event arrives, through setupTabs. Later org-list, date and parent-id events are
 * forwarded to every child. A date or parent-id event that arrives before that first org list
 * loops over an empty list and changes nothing. Each tab uses an inflated custom view holding a
 * label and a sort arrow, and reselecting one of the first three tabs flips its child's sort order
 * while the view tag records the arrow direction.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.mine.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamAttendanceMiddleFragment extends BaseMvpFragment {
    public static final String TAG = TeamAttendanceMiddleFragment.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final String[] tabTitles = {"平均工时", "加班", "迟到/早退", "考勤异常", "调休", "请假", "出差", "剩余调休"};
    private final List<TeamAttendanceFragment> attendanceFragments = new ArrayList<>();
    /**
     * Set once by setupTabs, so only the first org-list event builds tabs and every later one
     * becomes a filter update on the existing children.
     */
    boolean attendanceLoaded;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int what = messageEvent.type;
        if (what == R.id.attendance_date_str) {
            String data = (String) messageEvent.data;
            for (TeamAttendanceFragment fragment : attendanceFragments) {
                fragment.setDate(data);
            }
        } else if (what == R.id.attendance_parent_id) {
            String data = (String) messageEvent.data;
            for (TeamAttendanceFragment fragment : attendanceFragments) {
                // A parent id is applied with an empty org list, while an org-list event (see the
                // org-list branch) is applied with an empty parent id, so each kind of event
                // replaces the other filter.
                fragment.setOrgFilter(data, new ArrayList<>());
            }
        } else if (what == R.id.attendance_org_list) {
            @SuppressWarnings("unchecked")
            List<String> data = (List<String>) messageEvent.data;
            if (!attendanceLoaded) {
                setupTabs(data);
            } else {
                for (TeamAttendanceFragment attendanceFragment : attendanceFragments) {
                    attendanceFragment.setOrgFilter("", data);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_team_attendance_middle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View rootView) {
        LogDispatcher.debug(TAG, "initView ----");
        EventBus.getDefault().register(this);
        tabLayout = ViewFinder.findView(rootView, R.id.tl_attendance);
        viewPager = ViewFinder.findView(rootView, R.id.vp_attendance);
        tabLayout.setTabIndicatorFullWidth(false);
        // A limit of 8 matches the eight tab titles, so the ViewPager keeps every page alive when
        // it is off screen.
        viewPager.setOffscreenPageLimit(8);
    }

    @Override
    public void initData() {
    }

    private void setupTabs(List<String> dataOrg) {
        attendanceLoaded = true;
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            TeamAttendanceFragment taf = TeamAttendanceFragment.newInstance(i);
            taf.setOrgFilter("", dataOrg);
            attendanceFragments.add(taf);
        }
        // The adapter hands out the instances already stored in attendanceFragments, so the
        // fragments that received the org filter in the loop above are the pages that get shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return attendanceFragments.get(position);
            }

            @Override
            public int getCount() {
                return attendanceFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Passing false means the tabs are not rebuilt automatically when the adapter's data
        // changes.
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Must come after setupWithViewPager, which creates the tabs this loop styles; index i
            // lines up with tabTitles.
            tab.setCustomView(createTabView(getContext(), i));
        }
        // The listener is added after setup has already selected tab 0, so createTabView styles
        // index 0 as selected on its own.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG,"onTabSelected   ");
                highlightTab(tab);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG,"onTabUnselected   ");
                View tabView = tab.getCustomView();
                TextView label = tabView.findViewById(R.id.tv_tab_name);
                ImageView image = tabView.findViewById(R.id.iv_tab_sort);
                // Resets the leaving tab to the grey default arrow, and for sortable tabs resets
                // the tag to "0" so its next reselection starts again from the up arrow.
                image.setImageResource(R.drawable.mine_ic_attendance_tab_arrow_default_down);
                label.setTextColor(getResources().getColor(R.color.c_AAAAAA));
                // Only the first three tabs are sortable
                if (tab.getPosition() < 3) {
                    attendanceFragments.get(tab.getPosition()).toggleSortOrder(true);
                    tabView.setTag("0");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG, "onTabReselected   ");
                // Tabs from index 3 on have their arrow hidden by createTabView, so reselecting
                // them does nothing.
                if (tab.getPosition() >= 3) return;
                attendanceFragments.get(tab.getPosition()).toggleSortOrder(false);
                View tabView = tab.getCustomView();
                ImageView image = tabView.findViewById(R.id.iv_tab_sort);
                // The tag alternates the arrow: a null or "0" tag shows the up arrow and stores
                // "1", and the next reselection shows the down arrow and stores "0".
                if (tabView.getTag() != null && !"0".equals(tabView.getTag())) {
                    image.setImageResource(R.drawable.mine_ic_attendance_tab_arrow_down);
                    tabView.setTag("0");
                } else {
                    image.setImageResource(R.drawable.mine_ic_attendance_tab_arrow_up);
                    tabView.setTag("1");
                }
            }
        });
    }


    /**
     * Gives a selected tab the same down arrow and black label that createTabView gives tab 0 at
     * creation.
     */
    private void highlightTab(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView label = tabView.findViewById(R.id.tv_tab_name);
        ImageView image = tabView.findViewById(R.id.iv_tab_sort);
        image.setImageResource(R.drawable.mine_ic_attendance_tab_arrow_down);
        label.setTextColor(getResources().getColor(R.color.c_000000));
    }

    private View createTabView(Context context, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_attendance_tab_item, null);
        TextView label = view.findViewById(R.id.tv_tab_name);
        ImageView image = view.findViewById(R.id.iv_tab_sort);
        if (index == 0) {
            image.setImageResource(R.drawable.mine_ic_attendance_tab_arrow_down);
            label.setTextColor(getResources().getColor(R.color.c_000000));
        }
        label.setText(tabTitles[index]);
        // Matches the position < 3 checks in the tab listener, so only sortable tabs show an
        // arrow.
        if (index >= 3) {
            image.setVisibility(View.GONE);
        }
        return view;
    }
}
