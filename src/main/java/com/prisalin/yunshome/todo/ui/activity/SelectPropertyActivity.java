/*
 * Searches properties as the user types and returns the tapped one. Every non-empty text change
 * asks PropertyPresenter for page 1 of ten matches, and setProperty replaces the list with the
 * result. The "type" extra set by start decides what a tap does: with type 0 the item is posted as
 * a select_property event before the screen closes, while with any other value or none the screen
 * just closes. The clear and cancel buttons reset the list or leave the screen, and the keyboard
 * is hidden on every way out.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.PropertyView;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;
import com.prisalin.yunshome.todo.presenter.PropertyPresenter;
import com.prisalin.yunshome.todo.adapter.PropertyAdapter;

import java.util.List;

@Instrumented
public class SelectPropertyActivity extends BaseMvpActivity<PropertyPresenter> implements PropertyView,
        View.OnClickListener {
    private static final String TAG = SelectPropertyActivity.class.getSimpleName();
    private EasyRecyclerView recyclerView;
    private EditText searchEditText;
    private PropertyAdapter adapter;
    /**
     * Read with Integer.MAX_VALUE as its default, so only an explicit 0 from start(Context, int)
     * makes taps post a selection.
     */
    private int type;

    public static void start(Context context, int type) {
        context.startActivity(
                new Intent(context, SelectPropertyActivity.class).putExtra("type", type));
    }

    /**
     * Sets no type extra, so taps on results close the screen without posting an item.
     */
    public static void start(Context context, String title) {
        context.startActivity(
                new Intent(context, SelectPropertyActivity.class).putExtra("title", title));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_select_property;
    }

    @Override
    public void initView() {
        recyclerView = ViewFinder.find(this, R.id.erv_search_result);
        searchEditText = ViewFinder.find(this, R.id.et_search_string);
        ViewFinder.find(this, R.id.fl_search_clear).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_search_cancel).setOnClickListener(this);
        searchEditText.addTextChangedListener(new PropertyTextWatcher());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertyAdapter(this);
        // Only no-more and error footers are set; no load-more listener is registered, and every
        // query asks for page 1 of ten.
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);
        type = getIntent().getIntExtra("type", Integer.MAX_VALUE);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hideKeyboard();
                // Example: opened with start(context, 0), a tap posts the item at that position
                // and closes; opened with start(context, 3), the same tap only closes.
                if (type == 0) {
                    EventPoster.post(R.id.select_property, adapter.getAllData().get(position));
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // No request is made here; the first query waits for the user to type.
        presenter = new PropertyPresenter(this);
    }


    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setProperty(List<PropertyItemBean> properties) {
        // Each result replaces the previous list rather than adding to it.
        adapter.clear();
        adapter.addAll(properties);
    }

    @Override
    public void setPropertyMore(List<PropertyItemBean> properties) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SelectPropertyActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int vid = v.getId();
        // Clear empties the results itself because the text watcher ignores the empty text that
        // setText("") produces.
        if (vid == R.id.fl_search_clear) {
            adapter.clear();
            searchEditText.setText("");
        } else if (vid == R.id.tv_search_cancel) {
            hideKeyboard();
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class PropertyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is ignored, leaving earlier results shown; the text is sent untrimmed, so
            // spaces-only input still queries.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            presenter.loadProperties(s.toString(), 1, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden here as well, covering exits not made through the cancel button
        // or an item tap.
        hideKeyboard();
    }
}
