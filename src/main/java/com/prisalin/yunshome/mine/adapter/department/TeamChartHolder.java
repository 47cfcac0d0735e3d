/*
 * Hosts six team-analysis chart fragments in a tabbed ViewPager inside a list row. The constructor
 * builds the fragment list, wraps it in a pager adapter when the context is an AppCompatActivity,
 * and then links the tabs to the pager. onBind fills the shared org id list and the work month,
 * hands them to the adapter and loads only the page on screen. The other pages load when their tab
 * is selected, and the tab listener reads the same filter from this holder's fields.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamChartBean;
import com.prisalin.yunshome.mine.ui.fragment.BaseMvpFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamAgeRoseFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamBarChartFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamEducationBarFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamPieChartFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamQuitRateFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamSexFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamChartHolder extends TeamItemViewHolder {
    private final ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Position i of this array titles fragment i of the list below, so both must keep the same
     * order.
     */
    private final String[] tabTitles = {
            "离职率",
            "用工结构",
            "职级分布",
            "学历分布",
            "司龄段",
            "男女比例"
    };
    private final List<BaseMvpFragment<?>> fragments = new ArrayList<>();
    /**
     * Cleared and refilled on each bind. After setFilter the adapter holds this same list object,
     * so it always sees the latest ids.
     */
    private final ArrayList<String> orgIds = new ArrayList<>();
    private String workMonth;

    public TeamChartHolder(@NonNull View itemView) {
        super(itemView);
        TabLayout mChartTab = itemView.findViewById(R.id.tl_chart);
        viewPager = itemView.findViewById(R.id.vp_chart);

        mChartTab.setTabIndicatorFullWidth(false);
        for (String tabTitle : tabTitles) {
            mChartTab.addTab(mChartTab.newTab().setText(tabTitle));
        }
        fragments.add(new TeamQuitRateFragment());
        fragments.add(new TeamPieChartFragment());
        fragments.add(new TeamBarChartFragment());
        fragments.add(new TeamEducationBarFragment());
        fragments.add(new TeamAgeRoseFragment());
        fragments.add(new TeamSexFragment());
        // Without an AppCompatActivity no adapter is set: pagerAdapter stays null and onBind skips
        // the filter and the refresh.
        if (itemView.getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) itemView.getContext();
            // With this behavior only the page on screen reaches the resumed state; the others are
            // held at started.
            pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments) {
                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles[position];
                }
            };
            viewPager.setAdapter(pagerAdapter);
        }

        mChartTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Until a bind has supplied at least one org id and a non-empty month, selecting a
                // tab loads nothing.
                if (orgIds.size() > 0 && !TextUtils.isEmpty(workMonth)) {
                    BaseMvpFragment fragment = fragments.get(tab.getPosition());
                    if (fragment == null) return;
                    fragment.loadData(orgIds, workMonth);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Because the pager already has an adapter, this rebuilds the tabs from getPageTitle and
        // keeps tab and page selection in step. Passing false means the tabs are not rebuilt when
        // the adapter's data changes.
        mChartTab.setupWithViewPager(viewPager, false);
    }

    @Override
    public void onBind(Item data) {
        // Here the Item itself is the chart bean, not its payload.
        if (data instanceof TeamChartBean) {
            TeamChartBean teamChartBean = (TeamChartBean) data;
            orgIds.clear();
            // A non-empty parent id replaces the list. Parent "P" gives [P], while an empty parent
            // with ids [A, B] gives [A, B].
            if (TextUtils.isEmpty(teamChartBean.getmParentOrgId())) {
                orgIds.addAll(teamChartBean.getmOrgIds());
            } else {
                orgIds.add(teamChartBean.getmParentOrgId());
            }
            if (viewPager != null && pagerAdapter != null) {
                // workMonth is set only when an adapter exists, which keeps the tab listener idle
                // otherwise.
                workMonth = teamChartBean.getmWorkMonth();
                pagerAdapter.setFilter(orgIds, workMonth);
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseMvpFragment<?>> fragments;
        private ArrayList<String> orgIds;
        private String workMonth;

        public TabPagerAdapter(FragmentManager fm, int behavior, List<BaseMvpFragment<?>> fragments) {
            super(fm, behavior);
            this.fragments = fragments;
        }

        /**
         * Stores references, not copies, so the holder's later clearing and refilling of the list
         * shows through here.
         */
        private void setFilter(ArrayList<String> orgIds, String date) {
            this.orgIds = orgIds;
            this.workMonth = date;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Ids, and so the manager's tags, belong to this holder's fragments; fragments left by an
        // earlier holder or a recreated activity are never taken for them.
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Loads the fragment at the given position with the filter last passed to setFilter.
         */
        public void refreshFragment(int position) {
            BaseMvpFragment fragment = fragments.get(position);
            if (fragment == null) return;
            fragment.loadData(orgIds, workMonth);
        }
    }
}
