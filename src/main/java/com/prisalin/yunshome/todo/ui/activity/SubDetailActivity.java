/*
 * Edits one sub-table of a process form in one of two modes, chosen by what start put in the
 * intent. With a ProcessBean it only creates a presenter. With a ProcessDetailNewItemBean and a
 * row it gives upload components request codes, embeds an ApplyTableView over the item's sub-tags
 * and may open the editor for that row. Leaving the screen commits saved values and posts the item
 * on the event bus. The header and cell getters turn either mode's data into TableView beans.
 * EventBus events and activity results are routed into the ApplyTableView.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.evrencoskun.tableview.TableView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.EventEopsBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailItemBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.TableCellBean;
import com.prisalin.yunshome.todo.bean.TableColumnHeaderBean;
import com.prisalin.yunshome.todo.bean.TableRowHeaderBean;
import com.prisalin.yunshome.todo.presenter.PlaceholderPresenter;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.ui.widget.process.ApplyTableView;
import com.prisalin.yunshome.todo.view.PlaceholderView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：流程详细编辑页面
 */
@Instrumented
public class SubDetailActivity extends BaseMvpActivity<PlaceholderPresenter> implements View.OnClickListener, PlaceholderView {

    /**
     * Bundle keys shared by the two start methods and initData; ROW carries the index of the row
     * to open for editing.
     */
    public final static String PROCESS_BEAN = "process_bean";
    public final static String PROCESS_DETAIL_NEW_ITEM_BEAN = "process_detail_new_item_bean";
    public final static String ROW = "row";
    public final static String LIST = "list";

    private CommonTitleBar titleBar;
    private RecyclerView totalRecyclerView;
    private TableView detailTableView;
    private LinearLayout totalLayout;

    private ProcessBean processBean;
    private ProcessDetailNewItemBean newItemBean;
    /**
     * Rows for the ProcessBean mode: each map is one row, and its keys, in insertion order, are
     * the column names used by the getters.
     */
    private List<LinkedHashMap<String, ProcessDetailItemBean>> rowDataList;
    private boolean isRowMode;
    /**
     * Rows for row mode: each inner list is one row of components in column order, read from
     * newItemBean in initData.
     */
    private List<List<ComponentBean>> subTagValues;

    /**
     * -1 means no row editor to open; row mode overwrites it from the ROW extra.
     */
    private int selectedRow = -1;
    /**
     * Next free request code, advanced per upload component by the loop in initData.
     */
    private int requestCodeCounter = 0;

    private ApplyTableView applyTableView;

    /**
     * Puts no ROW extra, and the non-null ProcessBean makes initData pick the presenter mode; a
     * null processBean would fall into row mode instead.
     */
    public static void start(Context context, ProcessBean processBean, ProcessDetailNewItemBean newItemBean) {
        Intent intent = new Intent(context, SubDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PROCESS_BEAN, processBean);
        bundle.putSerializable(PROCESS_DETAIL_NEW_ITEM_BEAN, newItemBean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts no ProcessBean, so initData takes row mode; a row of -1 opens no editor.
     */
    public static void start(Context context, ProcessDetailNewItemBean newItemBean, int row) {
        Intent intent = new Intent(context, SubDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PROCESS_DETAIL_NEW_ITEM_BEAN, newItemBean);
        bundle.putInt(ROW, row);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the employee and organisation picker event is handled here; its data is cast to
        // EventEopsBean. applyTableView is created only in row mode.
        if (event.type == R.id.dialog_select_emp_and_org) {
            EventEopsBean eventEopsBean = (EventEopsBean)event.data;
            applyTableView.setEventEopsBean(eventEopsBean);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_sub_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // initView runs again on each configuration change, and EventBus throws if the same
        // subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        titleBar = ViewFinder.findView(this, R.id.ctb_sub_title);
        totalRecyclerView = ViewFinder.findView(this, R.id.rv_sub_total);
        detailTableView = ViewFinder.findView(this, R.id.tbv_sub_detail);
        totalLayout = ViewFinder.findView(this, R.id.ll_total);

        // Both title bar clicks go to onClick, which tells them apart by view id.
        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        processBean = (ProcessBean) bundle.getSerializable(PROCESS_BEAN);
        // The mode depends only on whether a ProcessBean was passed.
        if (processBean != null) {
            newItemBean = (ProcessDetailNewItemBean) bundle.getSerializable(PROCESS_DETAIL_NEW_ITEM_BEAN);
            isRowMode = false;
            presenter = new PlaceholderPresenter(this);
        }
        else {
            isRowMode = true;
            newItemBean = (ProcessDetailNewItemBean) bundle.getSerializable(PROCESS_DETAIL_NEW_ITEM_BEAN);
            // getInt returns 0 when the key is missing, so a row-mode launch without ROW would
            // open the editor for the first row.
            selectedRow = bundle.getInt(ROW);
            // Request codes per subtag: a fileupload takes the counter and then adds 1; an
            // imgupload adds 2 first and takes counter - 2. For example, file, img, file gives
            // codes 0, 1, 3 and leaves the counter at 4.
            for (ComponentBean bean : newItemBean.getSubTags()) {
                String type = bean.getModelType();
                if ("fileupload".equals(type)) {
                    bean.setRequestCode(requestCodeCounter);
                    requestCodeCounter++;
                }
                else if ("imgupload".equals(type)) {
                    requestCodeCounter += 2;
                    bean.setRequestCode(requestCodeCounter - 2);
                }
            }
            subTagValues = newItemBean.getSubTagValues();
            // Row mode hides the right title text, which otherwise toggles orientation in onClick.
            titleBar.setRightTextVisibility(View.GONE);

            // The table view wraps the same newItemBean, so edits made in it are the ones
            // onBackPressed reads back.
            applyTableView = new ApplyTableView(newItemBean, this);
            LinearLayout ll1 = ViewFinder.findView(this, R.id.ll_sub_detail);
            ll1.setVisibility(View.VISIBLE);
            ll1.addView(applyTableView);

            // Opens the editor straight away for the row given to start.
            if (selectedRow != -1) {
                applyTableView.showEditDialog(selectedRow);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SubDetailActivity.class);
        // A fast repeat click returns early but still ends the instrumentation bracket and reports
        // the click, so every enter call is matched.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.fl_common_title_back) {
            // Going through onBackPressed makes the title back button also write edits back.
            onBackPressed();
        }
        else if (viewId == R.id.tv_common_title_right) {
            // Toggles between landscape and portrait; any other requested orientation, such as
            // unspecified, goes to landscape first.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // In the ProcessBean mode applyTableView is null, so nothing is posted and the screen
        // simply closes.
        if (newItemBean != null && applyTableView != null && applyTableView.getComponentBeanList() != null) {
            for (List<ComponentBean> rowList : applyTableView.getComponentBeanList()) {
                for (ComponentBean bean : rowList) {
                    // Copying savedValue into defaultValue commits the edits; getCellList formats
                    // defaultValue, so this must happen before the item is posted.
                    bean.setDefaultValue(bean.getSavedValue());
                }
            }
            newItemBean.setSubTagValues(applyTableView.getComponentBeanList());
            // Posts the edited item under change_table so a listener elsewhere receives the
            // updated sub-tag values before this screen closes.
            EventPoster.post(R.id.change_table, newItemBean);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-inflates the layout and reruns initView and initData, so views, mode and the embedded
        // table are rebuilt from the same intent.
        setContentView(R.layout.todo_act_sub_detail);
        initView();
        initData();
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Headers come from the first row only, with 1-based ids; with no rows the list is empty.
     */
    public List<TableColumnHeaderBean> getColumnHeaderList() {
        List<TableColumnHeaderBean> list = new ArrayList<>();
        if (!isRowMode) {
            if (CollectionUtils.isNotEmpty(rowDataList)) {
                LinkedHashMap<String, ProcessDetailItemBean> firstRowMap = rowDataList.get(0);
                int i = 1;
                // LinkedHashMap iterates in insertion order, so header order matches the cell
                // order built in getCellList.
                for (Map.Entry<String, ProcessDetailItemBean> entry : firstRowMap.entrySet()) {
                    TableColumnHeaderBean columnHeaderBean = new TableColumnHeaderBean(String.valueOf(i), entry.getKey());
                    list.add(columnHeaderBean);
                    i++;
                }
            }
        }
        else {
            if (CollectionUtils.isNotEmpty(subTagValues)) {
                List<ComponentBean> firstRowList = subTagValues.get(0);
                for (int i = 0; i < firstRowList.size(); i++) {
                    ComponentBean bean = firstRowList.get(i);
                    TableColumnHeaderBean columnHeaderBean = new TableColumnHeaderBean(String.valueOf(i + 1), bean.getLabel());
                    list.add(columnHeaderBean);
                }
            }
        }
        return list;
    }

    /**
     * Each row header uses the 1-based row number as both id and text; three rows give 1, 2 and 3.
     */
    public List<TableRowHeaderBean> getRowHeaderList() {
        List<TableRowHeaderBean> list = new ArrayList<>();
        if (!isRowMode) {
            for (int i = 1; i <= rowDataList.size(); i++) {
                TableRowHeaderBean rowHeaderBean = new TableRowHeaderBean(String.valueOf(i), String.valueOf(i));
                list.add(rowHeaderBean);
            }
        }
        else {
            for (int i = 0; i < subTagValues.size(); i++) {
                TableRowHeaderBean rowHeaderBean = new TableRowHeaderBean(String.valueOf(i + 1), String.valueOf(i + 1));
                list.add(rowHeaderBean);
            }
        }
        return list;
    }

    /**
     * Cell ids read column-row, both 1-based, matching the header ids; the second column of the
     * third row is 2-3.
     */
    public List<List<TableCellBean>> getCellList() {
        List<List<TableCellBean>> cellList = new ArrayList<>();
        if (!isRowMode) {
            LinkedHashMap<String, ProcessDetailItemBean> curRowMap = rowDataList.get(0);
            int rowCount = rowDataList.size();
            for (int i = 1; i <= rowCount; i++) {
                List<TableCellBean> rowList = new ArrayList<>();
                curRowMap = rowDataList.get(i - 1);
                int j = 1;
                for (Map.Entry<String, ProcessDetailItemBean> entry : curRowMap.entrySet()) {
                    String cellId = j + "-" + i;
                    // This mode shows the stored value as is, while row mode formats it per
                    // component.
                    TableCellBean cellBean = new TableCellBean(cellId, entry.getValue().getValue());
                    rowList.add(cellBean);
                    j++;
                }
                cellList.add(rowList);
            }
        }
        else {
            for (int i = 0; i < subTagValues.size(); i++) {
                List<TableCellBean> rowList = new ArrayList<>();
                List<ComponentBean> curRowList = subTagValues.get(i);
                for (int j = 0; j < curRowList.size(); j++) {
                    String cellId = (j + 1) + "-" + (i + 1);
                    // ProcessFormUtils formats each component's default value, which holds the
                    // committed value after onBackPressed.
                    String cellValue = ProcessFormUtils.formatValue(curRowList.get(j), curRowList.get(j).getDefaultValue());
                    TableCellBean cellBean = new TableCellBean(cellId, cellValue);
                    rowList.add(cellBean);
                }
                cellList.add(rowList);
            }
        }
        return cellList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and requestCode matches the codes handed to upload
        // components in initData, so the table can tell which component asked.
        if (resultCode == Activity.RESULT_OK) {
            applyTableView.handleActivityResult(requestCode, data);
        }
    }
}
