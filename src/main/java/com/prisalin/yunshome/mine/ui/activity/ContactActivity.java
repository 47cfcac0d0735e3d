/*
 * Contact directory for one organisation, or for the top level when started with a null org.
 * Employees and sub-organisations are requested separately through the presenter and first shown
 * together in one adapter only after both needed lists have arrived; the empsLoaded and
 * orgsPending flags coordinate this. Every non-empty change in the search box sends a search, and
 * replies whose keyword no longer matches the box are dropped. Tapping a sub-organisation opens
 * another instance of this screen for it. Tapping an employee opens ContactInfoActivity with
 * request code 1, and an OK result reloads either the search or the employee list. Entering and
 * leaving search mode swaps views and re-anchors the scroll view.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.listener.KeyboardHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.bean.OrgBean;
import com.prisalin.yunshome.mine.presenter.OrgEmpPresenter;
import com.prisalin.yunshome.mine.adapter.ContactAdapter;
import com.prisalin.yunshome.mine.adapter.ContactSearchAdapter;
import com.prisalin.yunshome.mine.view.OrgSearchView;

import java.util.List;

/**
 * description: 通讯录页面
 */
@Instrumented
public class ContactActivity extends BaseMvpActivity<OrgEmpPresenter> implements
        View.OnClickListener, OrgSearchView, KeyboardHelper.KeyboardListener {
    private static final String TAG = ContactActivity.class.getSimpleName();

    private CommonTitleBar titleBar;
    private LinearLayout headList;
    private RecyclerView contactList;
    private RecyclerView searchList;
    private LinearLayout searchResultLayout;
    private RelativeLayout searchInputLayout;
    private NestedScrollView scrollView;
    private View blankView;
    private FrameLayout clearButton;
    private EditText searchEditText;

    private ContactAdapter contactAdapter;
    private Group titleGroup;

    /**
     * Null means the top level. In that case no employee request is made and orgs are loaded with
     * an empty id.
     */
    private OrgBean currentOrg;

    private List<OrgBean> orgs;
    private List<EmpBean> emps;
    private List<EmpBean> searchEmps;
    private ContactSearchAdapter searchAdapter;

    // 自己请求emps成功了，但是orgs还在请求
    private boolean empsLoaded;
    /**
     * Set when orgs arrive for a non-null org before its employees, so that setEmps builds the
     * list as soon as they arrive. Neither flag is ever reset; once the adapter exists, both
     * setters take the refresh path instead.
     */
    private boolean orgsPending;

    private KeyboardHelper keyboardHelper;

    /**
     * A null org is allowed and means the top-level directory. The bundle is attached even then,
     * so initView always finds extras.
     */
    public static void start(Context context, OrgBean org) {
        Intent intent = new Intent(context, ContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact_org", org);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_contact;
    }

    @Override
    public void initView() {
        titleBar = ViewFinder.find(this, R.id.ctb_contact);
        headList = ViewFinder.find(this, R.id.ll_contact_list_head);
        contactList = ViewFinder.find(this, R.id.rv_contact_list);
        searchList = ViewFinder.find(this, R.id.rv_contact_search_list);
        searchResultLayout = ViewFinder.find(this, R.id.ll_search_result);
        titleGroup = ViewFinder.find(this, R.id.group_title_and_search);
        searchInputLayout = ViewFinder.find(this, R.id.rl_contact_search_input);
        searchEditText = ViewFinder.find(this, R.id.et_contact_search_string);
        clearButton = ViewFinder.find(this, R.id.fl_contact_search_clear);
        searchEditText.addTextChangedListener(new SearchTextWatcher());

        contactList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setLayoutManager(new LinearLayoutManager(this));
        blankView = ViewFinder.find(this, R.id.v_bg_blank);
        scrollView = ViewFinder.find(this, R.id.nsv);

        titleBar.setOnBackClickListener(this);
        ViewFinder.find(this, R.id.ll_contact_common_contact).setOnClickListener(this);
        ViewFinder.find(this, R.id.v_bg_blank).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_contact_search_cancel).setOnClickListener(this);
        ViewFinder.find(this, R.id.rl_contact_search).setOnClickListener(this);
        clearButton.setOnClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        this.currentOrg = (OrgBean) bundle.getSerializable("contact_org");
        headList.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        presenter = new OrgEmpPresenter(this);
        if (currentOrg != null) {
            // Employees are only requested for a concrete org. setOrgs treats a null currentOrg as
            // "no employees to wait for".
            presenter.loadEmps(String.valueOf(currentOrg.getOrgId()));
            titleBar.setTitle(currentOrg.getOrgName());
        }
        presenter.loadOrgs(currentOrg == null ? "" : String.valueOf(currentOrg.getOrgId()));
        keyboardHelper = KeyboardHelper.create(this);
        keyboardHelper.setKeyboardListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ContactActivity.class);
        // A filtered fast click still closes the enter/end tracking pair before returning.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_contact_search) {
            KeyboardUtils.showSoftInput(this);
            blankView.setVisibility(View.VISIBLE);
            titleGroup.setVisibility(View.GONE);
            searchInputLayout.setVisibility(View.VISIBLE);
            // A height of 0 in ConstraintLayout means match constraints. The scroll view therefore
            // stretches from below the search input down to the container bottom.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.rightToRight = R.id.cl_contact;
            params.leftToLeft = R.id.cl_contact;
            params.topToBottom = R.id.rl_contact_search_input;
            params.bottomToBottom = R.id.cl_contact;
            scrollView.setLayoutParams(params);
            searchEditText.requestFocus();
            KeyboardUtils.showSoftInput(this);
        } else if (id == R.id.tv_contact_search_cancel || id == R.id.v_bg_blank) {
            hideKeyboard();
            blankView.setVisibility(View.GONE);
            searchEditText.setText("");
            searchResultLayout.setVisibility(View.GONE);
            titleGroup.setVisibility(View.VISIBLE);
            searchInputLayout.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.rightToRight = R.id.cl_contact;
            params.leftToLeft = R.id.cl_contact;
            // 上面标题和搜索栏是一组，始终可见。所以设置到搜索栏的下面
            params.topToBottom = R.id.rl_contact_search;
            params.bottomToBottom = R.id.cl_contact;
            params.topMargin = DensityUtils.dp2px(this, 8);
            scrollView.setLayoutParams(params);
            setupContactAdapter();
        } else if (id == R.id.fl_contact_search_clear) {
            searchEditText.setText("");
            blankView.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            setupContactAdapter();
        } else if (id == R.id.ll_contact_common_contact) {
            // Opens the top-level directory, because a null org means no parent.
            ContactActivity.start(ContactActivity.this, null);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showTip(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Employees and orgs load independently. If orgs already arrived and are waiting
     * (orgsPending), or the list is already shown, this call shows both. Otherwise it only sets
     * empsLoaded so that setOrgs shows them later.
     */
    @Override
    public void setEmps(List<EmpBean> emps) {
        this.emps = emps;

        // Trace with a non-null org. If orgs arrive first, orgsPending becomes true, and this call
        // then builds the adapter. If employees arrive first, only empsLoaded is set. Later
        // reloads find the adapter already built and just refresh its data.
        if (orgsPending || contactAdapter != null) {// 如果org也已加载完成，就刷新显示
            if (contactAdapter == null) {
                setupContactAdapter();
            } else {
                LogDispatcher.debug(TAG, "emps refresh");
                contactAdapter.setData(this.emps, this.orgs);
            }
        } else {
            empsLoaded = true;
        }
    }

    @Override
    public void setOrgs(List<OrgBean> orgs) {
        this.orgs = orgs;

        // With no current org no employee reply will ever come, so the orgs are shown at once.
        if (empsLoaded || currentOrg == null) {
            if (contactAdapter == null) {
                setupContactAdapter();
            } else {
                LogDispatcher.debug(TAG, "Orgs refresh");
                contactAdapter.setData(this.emps, this.orgs);
            }
        } else {
            orgsPending = true;
        }
    }

    @Override
    public void setSearchEmps(String keyword, List<EmpBean> searchEmps) {

        // Replies for a keyword other than the current trimmed text are dropped. This keeps a slow
        // reply for an earlier query from overwriting results for a newer one.
        if (!keyword.equals(searchEditText.getText().toString().trim())) {
            return;
        }

        headList.setVisibility(View.GONE);
        this.searchEmps = searchEmps;

        blankView.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        // The search adapter is created once and reused. Its click listener opens the employee
        // page with request code 1 and hides the keyboard.
        if (searchAdapter == null) {
            searchAdapter = new ContactSearchAdapter(this, searchEmps);
            searchAdapter.setOnEmpClickListener(new ContactSearchAdapter.OnSearchEmpClickListener() {
                @Override
                public void onSearchEmpClick(EmpBean emp) {
                    ContactInfoActivity.start(ContactActivity.this, emp, 1);
                    hideKeyboard();
                }
            });
            searchList.setAdapter(searchAdapter);
        } else {
            searchAdapter.setData(searchEmps);
        }
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Creates the adapter only once, from whatever lists are current, but reattaches it and
     * replaces both click listeners on every call.
     */
    private void setupContactAdapter() {
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(this, emps, orgs);
        }
        contactList.setAdapter(contactAdapter);
        contactAdapter.setOnEmpClickListener(new ContactAdapter.OnEmpClickListener() {
            @Override
            public void onEmpClick(EmpBean emp) {
                ContactInfoActivity.start(ContactActivity.this, emp, 1);
                KeyboardUtils.hideSoftInput(ContactActivity.this);
            }
        });
        contactAdapter.setOnOrgClickListener(new ContactAdapter.OnOrgClickListener() {
            @Override
            public void onOrgClick(OrgBean org) {
                LogDispatcher.debug(TAG, "onOrgClick");
                ContactActivity.start(ContactActivity.this, org);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ContactInfoActivity launches above. With results visible, the
        // search is rerun with the untrimmed box text. Otherwise the employees are reloaded, and
        // their reply reaches setEmps and refreshes the adapter.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (searchResultLayout.getVisibility() == View.VISIBLE) {
                presenter.searchEmps(searchEditText.getText().toString());
            } else {
                if (currentOrg != null) {
                    presenter.loadEmps(String.valueOf(currentOrg.getOrgId()));
                }
            }
        }
    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogDispatcher.debug(TAG, "onTextChanged ...");
            // Empty text hides the clear button and restores the full list if it exists. Any
            // non-empty change triggers a new search immediately.
            if (s.length() == 0) {
                clearButton.setVisibility(View.GONE);
                if (contactAdapter != null) {
                    contactAdapter.setData(emps, orgs);
                }
            } else {
                clearButton.setVisibility(View.VISIBLE);
                presenter.searchEmps(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

    }
}
