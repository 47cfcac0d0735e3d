/*
 * Passes item events from the process list adapter back to the fragment that owns it. A row tap
 * goes straight to the fragment's openProcess. Help, next-step selection, custom button, agree and
 * reject taps go to ProcessItemActions, together with this listener and the tapped item.
 */
package com.prisalin.yunshome.todo.search;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.adapter.ProcessItemActions;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;

public final class ProcessItemListener implements ProcessListAdapter.ProcessItemListener {

    /**
     * The fragment that row taps are forwarded to. It is set once in the constructor.
     */
    private final ProcessListFragment fragment;

    public ProcessItemListener(ProcessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick2(ProcessBean value) {
        fragment.openProcess(value);
    }

    /**
     * 求助按钮点击
     */
    @Override
    public void onHelpClick(ProcessBean item) {
        ProcessItemActions.onHelpClick(this, item);
    }

    /**
     * 下一步选人点击
     */
    @Override
    public void onSelectClick(ProcessBean item) {
        ProcessItemActions.onSelectClick(this, item);
    }

    /**
     * Unlike the other handlers, which pass only the item, this one also passes the specific
     * button that was tapped.
     */
    @Override
    public void onButtonClick(ProcessBean.ProcessButton button, ProcessBean item) {
        ProcessItemActions.onButtonClick(this, button, item);
    }

    /**
     * 同意按钮点击
     */
    @Override
    public void onAgreeClick(ProcessBean item) {
        ProcessItemActions.onAgreeClick(this, item);
    }

    /**
     * 驳回按钮点击
     */
    @Override
    public void onRejectClick(ProcessBean item) {
        ProcessItemActions.onRejectClick(this, item);
    }
}
