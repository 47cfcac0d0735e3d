/*
 * Forwards a tap on an item in the initiated-process list to its SendProcessFragment, which opens
 * that process's detail.
 */
package com.prisalin.yunshome.todo.search;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;

/**
 * 我发起的流程列表项监听：点击条目打开流程详情。
 */
public final class ProcessItemListener2 implements ProcessListAdapter.ProcessItemListener {

    private final SendProcessFragment fragment;

    public ProcessItemListener2(SendProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick2(ProcessBean value) {
        fragment.openProcessDetail(value);
    }
}
