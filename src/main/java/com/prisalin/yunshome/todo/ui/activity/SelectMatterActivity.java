/*
 * Lets the user pick a matter by drilling level by level through lists that the presenter loads,
 * with an optional search mode. initData reads an optional parent matter from the intent and
 * requests either the top-level list or that parent's children, and every result arrives in
 * setMatterInfo. The first result builds the adapter and is kept as matterList; later results,
 * including search hits, only replace what the adapter shows. Clicking the search bar swaps the
 * visible views and the recycler's constraints, and typing queries the presenter. Tapping an item
 * either opens another instance of this page for the next level or posts the chosen matter and
 * returns to ApplyBusinessTripActivity.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.MatterView;
import com.prisalin.yunshome.todo.bean.MatterBean;
import com.prisalin.yunshome.todo.presenter.MatterInfoPresenter;
import com.prisalin.yunshome.todo.adapter.MatterAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectMatterActivity extends BaseMvpActivity<MatterInfoPresenter> implements MatterView, View.OnClickListener {

    private RecyclerView recyclerView;
    private Group titleAndSearchGroup;
    private FrameLayout searchClearView;
    private EditText searchEditText;
    private RelativeLayout searchInputLayout;
    /**
     * Two constraint sets for the recycler: the search one anchors its top below the search input,
     * the normal one below the search bar, and both stretch it to the bottom of cl_matter.
     */
    private ConstraintLayout.LayoutParams searchLayoutParams;
    private ConstraintLayout.LayoutParams normalLayoutParams;
    private MatterAdapter matterAdapter;
    /**
     * List from the first delivered result, restored whenever search text becomes empty or search
     * is cancelled.
     */
    private List<MatterBean> matterList;
    /**
     * Parent matter passed in the intent; null on the first level.
     */
    private MatterBean selectedMatter;
    public static final String MATTER_BEAN="matter_bean";

    /**
     * A null selectedMatter opens the top level; a non-null one opens that matter's children.
     */
    public static void start(Context context,MatterBean selectedMatter) {
        Intent intent = new Intent(context, SelectMatterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MATTER_BEAN, selectedMatter);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_select_matter;
    }

    @Override
    public void initView() {
        recyclerView = ViewFinder.findView(this, R.id.rv_matter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleAndSearchGroup = ViewFinder.findView(this, R.id.group_title_and_search);
        searchClearView = ViewFinder.findView(this, R.id.fl_matter_search_clear);
        searchEditText = ViewFinder.findView(this, R.id.et_matter_search);
        searchInputLayout = ViewFinder.findView(this, R.id.rl_matter_search_input);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        CommonTitleBar commonTitleBar = ViewFinder.findView(this, R.id.ctb_matter);
        commonTitleBar.setOnBackClickListener(this);
        ViewFinder.findView(this, R.id.rl_search_matter).setOnClickListener(this);
        searchClearView.setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_matter_search_cancel).setOnClickListener(this);
    }

    // 搜索部分
    public class SearchTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text restores the kept list instead of querying, so the setText("") calls in
            // onClick also pass through here.
            if (s.length() == 0) {
                // 搜索内容为空，不显示清空按钮
                searchClearView.setVisibility(View.GONE);
                if (null != matterAdapter) {
                    matterAdapter.setMatters(matterList);
                }
            } else {
                searchClearView.setVisibility(View.VISIBLE);
                // Each change sends the whole current text as the query, and the hits replace the
                // adapter contents in setMatterInfo.
                presenter.loadMatterInfo("oa_ccsq_mhcx",s.toString(),null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void initData() {
        selectedMatter= (MatterBean) getIntent().getExtras().getSerializable(MATTER_BEAN);
        presenter = new MatterInfoPresenter(this);
        // Width and height 0 mean match constraints in ConstraintLayout, so the recycler fills the
        // space between its anchors.
        searchLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        searchLayoutParams.rightToRight = searchLayoutParams.leftToLeft = R.id.cl_matter;
        searchLayoutParams.topToBottom = R.id.rl_matter_search_input;
        searchLayoutParams.bottomToBottom = R.id.cl_matter;

        normalLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        normalLayoutParams.rightToRight = normalLayoutParams.leftToLeft = R.id.cl_matter;
        normalLayoutParams.topToBottom = R.id.rl_search_matter;
        normalLayoutParams.bottomToBottom = R.id.cl_matter;
        // 根据是否传入上级事项选择查询类型
        if(null==selectedMatter){
            presenter.loadMatterInfo("oa_ccsq_xmfjd",null,null);
        }else{
            presenter.loadMatterInfo("oa_ccsq_xmzjd",selectedMatter.getZxmbm(),selectedMatter.getZcjbm());
        }

    }

    @Override
    public void onClick(View v) {
        // Repeated taps caught by the filter are dropped.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_search_matter) {
            // 点击全局搜索,隐藏布局，显示搜索框
            if (matterAdapter != null) {
                // The list is emptied so search mode starts blank until text is typed.
                matterAdapter.setMatters(new ArrayList<>());
            }
            titleAndSearchGroup.setVisibility(View.GONE);
            searchInputLayout.setVisibility(View.VISIBLE);
            recyclerView.setLayoutParams(searchLayoutParams);
            searchEditText.requestFocus();
            KeyboardUtils.showSoftInput(this);
        } else if (id == R.id.fl_matter_search_clear) {
            // 清除按钮
            searchEditText.setText("");
            if (matterAdapter != null) {
                matterAdapter.setMatters(new ArrayList<>());
            }
        } else if (id == R.id.v_bg_blank || id == R.id.tv_matter_search_cancel) {
            // 点击空白区域或取消,恢复隐藏\显示控件
            hideKeyboard();
            // Clearing the text restores matterList through the watcher as well; the explicit
            // restore below covers the case where the adapter exists and the text was already
            // empty.
            searchEditText.setText("");
            searchInputLayout.setVisibility(View.GONE);
            titleAndSearchGroup.setVisibility(View.VISIBLE);
            recyclerView.setLayoutParams(normalLayoutParams);
            if (matterAdapter != null) {
                matterAdapter.setMatters(matterList);
            }
        }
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
    public void setMatterInfo(List<MatterBean> matterBeanList) {
        // Only the first result is stored as matterList and builds the adapter; later results
        // leave matterList unchanged.
        if (null == matterAdapter) {
            matterList=matterBeanList;
            matterAdapter = new MatterAdapter(this,matterBeanList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads from the adapter's current list rather than matterList, because the
                    // adapter may be showing search hits.
                    MatterBean bean = matterAdapter.getMatters().get(position);
                    // A "1" value opens a deeper selection page with this bean as the parent; any
                    // other value ends the selection.
                    if ("1".equals(bean.getZzxbm())){
                        SelectMatterActivity.start(SelectMatterActivity.this,bean);
                    }else{
                        // 发送所选事项并返回出差申请页面
                        EventPoster.post(R.id.select_matter,bean);
                        // Returning with clear-top takes the user back to the trip application
                        // page, which receives the event posted just before.
                        ApplyBusinessTripActivity.startClearTop(SelectMatterActivity.this);
                    }
                    hideKeyboard();
                }
            });
            recyclerView.setAdapter(matterAdapter);
        } else {
            matterAdapter.setMatters(matterBeanList);
        }

    }

    @Override
    public void getMatterInfoFailed() {
        ToastUtils.show("获取选择事项失败");
    }
}
