package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.google.gson.Gson;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.common.adapter.NotificationAdapter;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.mine.presenter.NewsPresenter;
import com.prisalin.yunshome.mine.view.NewsView;
import com.prisalin.yunshome.mine.view.NoticeViewKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 通知历史
 */
@Instrumented
public class NotificationHistoryActivity extends BaseMvpActivity<NewsPresenter>
        implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, NewsView {

    private NotificationAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * Page last requested from the presenter; it starts at 1 and each load-more increments it.
     */
    private int page = 1;

    /**
     * 启动页
     *
     * @param context context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_notification_history;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.findView(this, R.id.erv_notification_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, new ArrayList<>());
        // The more footer calls onLoadMore on this activity when it is reached; the no-more and
        // error footers are plain layouts.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);

        CommonTitleBar ctbTitle = ViewFinder.findView(this, R.id.ctb_notification_history);
        ctbTitle.setOnBackClickListener(this);

        adapter.setOnItemClickListener(position -> {
            NotificationBean notificationBean = adapter.getItem(position);
            String jsonStr = notificationBean.getToappFieldconts();

            try {
                // A malformed payload or a missing type or data field throws JSONException, which
                // is only printed, so the tap does nothing.
                JSONObject jsonObject = new JSONObject(jsonStr);
                int type = jsonObject.getInt("type");
                //待办
                if (type == 1) {
                    JSONObject dataInside = jsonObject.getJSONObject("data");

                    Gson gson = new Gson();
                    ProcessMsgBean processMsgBean = gson.fromJson(!(dataInside instanceof JSONObject) ? dataInside.toString()
                            : JSONObjectInstrumentation.toString(dataInside), ProcessMsgBean.class);

                    IModuleTodoProvider iModuleTodoProvider = (IModuleTodoProvider)
                            ModuleProviderFactory.getProviderByPath("/todo/provider");

                    if (iModuleTodoProvider != null) {
                        iModuleTodoProvider.openMsgDetail(this, processMsgBean);
                    }
                }
                //考勤
                else if (type == 2) {
                    MyAttendanceActivity.start(this);
                }
                //审批
                else if (type == 10) {
                    IModuleTodoProvider iModuleTodoProvider = ModuleProviderFactory.getProviderByClass(
                            IModuleTodoProvider.class);
                    if (iModuleTodoProvider != null) {
                        iModuleTodoProvider.openTodoDetail(this, 0L);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        });
    }

    @Override
    public void initData() {
        // The presenter is assigned here, and onLoadMore relies on it, so initData must run before
        // the load-more footer can fire.
        presenter = new NewsPresenter(this);
        presenter.loadNotifications(PrefUtils.getEmpId(), page, null);
        // Marks the employee's notifications as read when the screen opens.
        presenter.markRead(PrefUtils.getEmpId(), null);

    }

    @Override
    public void onClick(View v) {
        // Enter and end calls are paired on both exit paths; a new early return must also call
        // onClickEventEnd.
        MethodInfo.onClickEventEnter(v, NotificationHistoryActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so the presenter receives the next page number,
        // for example 1 to 2 on the first load-more.
        page++;
        presenter.loadNotifications(PrefUtils.getEmpId(), page, null);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setNotificationList(List<NotificationBean> notificationList) {
        // Replaces everything shown, as for a fresh first page.
        adapter.clear();
        adapter.addAll(notificationList);
    }

    @Override
    public void setNotificationListMore(List<NotificationBean> notificationList) {
        // Appends a later page after the rows already shown.
        adapter.addAll(notificationList);
    }

    @Override
    public void setCategories(List<CategoryBean> categories) {
        // Category, news, notice, search and host callbacks are passed unchanged to NoticeViewKt
        // helpers with this activity as context.
        NoticeViewKt.showCategories(this, categories);
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> newsItemBeanList) {
        NoticeViewKt.showCategoryNews(this, newsItemBeanList);
    }

    @Override
    public void updateStatusSuccess() {
        NoticeViewKt.loadCategories(this);
    }

    @Override
    public void onUpdateCategorySuccess() {
        NoticeViewKt.updateCategory(this);
    }

    @Override
    public void onGetNoticeListSuccess(NoticeBean noticeBean) {
        NoticeViewKt.showNoticeDetail(this, noticeBean);
    }

    @Override
    public void setAnnouncementList(List<SearchNewsItemBean> itemBeanList, String searchKey) {
        NoticeViewKt.showSearchAnnouncements(this, itemBeanList, searchKey);
    }

    @Override
    public void onGetHostSuccess(Object host) {
        NoticeViewKt.bindHost(this, host);
    }
}
