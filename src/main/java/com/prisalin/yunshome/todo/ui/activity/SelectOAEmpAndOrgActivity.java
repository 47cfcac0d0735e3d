/*
 * Multi-select picker for employees (type 0) or departments (any other type), returning the picks
 * as EopsBean lists. Selections live only as chip views in the flow layout, each tagged with its
 * bean; initData restores chips from the JSON extra and the confirm button collects them again
 * from the tags. Typing runs a presenter search and shows the loading view; setEmpAndOrg and
 * getEmpAndOrgFailed ignore any response whose key no longer matches the trimmed text. Tapping a
 * hit checks the maximum and duplicates before adding a chip. On confirm the result goes back
 * through setResult as JSON when no vModel was given, otherwise as an event carrying vModel.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.EmpOrgView;
import com.prisalin.yunshome.todo.bean.EventEopsBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.presenter.EmpOrgSearchPresenter;
import com.prisalin.yunshome.todo.adapter.SearchEmpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择OA系统员工和部门页面
 */
public class SelectOAEmpAndOrgActivity extends BaseMvpActivity<EmpOrgSearchPresenter> implements View.OnClickListener, EmpOrgView {

    private RecyclerView recyclerView;
    private SearchEmpAdapter empAndOrgAdapter;
    private Group selectGroup;
    private LoadingView loadingView;
    private FlowLayout selectedFlowLayout;
    private EditText searchEditText;
    private TextView selectTitleView;
    /**
     * 查询人员或部门的枚举类型：emp、org，emp代表查询人员，org代表查询部门
     */
    private String searchKeyType;
    /**
     * 选择类型：0为人员，1为部门
     */
    private int typeIndex;
    /**
     * Carries the type index: 0 selects people, anything else departments.
     */
    public static final String TYPE = "type";
    // 不为空时通过事件回传所选结果
    public static final String VMODEL = "vmodel";
    /**
     * 传过来的已选的人员或部门列表，需要在该页面进行展示
     */
    public static final String EOPS_BEAN_LIST = "eops_bean_list";
    /**
     * 最多可选择的数量
     */
    public static final String MAX_NUM = "max_num";
    /**
     * 跳转到选择人员或部门页面，支持多选操作
     *
     * @param type 支持选择部门和选择人员，0为人员1为部门
     * @param eopsBeanList 当前页面已选的人员或部门列表，首次进入可为空
     * @param maxNum 最多可选择的数量
     * @return android.content.Intent
     */
    public static Intent getIntent(Context mContext, int type, List<SearchEmpResultBean.EopsBean> eopsBeanList,int maxNum) {
        Intent intent = new Intent(mContext, SelectOAEmpAndOrgActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(EOPS_BEAN_LIST, JsonUtil.getInstance().toJson(eopsBeanList));
        intent.putExtra(MAX_NUM,maxNum);
        return intent;
    }

    /**
     * 与上一个方法参数一致，多传入vModel，不为空时通过事件回传所选结果
     *
     * @param vModel
     */
    public static void start(Context mContext, String vModel, int type, List<SearchEmpResultBean.EopsBean> eopsBeanList,int maxNum) {
        Intent intent = new Intent(mContext, SelectOAEmpAndOrgActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(EOPS_BEAN_LIST, JsonUtil.getInstance().toJson(eopsBeanList));
        intent.putExtra(VMODEL, vModel);
        intent.putExtra(MAX_NUM, maxNum);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_select_oa_emp_and_org;
    }

    @Override
    public void initView() {
        recyclerView = ViewFinder.findView(this, R.id.rv_select);
        loadingView = ViewFinder.findView(this, R.id.loading_view);
        selectGroup = ViewFinder.findView(this, R.id.group_select);
        selectedFlowLayout = ViewFinder.findView(this, R.id.fl_select);
        searchEditText = ViewFinder.findView(this, R.id.et_search);
        selectTitleView = ViewFinder.findView(this, R.id.tv_select_title);
        ViewFinder.findView(this, R.id.tv_sure).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_search_cancel).setOnClickListener(this);
        ViewFinder.findView(this, R.id.fl_search_clear).setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 没有请求或者已经请求结束时，取消掉了搜索（文字）的话，下方loadingView和recyclerView不需要显示
                    loadingView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    selectGroup.setVisibility(View.VISIBLE);
                } else {
                    // The trimmed text is the search key; setEmpAndOrg later compares the returned
                    // key with the trimmed text in the box.
                    presenter.searchEmpAndOrg(searchKeyType, s.toString().trim(), 0, 50);
                    //搜索期间，已选区域和recyclerView都不显示，loadingView显示
                    selectGroup.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Latest accepted result list, the same list the adapter shows, used to map a tapped position
     * to a bean.
     */
    private List<SearchEmpResultBean.EopsBean> eopsBeanList;
    private String vModel;
    private int maxNum;
    private String maxNumTipFormat;

    @Override
    public void initData() {
        presenter = new EmpOrgSearchPresenter(this);
        typeIndex = getIntent().getIntExtra(TYPE, 0);
        vModel = getIntent().getStringExtra(VMODEL);
        // When the extra is absent the limit is Integer.MAX_VALUE, which in practice means no
        // limit.
        maxNum = getIntent().getIntExtra(MAX_NUM, Integer.MAX_VALUE);
        searchKeyType = typeIndex == 0 ? "emp" : "org";
        maxNumTipFormat = typeIndex == 0 ? "最多选择%d个人员" : "最多选择%d个部门";
        if (typeIndex == 1) {
            selectTitleView.setText("已选择部门");
            searchEditText.setHint("请输入部门名称");
        }
        // A missing or empty JSON extra leaves no chips preselected.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EOPS_BEAN_LIST))) {
            List<SearchEmpResultBean.EopsBean> eopsBeanList = JsonUtil.getInstance().fromJson(getIntent().getStringExtra(EOPS_BEAN_LIST), new TypeToken<List<SearchEmpResultBean.EopsBean>>() {
            }.getType());
            if (CollectionUtils.isNotEmpty(eopsBeanList)) {
                for (SearchEmpResultBean.EopsBean eopsBean : eopsBeanList) {
                    addSelectedItem(eopsBean);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_sure) {
            List<SearchEmpResultBean.EopsBean> eopsBeanList = new ArrayList<>();
            // Order of the chips gives the order of the returned list; children without a bean tag
            // are skipped.
            for (int i = 0; i < selectedFlowLayout.getChildCount(); i++) {
                View view = selectedFlowLayout.getChildAt(i);
                if (null != view.getTag()) {
                    SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) view.getTag();
                    eopsBeanList.add(eopsBean);
                }
            }
            if (TextUtils.isEmpty(vModel)) {
                Intent intent = new Intent();
                // Result key is "eopsBeanList", holding the picks as JSON.
                intent.putExtra("eopsBeanList", JsonUtil.getInstance().toJson(eopsBeanList));
                setResult(RESULT_OK, intent);
            } else {
                // The vModel goes into the event so its receiver can tell which field the picks
                // belong to.
                EventPoster.post(R.id.dialog_select_emp_and_org, new EventEopsBean(vModel, eopsBeanList));
            }
            finish();
        } else if (id == R.id.tv_search_cancel) {
            finish();
        } else if (id == R.id.fl_search_clear) {
            searchEditText.setText("");
        }
    }

    private void addSelectedItem(SearchEmpResultBean.EopsBean eopsBean) {
        // Inflated without a parent; the layout params come from the flow layout when the view is
        // added below.
        View viewCC = LayoutInflater.from(this).inflate(R.layout.todo_layout_item_cc, null);
        TextView tvCCName = ViewFinder.findChildView(viewCC, R.id.tv_attendance_cc_name);
        if (typeIndex == 0) {
            // Chip label is name and id joined by a dash, for example a name followed by "-" and
            // the id.
            tvCCName.setText(eopsBean.getEmpName() + "-" + eopsBean.getEmpId());
        } else {
            tvCCName.setText(eopsBean.getOrgName() + "-" + eopsBean.getOrgId());
        }
        viewCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击已选项将其移除
                selectedFlowLayout.removeView(viewCC);
            }
        });
        viewCC.setTag(eopsBean);
        // Inserting before the current last child keeps that child at the end of the flow layout.
        selectedFlowLayout.addView(viewCC, selectedFlowLayout.getChildCount() - 1);
    }

    @Override
    public void setEmpAndOrg(List<SearchEmpResultBean.EopsBean> empList, String searchKey) {
        // 查询返回，看输入框当前值（框内值）和返回结果的key是不是一样的，不一样需要进行处理
        if (searchKey.equals(searchEditText.getText().toString().trim())) {
            eopsBeanList = empList;
            if (null == empAndOrgAdapter) {
                empAndOrgAdapter = new SearchEmpAdapter(this, typeIndex, empList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The limit is checked against the flow layout's child count; for maxNum 3
                        // and a count of 3 the toast reads "最多选择3个人员" and nothing is added.
                        if(selectedFlowLayout.getChildCount() >= maxNum){
                            // 已达到可选择的数量上限
                            ToastUtils.show(String.format(maxNumTipFormat,maxNum));
                            return;
                        }
                        SearchEmpResultBean.EopsBean eopsBean = eopsBeanList.get(position);
                        // Duplicates are detected by empId for people or orgId for departments, so
                        // the same entry from a different search is still rejected.
                        for (int i = 0; i < selectedFlowLayout.getChildCount(); i++) {
                            View v = selectedFlowLayout.getChildAt(i);
                            if (null != v.getTag()) {
                                SearchEmpResultBean.EopsBean selectEopsBean = (SearchEmpResultBean.EopsBean) v.getTag();
                                if (typeIndex == 0) {
                                    if (eopsBean.getEmpId().equals(selectEopsBean.getEmpId())) {
                                        ToastUtils.show("已添加过该人员");
                                        return;
                                    }
                                } else {
                                    if (eopsBean.getOrgId().equals(selectEopsBean.getOrgId())) {
                                        ToastUtils.show("已添加过该部门");
                                        return;
                                    }
                                }
                            }
                        }
                        // Clearing the text runs the watcher's empty branch, which hides the
                        // loading view and the list.
                        searchEditText.setText("");
                        // 更新选择
                        addSelectedItem(eopsBean);
                        recyclerView.setVisibility(View.GONE);
                        selectGroup.setVisibility(View.VISIBLE);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(empAndOrgAdapter);
            } else {
                empAndOrgAdapter.setEmps(empList);
            }
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getEmpAndOrgFailed(String searchKey) {
        // 查询返回，看输入框当前值（框内值）和返回结果的key是不是一样的，不一样需要进行处理
        if (searchKey.equals(searchEditText.getText().toString().trim())) {
            loadingView.setVisibility(View.GONE);
        }
    }

}
