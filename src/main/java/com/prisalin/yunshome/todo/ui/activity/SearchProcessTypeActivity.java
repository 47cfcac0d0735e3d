/*
 * Searches process types as the user types and lists the matches; tapping one posts it as an event
 * under select_process_type and closes the screen. Each text change sends the trimmed keyword to
 * ProcessTypePresenter, which answers through setProcessTypeList or getProcessTypeListFailed with
 * the key it searched for. Answers whose key no longer equals the box's current trimmed text are
 * dropped, so a late reply for an older keystroke cannot replace newer results. The list adapter
 * is built on the first accepted answer and only has its data swapped after that.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;
import com.prisalin.yunshome.todo.adapter.SearchProcessTypeAdapter;
import com.prisalin.yunshome.todo.presenter.ProcessTypePresenter;
import com.prisalin.yunshome.todo.view.ProcessTypeListView;

import java.util.List;

/**
 * 搜索流程类别Activity
 */
@Instrumented
public class SearchProcessTypeActivity extends BaseMvpActivity<ProcessTypePresenter> implements View.OnClickListener, ProcessTypeListView {

    private EditText searchEdit;
    private RelativeLayout clearLayout;
    private RecyclerView resultList;
    /**
     * Null until the first accepted search result arrives; setProcessTypeList creates it then and
     * reuses it afterwards.
     */
    private SearchProcessTypeAdapter processTypeAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchProcessTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_search_process_type;
    }

    @Override
    public void initView() {
        searchEdit = ViewFinder.findView(this, R.id.et_search_word);
        clearLayout = ViewFinder.findView(this, R.id.rl_clear);
        resultList = ViewFinder.findView(this, R.id.rv_process_type);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        clearLayout.setOnClickListener(this);
        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_search_process_type);
        titleBar.setOnBackClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty (hides the clear button),
                // and "  ab " is searched as "ab", matching the trimmed key that
                // setProcessTypeList compares against.
                String searchKey = s.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    clearLayout.setVisibility(View.GONE);
                } else {
                    clearLayout.setVisibility(View.VISIBLE);
                }
                // A search is issued even for an empty key, so clearing the box also asks the
                // presenter for a list.
                presenter.searchProcessType(searchKey);
            }
        });
    }

    @Override
    public void initData() {
        // The presenter must be assigned before the setText below, because setText runs the text
        // watcher, which calls presenter.searchProcessType with an empty key.
        presenter = new ProcessTypePresenter(this);
        searchEdit.setText("");
    }

    /**
     * 点击事件响应
     *
     * @param v 被点击的view
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The enter call is paired with an onClickEventEnd on each of the two exit paths, together
        // with the analytics click tracking.
        MethodInfo.onClickEventEnter(v, SearchProcessTypeActivity.class);
        // A click that ClickFilter reports as too fast is ignored, but the instrumentation still
        // ends before returning.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_clear) {
            // Clearing the text runs the watcher, which hides the clear button and searches again
            // with an empty key.
            searchEdit.setText("");
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setProcessTypeList(List<SearchProcessTypeBean> typeBeanList, String requestSearchKey) {
        // 只展示与当前输入一致的搜索结果
        String latestSearchKey = searchEdit.getText().toString().trim();
        // Example: the user types "ab", then "abc"; if the reply for "ab" arrives after "abc" was
        // typed, "abc" does not equal "ab" and that reply is dropped.
        if (!latestSearchKey.equals(requestSearchKey)) {
            return;
        }
        if (processTypeAdapter == null) {
            processTypeAdapter = new SearchProcessTypeAdapter(this, typeBeanList);
            resultList.setAdapter(processTypeAdapter);
            processTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads from the adapter's current list rather than the typeBeanList captured
                    // when the listener was made, so the position still matches after later
                    // setProcessTypes calls.
                    SearchProcessTypeBean processTypeBean = processTypeAdapter.getProcessTypes().get(position);
                    EventPoster.post(R.id.select_process_type, processTypeBean);
                    finish();
                }
            });
        } else {
            processTypeAdapter.setProcessTypes(typeBeanList);
        }
    }

    @Override
    public void getProcessTypeListFailed(String requestSearchKey) {
        // Failures are not checked against the current text, so a failed older request still shows
        // a toast that names its own key.
        ToastUtils.show("搜索流程类别" + requestSearchKey + "失败");
    }
}
