/*
 * Employee picker. On open it loads the signed-in user's recently used employees and lists them;
 * typing switches to search mode, which asks EmpSearchPresenter for matches while a loading view
 * shows. Tapping an employee posts it under an event id chosen by selectType, then asks the
 * presenter to record that pick as used; the screen closes when that recording reports success or
 * failure. One adapter is shared by both modes, and its list is swapped between usedEmps and
 * search results depending on whether the box is empty. Search replies whose key differs from the
 * current trimmed text are dropped.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean.EopsBean;
import com.prisalin.yunshome.todo.adapter.PersonAdapter;
import com.prisalin.yunshome.todo.presenter.EmpSearchPresenter;
import com.prisalin.yunshome.todo.view.UsedEmpView;

import java.util.List;

/**
 * 搜索人员Activity
 */
@Instrumented
public class SelectEmpActivity extends BaseMvpActivity<EmpSearchPresenter> implements UsedEmpView, View.OnClickListener {

    /**
     * Read from the "type" extra; when that extra is absent, for example after start(context,
     * title), it defaults to Integer.MAX_VALUE, which maps to the select_person event.
     */
    private int selectType;
    private EditText searchEdit;
    private FrameLayout clearLayout;
    private LinearLayout emptyResultLayout;
    private ConstraintLayout tipsLayout;
    private LinearLayout emptyUsedLayout;
    private LoadingView loadingView;
    private RecyclerView resultList;
    private TextView usedText;

    private PersonAdapter empAdapter;
    /**
     * Last list passed to setUsedEmps; the watcher restores it whenever the box becomes empty.
     */
    private List<EopsBean> usedEmps;

    /**
     * True only for selectType 2 or 9; decides whether the tips block shows while the box is
     * empty.
     */
    private boolean showTips;

    public static void start(Context context, int selectType) {
        context.startActivity(new Intent(context, SelectEmpActivity.class)
                .putExtra("type", selectType));
    }

    /**
     * No "type" extra is set here, so selectType falls back to Integer.MAX_VALUE.
     */
    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, SelectEmpActivity.class)
                .putExtra("title", title));
    }


    @Override
    public int getContentView() {
        return R.layout.todo_act_select_emp;
    }

    @Override
    public void initView() {
        usedText = ViewFinder.findView(this, R.id.tv_used);
        loadingView = ViewFinder.findView(this, R.id.loading_view);
        resultList = ViewFinder.findView(this, R.id.rv_select_person);
        searchEdit = ViewFinder.findView(this, R.id.et_search_string);
        clearLayout = ViewFinder.findView(this, R.id.fl_search_clear);
        emptyResultLayout = ViewFinder.findView(this, R.id.ll_empty_result);
        tipsLayout = ViewFinder.findView(this, R.id.cl_question_info_tips);
        emptyUsedLayout = ViewFinder.findView(this, R.id.ll_empty_used_emp);
        clearLayout.setOnClickListener(this);
        View cancelBtn = ViewFinder.findView(this, R.id.tv_search_cancel);
        cancelBtn.setOnClickListener(this);
        searchEdit.addTextChangedListener(new EmpSearchWatcher());
        resultList.setLayoutManager(new LinearLayoutManager(this));
        selectType = getIntent().getIntExtra("type", Integer.MAX_VALUE);
        loadingView.setLoadingText("搜索中");
        // The "used" label's constraints are built in code so its top can hang below either the
        // tips block or the search input, with 12dp left and 20dp top margins.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = R.id.cl_parent;
        layoutParams.leftMargin = ScreenUtil.dp2px(this, 12.0F);
        layoutParams.topMargin = ScreenUtil.dp2px(this, 20.0F);
        // Example: type 9 shows the tips and anchors the label under them; type 0 keeps the tips
        // hidden and anchors the label under the search row.
        showTips = selectType == 2 || selectType == 9;
        if (showTips) {
            tipsLayout.setVisibility(View.VISIBLE);
            layoutParams.topToBottom = R.id.cl_question_info_tips;
        } else {
            layoutParams.topToBottom = R.id.rl_search_input;
        }
        usedText.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        presenter = new EmpSearchPresenter(this);
        // Loads the used list for the signed-in employee id; the result arrives in setUsedEmps.
        presenter.loadUsedEmps(PrefUtils.getEmpId());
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
    public void setEmps(List<EopsBean> data, String requestSearchKey) {
        // 只展示与当前输入一致的搜索结果
        String latestSearchKey = searchEdit.getText().toString().trim();
        // Example: a reply for "li" arriving after the box reads "lin" is ignored, so the loading
        // view stays until the "lin" reply comes.
        if (!requestSearchKey.equals(latestSearchKey)) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (empAdapter == null) {
            // The first accepted result builds the adapter, unless setUsedEmps already built it
            // from the used list.
            setupAdapter(data);
            resultList.setAdapter(empAdapter);
        } else {
            empAdapter.setPersons(data);
        }
        resultList.setVisibility(View.VISIBLE);
        // An empty result shows the empty placeholder while the list itself stays visible.
        if (CollectionUtils.isEmpty(data)) {
            emptyResultLayout.setVisibility(View.VISIBLE);
        } else {
            emptyResultLayout.setVisibility(View.GONE);
        }
    }

    private void setupAdapter(List<EopsBean> data) {
        // The click handler reads the adapter's current list, so the position matches whichever
        // list (used or search) is on screen.
        empAdapter = new PersonAdapter(this, data, (view, position) -> {
            EopsBean empItem = empAdapter.getPersons().get(position);
            hideKeyboard();
            // Each selectType maps to one event id; a type not listed here (such as 13) posts
            // nothing but still records the pick as used below.
            if (selectType == 0) {
                EventPoster.post(R.id.select_emp, empItem);
            } else if (selectType == 1) {
                EventPoster.post(R.id.select_leader, empItem);
            } else if (selectType == 2) {
                EventPoster.post(R.id.select_help, empItem);
            } else if (selectType == 3) {
                EventPoster.post(R.id.select_cc, empItem);
            } else if (selectType == 4) {
                EventPoster.post(R.id.select_tutor, empItem);
            } else if (selectType == 5) {
                EventPoster.post(R.id.direct_leader, empItem);
            } else if (selectType == Integer.MAX_VALUE) {
                EventPoster.post(R.id.select_person, empItem);
            } else if (selectType == 6) {
                EventPoster.post(R.id.front_apartment_lead, empItem);
            } else if (selectType == 7) {
                EventPoster.post(R.id.appiont_removal_lead, empItem);
            } else if (selectType == 8) {
                EventPoster.post(R.id.change_man, empItem);
            } else if (selectType == 9) {
                EventPoster.post(R.id.select_help_home, empItem);
            } else if (selectType == 10) {
                EventPoster.post(R.id.select_help_search, empItem);
            } else if (selectType == 11) {
                EventPoster.post(R.id.select_agent, empItem);
            } else if (selectType == 12) {
                EventPoster.post(R.id.select_handover_person, empItem);
            }
            // The screen does not finish here; it closes when the presenter calls
            // addUsedEmpSuccess or addUsedEmpFailed.
            presenter.addUsedEmp(PrefUtils.getEmpId(), empItem.getEmpId());
        });
    }

    /**
     * Only the loading view is hidden; the result list stays hidden, as the watcher left it.
     */
    public void getEmpsFailed() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setUsedEmps(List<EopsBean> usedEmps) {
        this.usedEmps = usedEmps;
        // Search mode is decided by the box's current trimmed text, because this reply can arrive
        // after the user has started typing.
        boolean searching = !TextUtils.isEmpty(searchEdit.getText().toString().trim());
        if (CollectionUtils.isNotEmpty(usedEmps)) {
            // When no adapter exists yet, it is built from the used list even in search mode; a
            // later setEmps then swaps in the search results.
            if (empAdapter == null) {
                setupAdapter(usedEmps);
                resultList.setAdapter(empAdapter);
            } else if (!searching) {
                empAdapter.setPersons(usedEmps);
            }
            if (!searching) {
                resultList.setVisibility(View.VISIBLE);
                usedText.setVisibility(View.VISIBLE);
            }
        } else if (!searching) {
            emptyUsedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addUsedEmpSuccess() {
        // Picking finishes the screen whether or not saving the pick as used succeeded.
        finish();
    }

    @Override
    public void addUsedEmpFailed() {
        finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both exit paths end the instrumentation and track the click.
        MethodInfo.onClickEventEnter(v, SelectEmpActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_search_clear) {
            // Clearing the text runs EmpSearchWatcher, which switches back to the used list.
            searchEdit.setText("");
        } else if (id == R.id.tv_search_cancel) {
            hideKeyboard();
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard once more as the screen is torn down.
        hideKeyboard();
    }

    /**
     * Switches the screen between used-list mode (empty box) and search mode (any non-empty
     * trimmed text) on every edit.
     */
    public class EmpSearchWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The empty-result placeholder is hidden on every edit; setEmps shows it again only
            // for an accepted empty result.
            emptyResultLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(s.toString().trim())) {
                clearLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                tipsLayout.setVisibility(showTips ? View.VISIBLE : View.GONE);
                if (CollectionUtils.isNotEmpty(usedEmps)) {
                    // empAdapter cannot be null here, because a non-empty usedEmps means
                    // setUsedEmps has already created the adapter.
                    empAdapter.setPersons(usedEmps);
                    resultList.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.VISIBLE);
                } else {
                    emptyUsedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyUsedLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                clearLayout.setVisibility(View.VISIBLE);
                usedText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                // Each non-empty edit sends a new request with the trimmed key; older requests may
                // still reply, and setEmps drops those whose key no longer matches.
                presenter.searchEmp("emp", s.toString().trim(), 0, 50);
            }

        }
    }
}
