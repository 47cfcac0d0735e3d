/*
 * Groups static handlers, one for each row action of ProcessListAdapter: select, agree, reject,
 * help and a per-row ProcessButton. Each takes the adapter's ProcessItemListener and the row's
 * ProcessBean; the class is final and holds no state.
 */
package com.prisalin.yunshome.todo.adapter;

import com.prisalin.yunshome.common.bean.ProcessBean;

public final class ProcessItemActions {

    public static void onSelectClick(ProcessListAdapter.ProcessItemListener listener, ProcessBean processBean) {
    }

    public static void onAgreeClick(ProcessListAdapter.ProcessItemListener listener, ProcessBean processBean) {
    }

    public static void onRejectClick(ProcessListAdapter.ProcessItemListener listener, ProcessBean processBean) {
    }

    public static void onHelpClick(ProcessListAdapter.ProcessItemListener listener, ProcessBean processBean) {
    }

    public static void onButtonClick(ProcessListAdapter.ProcessItemListener listener, ProcessBean.ProcessButton bean, ProcessBean processBean) {
    }
}
