package com.prisalin.yunshome.todo.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisalin.yunshome.base.base.BaseFragment;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办页签：待处理、已处理、抄送我的、我发起的。下拉刷新发出 "refresh_process"，
 * 当前可见的子页刷新后发回 "refresh_finish"。
 */
public class TodoProcessFragment extends BaseFragment {
    private static final String[] TITLES = {"待处理", "已处理", "抄送我的", "我发起的"};

    private SwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;

    public static Fragment newInstance() {
        return new TodoProcessFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_todo_process;
    }

    @Override
    public void initView(View view) {
        refreshLayout = ViewFinder.findView(view, R.id.srl_todo);
        TabLayout tabLayout = ViewFinder.findView(view, R.id.tl_todo);
        viewPager = ViewFinder.findView(view, R.id.vp_process);
        // A limit of 4 keeps every page alive when moving between tabs, so each page stays
        // created.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // The pages load when setUserVisibleHint marks them visible, which this adapter mode does.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return WaitToApproveFragment.newInstance();
                    case 1:
                        return ProcessListFragment.newInstance();
                    case 2:
                        return CcProcessFragment.newInstance();
                    default:
                        // Position 3, or any index past it, gives the initiated-process page.
                        return SendProcessFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The refresh is broadcast; the pages decide whether to reload.
        refreshLayout.setOnRefreshListener(() -> EventPoster.post("refresh_process"));
        // EventBus rejects a second register of the same object, so this depends on onDestroyView
        // having unregistered the previous view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if ("refresh_finish".equals(action)) {
            // Any "refresh_finish" stops the spinner, whichever page sent it.
            refreshLayout.setRefreshing(false);
        }
    }

    /** The home screen opens a page of the tab by its index; the types overview with the picked type, which the pending page selects. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == R.id.change_todo_page) {
            // Integer data picks the tab, so 3 opens "我发起的". Any other data, including a
            // ProcessTypeBean, opens tab 0, the pending page.
            viewPager.setCurrentItem(event.data instanceof Integer ? (Integer) event.data : 0);
            if (event.data instanceof ProcessTypeBean) {
                // Posted sticky, so the pending page still gets the type if it registers after
                // this event.
                EventPoster.postSticky(R.id.process_type, event.data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here, matching the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
