/*
 * Shows a list of contract processes and fills each one with its attached files, fetched one
 * process at a time. start turns the list into a JSON string for the intent, and initData parses
 * it back, sets ContractProcessAdapter over it and requests the files of the first process.
 * SubDetailPresenter answers through getProcess, which adds the remote files to the process at
 * currentIndex and refreshes the list. Only then does getProcess ask for the next process, so the
 * requests form a chain that ends after the last entry.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ContractProcessBean;
import com.prisalin.yunshome.todo.bean.SubDetailFileBean;
import com.prisalin.yunshome.todo.adapter.ContractProcessAdapter;
import com.prisalin.yunshome.todo.presenter.SubDetailPresenter;
import com.prisalin.yunshome.todo.view.SubFileView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ContractSealActivity extends BaseMvpActivity<SubDetailPresenter> implements SubFileView, View.OnClickListener {
    private RecyclerView recyclerView;
    List<ContractProcessBean> processList;
    /**
     * Index of the process whose files are awaited; getProcess advances it once per response, so
     * nothing else may change it while the chain runs.
     */
    int currentIndex = 0;

    public static void start(Context context, ArrayList<ContractProcessBean> mList) {
        Intent intent = new Intent(context, ContractSealActivity.class);
        Bundle bundle = new Bundle();
        // The list is stored as a Gson JSON string; a String is Serializable, so initData can read
        // it back with getString.
        bundle.putSerializable("time_list", new Gson().toJson(mList));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_contract_seal;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.Companion.find(this, R.id.rv_holiday_affair_time_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommonTitleBar) ViewFinder.Companion.find(this, R.id.ctb_work_overtime)).setOnBackClickListener(this);
        presenter = new SubDetailPresenter(this);
    }

    @Override
    public void initData() {
        String json = getIntent().getExtras().getString("time_list");
        // The TypeToken keeps the element type, so entries come back as ContractProcessBean
        // objects rather than generic maps.
        processList = new Gson().fromJson(json, new TypeToken<List<ContractProcessBean>>() {
        }.getType());
        // A null parse leaves the screen empty, with no adapter and no request.
        if (processList == null) {
            return;
        }
        // An empty list still gets an adapter but sends no request, since the chain starts only
        // from index 0.
        recyclerView.setAdapter(new ContractProcessAdapter(this, processList));
        // Requests are sent one at a time so that each response matches processList[currentIndex].
        if (!processList.isEmpty()) {
            presenter.loadSubDetail(processList.get(0).getProcessId());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ContractSealActivity.class);
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getProcess(List<SubDetailFileBean> mListFile) {
        // only files with a remote path are attached to the current process
        for (int i = 0; i < mListFile.size(); i++) {
            // A path beginning with "https" also passes, since it shares the prefix; any other
            // path is dropped.
            if (mListFile.get(i).getFILE_PATH().startsWith("http")) {
                processList.get(currentIndex).getContractList().add(mListFile.get(i));
            }
        }

        // The adapter is set in initData and refreshed after each process's response.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // With three processes, initData asks for index 0 and each response moves the index on and
        // asks for the next. After the third response currentIndex is 3, equal to the size, so no
        // further request is sent.
        currentIndex++;
        if (currentIndex < processList.size()) {
            presenter.loadSubDetail(processList.get(currentIndex).getProcessId());
        }

    }
}
