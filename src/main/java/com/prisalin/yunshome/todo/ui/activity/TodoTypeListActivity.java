package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.TodoProcessTypeBean;
import com.prisalin.yunshome.todo.presenter.ProcessTypePresenter2;
import com.prisalin.yunshome.todo.adapter.TodoTypeAdapter;
import com.prisalin.yunshome.todo.view.ProcessTypeView;

import java.util.List;

/**
 * 功能描述：待办流程所有类型页面
 */
public class TodoTypeListActivity extends BaseMvpActivity<ProcessTypePresenter2> implements View.OnClickListener, ProcessTypeView, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView processTypeView;
    private TodoTypeAdapter processTypeAdapter;
    private SwipeRefreshLayout refreshLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TodoTypeListActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_todo_type_list;
    }

    @Override
    public void initView() {
        processTypeView = ViewFinder.find(this, R.id.rv_todo_type_list);
        refreshLayout = ViewFinder.find(this, R.id.srl);
        refreshLayout.setOnRefreshListener(this);
        CommonTitleBar ctb = ViewFinder.find(this, R.id.ctb);
        ctb.setOnBackClickListener(this);
        ctb.setRightImageResource(R.drawable.common_ic_home_search);
        ctb.setRightIconOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter is created here, so onRefresh relies on initData having run first; the
        // last argument is true for this first load and false for a pull-to-refresh.
        presenter = new ProcessTypePresenter2(this);
        presenter.loadProcessTypes(PrefUtils.getEmpId(), PrefUtils.getPhone(), true);
    }


    @Override
    public void setProcessTypeList(List<TodoProcessTypeBean> todoProcessTypeBeanList) {
        // The first result creates the adapter and layout manager; later results, such as those
        // from a refresh, go through updateTypes on the existing adapter.
        if (processTypeAdapter == null) {
            processTypeAdapter = new TodoTypeAdapter(this, todoProcessTypeBeanList, (view, processTypeBean) -> {
                // A type with an H5 url is opened as a home-menu item through HomeMenuJumper.
                // Otherwise two events are posted, change_home_page with 1 and change_todo_page
                // with the chosen type, for other screens to act on.
                if (!TextUtils.isEmpty(processTypeBean.getH5Url())) {
                    HomeMenuBean homeMenuBean = new HomeMenuBean();
                    homeMenuBean.setButtonH5url(processTypeBean.getH5Url());
                    HomeMenuJumper.jumpByType(homeMenuBean, this);
                } else {
                    EventPoster.post(R.id.change_home_page, 1);
                    EventPoster.post(R.id.change_todo_page, processTypeBean);
                }
                // The list closes after either route.
                finish();

            });
            processTypeView.setLayoutManager(new LinearLayoutManager(this));
            processTypeView.setAdapter(processTypeAdapter);
        } else {
            processTypeAdapter.updateTypes(todoProcessTypeBeanList);
        }

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the view id is checked.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();

        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.img_search) {
            NewSearchProcessActivity.start(this);
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
        // Also stops the pull-to-refresh spinner, so the indicator ends whichever way the load was
        // started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Repeats the initial query with false as the last argument.
        presenter.loadProcessTypes(PrefUtils.getEmpId(), PrefUtils.getPhone(), false);
    }
}
