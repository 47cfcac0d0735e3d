/*
 * Lists OA process categories next to a synced category index, with an overlay search over process
 * entries. Both loads use the same presenter call: an empty keyword fills the main list and the
 * index, and a non-empty keyword fills the search result list. setOAProcessList tells the two
 * apart by the keyword it receives back. Scrolling the main list highlights the matching index
 * row, and tapping an index row scrolls the main list, which relies on both lists sharing
 * positions. Pull-to-refresh reloads the empty-keyword list and is turned off while searching or
 * when the list is not at its top.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.adapter.CategoryAdapter;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.OaProcessAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessEntranceAdapter;
import com.prisalin.yunshome.todo.presenter.OAProcessPresenter;
import com.prisalin.yunshome.todo.view.OAProcessView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class OAProcessActivity extends BaseMvpActivity<OAProcessPresenter> implements View.OnClickListener, OAProcessView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key for the process type. initData reads it back, and every load passes it to
     * the presenter.
     */
    public static final String TYPE = "type";

    private RecyclerView oaRecyclerView;

    private Group searchGroup;

    private RecyclerView searchResultList;

    private EditText searchInput;

    private SwipeRefreshLayout refreshLayout;

    private OaProcessAdapter oaAdapter;

    private FrameLayout clearButton;

    private RecyclerView titleList;

    private ProcessEntranceAdapter processTypeAdapter;

    /**
     * Category labels, one per loaded bean in list order, so index i names row i of the main list.
     */
    private ArrayList<String> names;

    private CategoryAdapter nameAdapter;

    private String processType;

    /**
     * 启动 OAProcessActivity
     *
     * @param context 上下文
     * @param type    类型
     */
    public static void startOAProcessActivity(Context context, String type) {
        Intent intent = new Intent(context, OAProcessActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_oa_process;
    }

    @Override
    public void initView() {
        oaRecyclerView = ViewFinder.findView(this, R.id.rv_oa);
        searchGroup = ViewFinder.findView(this, R.id.group);
        searchResultList = ViewFinder.findView(this, R.id.rv_search_oa_process);
        searchInput = ViewFinder.findView(this, R.id.et_search_string);
        refreshLayout = ViewFinder.findView(this, R.id.srl_oa_process);
        clearButton = ViewFinder.findView(this, R.id.fl_search_clear);
        titleList = ViewFinder.findView(this, R.id.recyclerview_title);
        refreshLayout.setOnRefreshListener(this);
        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_oa)).setOnBackClickListener(this);
        clearButton.setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_search_oa_process).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_search_cancel).setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        oaRecyclerView.setLayoutManager(linearLayoutManager);
        oaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across callbacks, so when the list has no children the last seen child is
            // reused. It stays null until the first child appears.
            View firstChild;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                if (childCount > 0) {
                    firstChild = recyclerView.getChildAt(0);
                }
                // With no child yet, the position counts as 0. Refresh is allowed only when the
                // first visible row is position 0 and its top has not moved above the list's top
                // edge, so a pull in the middle of the list scrolls instead of refreshing.
                int firstVisibleItemPosition = firstChild == null ? 0 : recyclerView.getChildLayoutPosition(firstChild);
                refreshLayout.setEnabled(firstVisibleItemPosition == 0 && (firstChild == null || firstChild.getTop() >= 0));
                // getChildLayoutPosition returns -1 for a child that is not laid out, and the
                // index sync is skipped in that case.
                if (firstVisibleItemPosition != -1) {
                    titleList.smoothScrollToPosition(firstVisibleItemPosition);
                    nameAdapter.setSelected(firstVisibleItemPosition);
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace alone count as empty, and setOAProcessList compares
                // replies against the same trimmed text.
                String searchKey = s.toString().trim();

                // An empty keyword clears the search results locally without sending a request.
                if (TextUtils.isEmpty(searchKey)) {
                    if (processTypeAdapter != null) {
                        processTypeAdapter.setProcessTypes(new ArrayList<>());
                    }
                    clearButton.setVisibility(View.GONE);
                } else {
                    // Each edit fires a request, and replies whose keyword no longer matches the
                    // input are dropped in setOAProcessList. For example, typing "a" then "ab"
                    // sends two requests; if the "a" reply arrives last, it is ignored because "a"
                    // differs from "ab".
                    presenter.loadOAProcessList(PrefUtils.getEmpId(), searchKey, processType);
                    clearButton.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initData() {
        processType = getIntent().getStringExtra(TYPE);
        // The presenter is assigned here before the first load, and the text watcher and onRefresh
        // also use it.
        presenter = new OAProcessPresenter(this);
        // An empty keyword requests the full category list, which takes the first branch of
        // setOAProcessList.
        presenter.loadOAProcessList(PrefUtils.getEmpId(), "", processType);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, OAProcessActivity.class);
        // A fast repeat click still closes the analytics pair, since onClickEventEnter was already
        // called.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.fl_common_title_back) {
            finish();
        } else if (viewId == R.id.ll_search_oa_process) {
            /*
             显示搜索视图
             */
            refreshLayout.setEnabled(false);
            // Refresh is turned off just above so that a pull on the search overlay does not
            // reload the list. The cancel branch turns it back on.
            searchGroup.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
            KeyboardUtils.showKeyboard(this);
        } else if (viewId == R.id.tv_search_cancel) {
            refreshLayout.setEnabled(true);
            searchGroup.setVisibility(View.GONE);
            if (processTypeAdapter != null) {
                // Cancelling also empties the search results, so reopening the overlay starts
                // blank.
                processTypeAdapter.setProcessTypes(new ArrayList<>());
            }
            hideKeyboard();
        } else if (viewId == R.id.fl_search_clear) {
            // Setting empty text triggers afterTextChanged, which clears the results and hides
            // this button.
            searchInput.setText("");
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
    public void setOAProcessList(List<OAProcessBean> oaProcessBeanList, String processinstname) {
        // Stops the refresh spinner for every reply, including search results.
        refreshLayout.setRefreshing(false);
        // An empty keyword marks a full list load, and any other keyword marks a search result.
        if (TextUtils.isEmpty(processinstname)) {
            if (names == null) {
                names = new ArrayList<>();
            }
            // names is refilled in place rather than replaced, so it stays the same list object
            // given to nameAdapter.
            names.clear();
            for (OAProcessBean oaProcessBean : oaProcessBeanList) {
                names.add(oaProcessBean.getFlowTypeName());
            }
            if (oaAdapter == null) {
                oaAdapter = new OaProcessAdapter(this, oaProcessBeanList);
                oaRecyclerView.setAdapter(oaAdapter);
            } else {
                oaAdapter.setOaProcesses(oaProcessBeanList);
            }
            if (nameAdapter == null) {
                nameAdapter = new CategoryAdapter(this, names);
            }
            // The title list gets a new layout manager and the adapter again on each full load, so
            // it rebinds against the refilled names.
            titleList.setLayoutManager(new LinearLayoutManager(this));
            titleList.setAdapter(nameAdapter);
            if (titleList.getItemAnimator() != null) {
                // 关闭条目变更动画
                ((SimpleItemAnimator) titleList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // A click highlights the index row and scrolls the main list so the row at the same
            // position sits at the top with zero offset.
            nameAdapter.setOnItemClickListener(position -> {
                nameAdapter.setSelected(position);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) oaRecyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
        } else if (processinstname.equals(searchInput.getText().toString().trim())) {
            if (oaProcessBeanList == null) {
                return;
            }
            // The search view lists process entries rather than categories, so each bean's process
            // types are flattened into one list in bean order.
            List<OAProcessBean.ProcessTypeBean> processTypeBeans = new ArrayList<>();
            for (OAProcessBean oaProcessBean : oaProcessBeanList) {
                processTypeBeans.addAll(oaProcessBean.getProcessTypes());
            }
            // The adapter and layout manager are created once, and later results only replace the
            // data.
            if (processTypeAdapter == null) {
                processTypeAdapter = new ProcessEntranceAdapter(this, processTypeBeans);
                searchResultList.setLayoutManager(new LinearLayoutManager(this));
                searchResultList.setAdapter(processTypeAdapter);
            } else {
                processTypeAdapter.setProcessTypes(processTypeBeans);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads with an empty keyword, so it updates the main list and the index rather
        // than the search results.
        presenter.loadOAProcessList(PrefUtils.getEmpId(), "", processType);
    }
}
