/*
 * Runs a keyword search in one of two modes chosen by "action_type". In TEAM_ANALYSIS mode, staff
 * results are paged into an EasyRecyclerView through getStaffList, with a load-more footer. In
 * TEAM_ATTENTION mode, an attendance summary for one month is fetched and replaces the contents of
 * a plain RecyclerView each time. Typing clears the current results and resets the page.
 * afterTextChanged starts a query when the text passes its checks. The presenter reports back
 * through onDataSucceed or onDataFailed, which switch between the list and a lazily inflated empty
 * view.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.TeamItemDetailView;
import com.prisalin.yunshome.mine.bean.StaffListResumeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.presenter.AttendanceListPresenter;
import com.prisalin.yunshome.mine.adapter.TeamAnalysisAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SearchActivity extends BaseMvpActivity<AttendanceListPresenter> implements View.OnClickListener, TeamItemDetailView, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Because getInt returns 0 for a missing key, TEAM_ANALYSIS is also the mode used when no
     * action type was passed.
     */
    public static final int TEAM_ANALYSIS = 0;
    public static final int TEAM_ATTENTION = 1;


    private ViewStub emptyViewStub;
    private View inflatedEmptyView;

    private SearchResultAdapter resultAdapter;
    private EasyRecyclerView resultRecyclerView;
    private RecyclerView personRecyclerView;
    /**
     * This list is shared by reference with personAdapter. onDataSucceed changes it in place and
     * then notifies the adapter.
     */
    private final List<Item> items = new ArrayList<>();
    private TeamAnalysisAdapter personAdapter;

    private EditText searchEditText;
    private ArrayList<String> orgIds;
    /**
     * pageIndex starts at 1, is reset to 1 on every text change, and is incremented only in
     * onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * hasMore is set from the size of the last staff page. For example, 10 items sets it to true
     * and 7 sets it to false.
     */
    private boolean hasMore;
    private String keyword;

    private int actionType;

    /**
     * month is set only by the four-argument start. It stays null when the first overload is used.
     */
    private String month;

    public static void start(Context context, ArrayList<String> orgIds, int actionType) {
        Intent starter = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("org_ids", orgIds);
        bundle.putInt("action_type", actionType);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public static void start(Context context, ArrayList<String> orgIds, String month, int actionType) {
        Intent starter = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("org_ids", orgIds);
        bundle.putInt("action_type", actionType);
        bundle.putString("month", month);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        emptyViewStub = findViewById(R.id.emptyView);
        personRecyclerView = ViewFinder.find(this, R.id.rv_select_person);
        resultRecyclerView = ViewFinder.find(this, R.id.recyclerview);
        searchEditText = ViewFinder.find(this, R.id.et_search_string);
        ViewFinder.find(this, R.id.fl_search_clear).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_search_cancel).setOnClickListener(this);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
    }

    @Override
    public void initData() {

        Bundle extras = getIntent().getExtras();
        // Without extras, actionType stays 0 (TEAM_ANALYSIS) and orgIds and month stay null.
        if (extras != null) {
            actionType = extras.getInt("action_type");
            month = extras.getString("month");
            orgIds = (ArrayList<String>) extras.getSerializable("org_ids");
        }

        presenter = new AttendanceListPresenter(this);

        // Only the adapter for the chosen mode is created. resultAdapter therefore stays null in
        // TEAM_ATTENTION mode, which the text watcher checks for.
        if (actionType == TEAM_ANALYSIS) {
            personRecyclerView.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            resultAdapter = new SearchResultAdapter(this);
            // setMore registers this activity as the load-more listener. setNoMore and setError
            // supply the footer layouts for the end of the results and for errors.
            resultAdapter.setMore(R.layout.common_view_more, this);
            resultAdapter.setNoMore(R.layout.mine_no_more);
            resultAdapter.setError(R.layout.common_view_error);
            resultRecyclerView.setAdapterWithProgress(resultAdapter);
            resultRecyclerView.setAdapter(resultAdapter);
        } else {
            personRecyclerView.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
            personRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            personAdapter = new TeamAnalysisAdapter(this.items);
            personRecyclerView.setAdapter(personAdapter);
        }
    }

    @Override
    public void onDataSucceed(List<Item> data) {
        if (actionType == TEAM_ANALYSIS) {
            resultAdapter.addAll(data);
            // A page of 10 or more items is treated as full and allows another request. A shorter
            // page ends paging.
            hasMore = data.size() >= 10;
        } else {
            // In attention mode each response replaces the whole list instead of being appended.
            items.clear();
            this.items.addAll(data);
            personAdapter.notifyDataSetChanged();
        }
        showContent();
    }

    @Override
    public void onDataFailed() {
        showError();
    }


    /**
     * Builds every row with a StaffViewHolder.
     */
    static class SearchResultAdapter extends RecyclerArrayAdapter<Item> {

        public SearchResultAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<Item> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new StaffViewHolder(parent);
        }
    }

    static class StaffViewHolder extends BaseViewHolder<Item> {

        private final TextView nameView;
        private final TextView jobView;
        private final TextView timeView;
        private final TextView jobTimeView;
        private final TextView ageView;
        private final TextView sexView;
        private final TextView eduView;

        /**
         * currentEmp is only replaced when the bound item holds an EmpDataDTO. Otherwise it and
         * the text views keep what this holder last showed.
         */
        private StaffListResumeBean.EmpDataDTO currentEmp;


        public StaffViewHolder(ViewGroup parent) {
            super(parent, R.layout.mine_team_department_two_item);
            ConstraintLayout clRoot = itemView.findViewById(R.id.cl_root);
            nameView = itemView.findViewById(R.id.txt_name);
            jobView = itemView.findViewById(R.id.txt_jd);
            timeView = itemView.findViewById(R.id.txt_time);
            jobTimeView = itemView.findViewById(R.id.job_time);
            ageView = itemView.findViewById(R.id.age);
            sexView = itemView.findViewById(R.id.sex);
            eduView = itemView.findViewById(R.id.edu_bg);

            clRoot.setOnClickListener(v -> {

                // The resume screen opens only when an employee is bound and has a non-empty
                // employee number. The tracking call runs in every case.
                if (currentEmp != null) {
                    if (!TextUtils.isEmpty(currentEmp.getC_EMPL_NUM())) {
                        EmployeeResumeActivity.start(getContext(), currentEmp.getPOS_NAME(), currentEmp.getC_EMPL_NUM());
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public void setData(Item data) {
            super.setData(data);
            if (data.getData() != null && data.getData() instanceof StaffListResumeBean.EmpDataDTO) {
                currentEmp = (StaffListResumeBean.EmpDataDTO) data.getData();
                nameView.setText(currentEmp.getNAME());
                // The line joins the org path, the position name between dashes, and the rank. For
                // example, path "A/B", position "Lead" and rank "M3" give "A/B-Lead-M3".
                jobView.setText(currentEmp.getC_ORG_PATH() + String.format("-%s-", currentEmp.getPOS_NAME()) + currentEmp.getC_POSN_RANK_ID());
                jobView.setSelected(true);
                timeView.setText(currentEmp.getC_LAST_HIRE_DT());
                jobTimeView.setText(currentEmp.getC_SECRETARY_LING());
                ageView.setText(currentEmp.getC_AGE());
                sexView.setText(currentEmp.getC_SEX_DESCR());
                eduView.setText(currentEmp.getC_XUELI_DESCR());
            }

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SearchActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_search_clear) {
            // Clearing the text fires the watcher. onTextChanged empties the results, and
            // afterTextChanged stops at the blank check, so no query is sent.
            searchEditText.setText("");
        } else if (id == R.id.tv_search_cancel) {
            hideSoftInput();
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden again after the base class has torn down, as well as on
        // cancel.
        hideSoftInput();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // resultAdapter is non-null only in TEAM_ANALYSIS mode. Its rows and the page number
            // are reset before the query for the new text.
            if (resultAdapter != null) {
                resultAdapter.clear();
                pageIndex = 1;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Blank or whitespace-only text sends no query.
            if (TextUtils.isEmpty(s.toString().trim())) {
                return;
            }

            // Text made only of digits waits until it is at least 8 characters long. "1234" sends
            // nothing and "12345678" searches. Because parseInt is used, digit strings beyond int
            // range such as "12345678901" count as non-numeric and search at once. A signed value
            // such as "-12" counts as numeric.
            if (isNumeric(s.toString().trim()) && s.toString().trim().length() < 8) {
                return;
            }

            keyword = s.toString().trim();
            loadData();
        }

        private boolean isNumeric(String edit) {
            try {
                Integer.parseInt(edit);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

    }

    /**
     * 显示错误视图
     */
    private void showError() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (inflatedEmptyView == null) {
            inflatedEmptyView = emptyViewStub.inflate();
        }
        inflatedEmptyView.setVisibility(View.VISIBLE);
        if (actionType == TEAM_ANALYSIS) {
            resultRecyclerView.setVisibility(View.GONE);
        } else {
            personRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        // The stub is inflated here too, so the empty view exists before it is hidden.
        if (inflatedEmptyView == null) {
            inflatedEmptyView = emptyViewStub.inflate();
        }
        inflatedEmptyView.setVisibility(View.GONE);
        if (actionType == TEAM_ANALYSIS) {
            resultRecyclerView.setVisibility(View.VISIBLE);
        } else {
            personRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // When no more pages are expected, an empty batch is added instead of making a request.
        // This lets the adapter finish its load-more cycle and show the footer set by setNoMore.
        if (hasMore) {
            pageIndex++;
            loadData();
        } else {
            resultAdapter.addAll(new ArrayList<>());
        }
    }

    /**
     * Action types other than the two constants send no request. Attendance mode ignores pageIndex
     * and uses month instead.
     */
    private void loadData() {
        if (actionType == TEAM_ANALYSIS) {
            presenter.getStaffList(keyword, orgIds, String.valueOf(pageIndex));
        } else if (actionType == TEAM_ATTENTION) {
            presenter.getAttendanceSummary(keyword, month, orgIds);
        }
    }
}
