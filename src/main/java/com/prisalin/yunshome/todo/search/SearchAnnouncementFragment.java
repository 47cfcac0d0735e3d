/*
 * Shows keyword search results for three tabs (news, notices and notifications) in one shared
 * list, swapping in a separate adapter for each tab. initData creates the NewsPresenter and
 * requests h5Host, so it must run before any search. A non-empty keyword passed to updateKeyword
 * resets paging and asks the presenter for the selected tab's first page. The presenter's
 * callbacks create that tab's adapter on first use, attach it if another tab's adapter is showing,
 * append the rows and switch between the list and the empty prompt. Item taps either open a web
 * page built from h5Host or go through routeMessage, which picks a destination from a JSON
 * description.
 */
package com.prisalin.yunshome.todo.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.adapter.NoticeAdapter;
import com.prisalin.yunshome.common.adapter.NotificationAdapter;
import com.prisalin.yunshome.common.adapter.SearchNewsAdapter;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.presenter.NewsPresenter;
import com.prisalin.yunshome.todo.view.TodoNotificationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索公告
 */
@Instrumented
public class SearchAnnouncementFragment extends BaseMvpFragment<NewsPresenter> implements View.OnClickListener,
        TodoNotificationView,
        RecyclerArrayAdapter.OnLoadMoreListener

{
    /**
     * Latest search term. An empty value stops loadCurrentTab and onLoadMore from sending
     * requests, and setAnnouncementList drops news results that arrive for any other term.
     */
    private String keyword;
    private TextView newsTab;
    private TextView noticeTab;
    private TextView processTab;
    private EasyRecyclerView recyclerView;
    private Group emptyGroup;
    private TextView emptyText;
    private ImageView emptyIcon;
    /**
     * Page number, starting at 1, sent with every request. It is reset to 1 on a new keyword or a
     * tab switch and raised by onLoadMore.
     */
    private int pageNo = 1;
    /**
     * Each adapter is created by its tab's first result callback and then kept across tab
     * switches, so these stay null until that tab has returned data.
     */
    private NoticeAdapter noticeAdapter;
    private SearchNewsAdapter newsAdapter;
    private NotificationAdapter notificationAdapter;
    /**
     * Selected tab: 1 loads news into newsAdapter, 2 loads notices into noticeAdapter, 3 loads
     * notifications into notificationAdapter (the process tab).
     */
    private int tabType = 1;
    /**
     * Base address for notice pages, filled in by onGetHostSuccess. While it is empty, tapping a
     * type-12 notice that has no redirect URL opens nothing.
     */
    private String h5Host = "";

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_search_announcement;
    }

    @Override
    public void initView(View root) {
        recyclerView = ViewFinder.findView(root, R.id.rv_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        emptyGroup = ViewFinder.findView(root, R.id.group_empty_search_process_result);
        emptyText = ViewFinder.findView(root, R.id.tv_empty_str);
        emptyIcon = ViewFinder.findView(root, R.id.iv_search);

        newsTab = ViewFinder.findView(root, R.id.tv_news);
        noticeTab = ViewFinder.findView(root, R.id.tv_notice);
        processTab = ViewFinder.findView(root, R.id.tv_process);
        // Starts with the news tab highlighted, to match the initial tabType of 1.
        newsTab.setSelected(true);
        newsTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        processTab.setOnClickListener(this);
        emptyText.setText("关键字搜索应用/流程/审批/新闻");
    }

    /**
     * Called by the host screen with each new term, and only after initView has run, since it uses
     * the views found there. Only the current tab is reloaded; the other tabs' old rows are
     * cleared by loadCurrentTab when those tabs are next selected.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            emptyGroup.setVisibility(View.VISIBLE);
            emptyText.setText("关键字搜索应用/流程/审批/新闻");
            emptyIcon.setImageResource(R.drawable.todo_ic_search_prompt);
            // An empty keyword empties every adapter that exists, so no tab shows results from an
            // earlier search.
            if (noticeAdapter != null) {
                noticeAdapter.clear();
            }
            if (newsAdapter != null) {
                newsAdapter.clear();
            }
            if (notificationAdapter != null) {
                notificationAdapter.clear();
            }
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyGroup.setVisibility(View.GONE);
            pageNo = 1;
            loadCurrentTab();
        }
    }

    @Override
    public void initData() {
        presenter = new NewsPresenter(this);
        presenter.getHost();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every return path below calls onClickEventEnd and trackViewOnClick, so each call to
        // onClickEventEnter is matched by one end call.
        MethodInfo.onClickEventEnter(v, SearchAnnouncementFragment.class);
        // A tap that ClickFilter judges too fast is ignored, apart from the tracking calls.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_news) {
            // Tapping the tab that is already selected does nothing, so its list and page number
            // are kept.
            if (tabType == 1) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            newsTab.setSelected(true);
            noticeTab.setSelected(false);
            processTab.setSelected(false);
            tabType = 1;
            pageNo = 1;
            loadCurrentTab();

        } else if (id == R.id.tv_notice) {
            if (tabType == 2) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            newsTab.setSelected(false);
            noticeTab.setSelected(true);
            processTab.setSelected(false);
            tabType = 2;
            pageNo = 1;
            loadCurrentTab();

        } else if (id == R.id.tv_process) {
            if (tabType == 3) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            newsTab.setSelected(false);
            noticeTab.setSelected(false);
            processTab.setSelected(true);
            tabType = 3;
            pageNo = 1;
            loadCurrentTab();

        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the tab's adapter before asking for the page, so the result callback fills an empty
     * list instead of adding to old rows. News takes the page as a string and a page size of "10";
     * the other two calls take the page as an int.
     */
    private void loadCurrentTab() {
        if (!TextUtils.isEmpty(keyword)) {
            if (tabType == 1) {
                if (newsAdapter != null) {
                    newsAdapter.clear();
                }
                presenter.searchNews(PrefUtils.getEmpId(), keyword, String.valueOf(pageNo), "10");
            } else if (tabType == 2) {
                if (noticeAdapter != null) {
                    noticeAdapter.clear();
                }
                presenter.searchNotices(pageNo, keyword);
            } else if (tabType == 3) {
                if (notificationAdapter != null) {
                    notificationAdapter.clear();
                }
                presenter.searchNotifications(PrefUtils.getEmpId(), pageNo, keyword);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setAnnouncementList(List<SearchNewsItemBean> announcements, String keyword) {
        // A news response for an earlier keyword is ignored, so a slow old request cannot mix its
        // rows into the current results.
        if (keyword.equals(this.keyword)) {
            // The first news result builds the adapter with a load-more footer that calls
            // onLoadMore on this fragment, plus no-more and error footers, then attaches it.
            if (newsAdapter == null) {
                newsAdapter = new SearchNewsAdapter(getContext());
                newsAdapter.setMore(R.layout.common_view_more, this);
                newsAdapter.setNoMore(R.layout.common_view_nomore);
                newsAdapter.setError(R.layout.common_view_error);
                newsAdapter.addAll(announcements);
                recyclerView.setAdapterWithProgress(newsAdapter);
            } else {
                newsAdapter.addAll(announcements);
            }
            // The empty branch means the news adapter is already attached. Otherwise another tab's
            // adapter is showing and the news adapter is put back.
            if (recyclerView.getAdapter() instanceof SearchNewsAdapter) {

            } else {
                recyclerView.setAdapterWithProgress(newsAdapter);
            }
            updateEmptyState(newsAdapter);
        }
    }


    @Override
    public void onGetNoticeListSuccess(NoticeBean noticeBean) {
        // Unlike the news callback, this one has no keyword check, so any notice page that arrives
        // is appended.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(getContext(), new ArrayList<>());
            noticeAdapter.setMore(R.layout.common_view_more, this);
            noticeAdapter.setNoMore(R.layout.common_view_nomore);
            noticeAdapter.setError(R.layout.common_view_error);
            recyclerView.setAdapterWithProgress(noticeAdapter);
            setNoticeClickListener();
        }
        if (recyclerView.getAdapter() instanceof NoticeAdapter) {

        } else {
            recyclerView.setAdapterWithProgress(noticeAdapter);
        }
        // On page 1 the rows go into the adapter that loadCurrentTab just cleared. On later pages
        // they are appended after the earlier rows.
        noticeAdapter.addAll(noticeBean.getRecords());
        updateEmptyState(noticeAdapter);
    }

    @Override
    public void setNotificationList(List<NotificationBean> notificationBeanList) {
        if (notificationAdapter == null) {
            notificationAdapter = new NotificationAdapter(getContext(), new ArrayList<>());
            notificationAdapter.setMore(R.layout.common_view_more, this);
            notificationAdapter.setNoMore(R.layout.common_view_nomore);
            notificationAdapter.setError(R.layout.common_view_error);
            recyclerView.setAdapterWithProgress(notificationAdapter);
            setNotificationClickListener();
        }
        if (recyclerView.getAdapter() instanceof NotificationAdapter) {

        } else {
            recyclerView.setAdapterWithProgress(notificationAdapter);
        }
        notificationAdapter.addAll(notificationBeanList);
        updateEmptyState(notificationAdapter);
    }

    /**
     * The list is shown only when getAllData() has at least one item; otherwise the no-results prompt
     * replaces it.
     */
    private void updateEmptyState(RecyclerArrayAdapter baseAdapter) {
        if (baseAdapter.getAllData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
            // Uses different text and icon from the initial prompt, so "no match" can be told
            // apart from "nothing typed yet".
            emptyText.setText("暂无搜索结果，换个词试试");
            emptyIcon.setImageResource(R.drawable.common_ic_search_empty_result);
        }
    }

    @Override
    public void setNotificationListMore(List<NotificationBean> notificationBeanList) {
        // Appends without creating the adapter, so it expects setNotificationList to have created
        // notificationAdapter first.
        notificationAdapter.addAll(notificationBeanList);
    }


    @Override
    public void onGetHostSuccess(Object data) {
        // Null data leaves h5Host as it was, whether empty or set earlier.
        if (data != null) {
            h5Host = data.toString();
        }
    }

    @Override
    public void updateStatusSuccess() {
        // Called after the presenter reports that updateReadStatus succeeded.
        refreshCounts();
    }

    /**
     * 刷新数量
     */
    private void refreshCounts() {
        // Posts the "num_refresh" event through EventPoster, then redraws whichever adapters exist
        // so that read flags changed in the click handlers are shown.
        EventPoster.post("num_refresh");
        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 公告项点击事件
     */
    private void setNoticeClickListener() {
        noticeAdapter.setOnItemClickListener(position -> {
            NoticeBean.RecordsDTO recordsDTO = noticeAdapter.getItem(position);
            // Type 12 notices open a web page. Every other type is routed through the JSON held in
            // the content abstract.
            if (recordsDTO.getNewsType() == 12) {
                // The status changes from 0 to 1 only in memory; nothing here reports it to the
                // presenter.
                if (recordsDTO.getNewsStatus() == 0) {
                    recordsDTO.setNewsStatus(1);
                }
                // A redirect URL takes priority. Otherwise the address is built from h5Host: a
                // host "H" with no '?' becomes "H?code=<empId>&ydNewsId=<id>", while a host that
                // already contains '?' has "code=<empId>&ydNewsId=<id>" added straight on with no
                // separator.
                if (!TextUtils.isEmpty(recordsDTO.getNewsRedirectUrl())) {
                    WebViewTencentActivity.start(getContext(), recordsDTO.getNewsRedirectUrl());
                } else if (!TextUtils.isEmpty(h5Host)) {
                    String url;
                    if (h5Host.contains("?")) {
                        url = h5Host.concat("code=").concat(PrefUtils.getEmpId()).concat("&ydNewsId=").concat(recordsDTO.getYdNewsId());
                    } else {
                        url = h5Host.concat("?code=").concat(PrefUtils.getEmpId()).concat("&ydNewsId=").concat(recordsDTO.getYdNewsId());
                    }
                    WebViewTencentActivity.start(getContext(), url);
                }

            } else {
                routeMessage(recordsDTO.getNewsContentAbstract());
            }
        });
    }


    /**
     * 通知项点击事件
     */
    private void setNotificationClickListener() {
        // Tapping a notification reports it as read, if it was unread, and then always routes it
        // through routeMessage.
        notificationAdapter.setOnItemClickListener(position -> {
            NotificationBean notificationBean = notificationAdapter.getItem(position);
            if (presenter != null) {
                // Only items with status "0" are sent to updateReadStatus. Setting them to "1"
                // locally stops a second tap from sending the update again.
                if (TextUtils.equals("0", notificationBean.getReadStatus())) {
                    presenter.updateReadStatus(PrefUtils.getEmpId(), notificationBean.getToappId());
                    notificationBean.setReadStatus("1");
                }
            }
            routeMessage(notificationBean.getToappFieldconts());

        });

    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        pageNo++;
        if (tabType == 1) {
            presenter.searchNews(PrefUtils.getEmpId(), keyword, String.valueOf(pageNo), "10");
        } else if (tabType == 2) {
            presenter.searchNotices(pageNo, keyword);
        } else if (tabType == 3) {
            presenter.searchNotifications(PrefUtils.getEmpId(), pageNo, keyword);
        }
    }

    /**
     * 按 JSON 中的 type 分发跳转
     *
     * @param jumpUrl 含 type 与 data 的 JSON 字符串
     */
    private void routeMessage(String jumpUrl) {
        // Reads the integer "type" field. Type 1 opens a process message detail and type 11 opens
        // that message's H5 link; both build a ProcessMsgBean from "data". Type 2 opens feedback
        // and type 10 opens to-do detail with id 0. Any other type does nothing. A JSONException,
        // from text that does not parse or a missing "type" or "data", is printed and swallowed.
        try {
            JSONObject jsonObject = new JSONObject(jumpUrl);
            int type = jsonObject.getInt("type");
            if (type == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                // The "data" object is turned back into JSON text and mapped onto ProcessMsgBean
                // by Gson.
                ProcessMsgBean processMsgBean = gson.fromJson(!(data instanceof JSONObject) ? data.toString()
                        : JSONObjectInstrumentation.toString(data), ProcessMsgBean.class);
                // This provider is looked up by route path; if none is found, the tap navigates
                // nowhere.
                IModuleTodoProvider provider = ModuleProviderFactory.getProviderByPath("/todo/provider");
                if (provider != null) {
                    provider.openMsgDetail(getActivity(), processMsgBean);
                }
            } else if (type == 2) {
                // Feedback opens only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    IModuleMineProvider provider = ModuleProviderFactory.getProviderByPath("/mine/provider");
                    if (provider != null) {
                        provider.openFeedback(getActivity());
                    }
                }
            } else if (type == 10) {
                // Unlike type 1, this looks up the to-do provider by its interface class rather
                // than by path.
                IModuleTodoProvider todoProvider = ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class);
                if (todoProvider != null) {
                    todoProvider.openTodoDetail(getActivity(), 0L);
                }
            } else if (type == 11) {
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                ProcessMsgBean processMsgBean = gson.fromJson(!(data instanceof JSONObject) ? data.toString()
                        : JSONObjectInstrumentation.toString(data), ProcessMsgBean.class);
                WebViewTencentActivity.start(getContext(), processMsgBean.getJumpH5Url());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
