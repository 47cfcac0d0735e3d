/*
 * Shows salary and overtime cost charts as two tabbed pages in a list row. The constructor creates
 * one chart fragment per tab, attaches a pager adapter when the context is an AppCompatActivity
 * and links the tabs to the pager. onBind works out the org ids and passes them, with the work
 * month, to both fragments through setQuery. This holder starts no loading itself.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostTabBean;
import com.prisalin.yunshome.mine.ui.fragment.TeamCostChartFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamCostTabHolder extends TeamItemViewHolder {

    /**
     * Cleared and refilled on each bind; every fragment receives this same list object.
     */
    private final ArrayList<String> orgIds = new ArrayList<>();

    private final String[] tabTitles = {
            "工资支出", "加班费支出"
    };

    private final List<TeamCostChartFragment> fragments = new ArrayList<>();

    public TeamCostTabHolder(@NonNull View itemView) {
        super(itemView);
        TabLayout tb_chart = itemView.findViewById(R.id.tl_chart);
        ViewPager vp_chart = itemView.findViewById(R.id.vp_chart);
        tb_chart.setTabIndicatorFullWidth(false);
        tb_chart.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < tabTitles.length; i++) {
            tb_chart.addTab(tb_chart.newTab().setText(tabTitles[i]));
            // Chart types are numbered from 1, so the first tab gets 1 and the second gets 2.
            TeamCostChartFragment teamCostFragment = TeamCostChartFragment.newInstance(i+1);
            fragments.add(teamCostFragment);
        }

    // Without an AppCompatActivity the pager gets no adapter.
    if (context instanceof AppCompatActivity) {
        AppCompatActivity activity = (AppCompatActivity) context;
        // With this behavior the manager calls setUserVisibleHint as pages come and go, rather
        // than capping their lifecycle states.
        vp_chart.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Ids, and so the manager's tags, belong to this holder's fragments; fragments left by
            // an earlier holder or a recreated activity are never taken for them.
            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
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
    }

        // Because an adapter is present, this rebuilds the tabs from getPageTitle and keeps tab
        // and page selection in step.
        tb_chart.setupWithViewPager(vp_chart, false);
    }

    @Override
    public void onBind(Item data) {
        // Here the Item itself is the tab bean, not its payload.
        if (data instanceof TeamCostTabBean) {
            TeamCostTabBean teamCostTabBean = (TeamCostTabBean) data;
            orgIds.clear();
            // A non-empty parent id is used on its own; otherwise all listed org ids are used.
            if (TextUtils.isEmpty(teamCostTabBean.getmParentOrgId())) {
                orgIds.addAll(teamCostTabBean.getmOrgIds());
            } else {
                orgIds.add(teamCostTabBean.getmParentOrgId());
            }
            // Both fragments receive the query, not only the one on screen.
            for (TeamCostChartFragment teamCostFragment : fragments) {
                teamCostFragment.setQuery(orgIds, teamCostTabBean.getmWorkMonth());
            }

        }
    }

    @Override
    public void onClick(View v) {

    }
}
