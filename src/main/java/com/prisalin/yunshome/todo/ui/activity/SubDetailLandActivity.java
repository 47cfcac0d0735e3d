/*
 * Shows a sub-form's detail rows as a landscape table, using data that arrives as a sticky
 * EventBus event rather than through the Intent. onCreate registers for events, and onStickyEvent
 * stores the ProcessDetailNewItemBean, calls populateData and removes the event. populateData
 * fills an optional horizontal statistics strip, then feeds the table adapter from three builders:
 * column headers come from getSubTags, and row headers and cells come from getSubTagValues.
 * Tapping a cell either opens an attachment or opens a bottom sheet listing that row's fields, and
 * ColumnWidthAdjuster stretches the columns once after the first layout so the table fills the
 * screen width.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.WebFileOpener;
import com.prisalin.yunshome.common.dialog.BottomSheetSizeDialog;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailItemBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.TableCellBean;
import com.prisalin.yunshome.todo.bean.TableColumnHeaderBean;
import com.prisalin.yunshome.todo.bean.TableRowHeaderBean;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.adapter.DetailTableAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessDetailAdapter;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: SubDetailLandActivity
 * <p>
 * Description: 子表单明细详情页
 * </p>
 */
public class SubDetailLandActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView titleView;
    private TableView tableView;
    private RecyclerView statisticsView;
    /**
     * Set only by onStickyEvent; the table builders and the click handlers all dereference it, so
     * they assume the event has already arrived.
     */
    private ProcessDetailNewItemBean detailBean;

    /**
     * Keeps showDetailDialog from opening a second sheet; it is cleared when the sheet is
     * dismissed or when building a field view fails.
     */
    private boolean dialogShowing;

    /**
     * Starts the screen without extras; the caller must post a sticky MessageEvent of type
     * R.id.sub_detail_data carrying the ProcessDetailNewItemBean, otherwise populateData never
     * runs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SubDetailLandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers a pending sticky event straight away, so the views assigned in
        // initView must already exist when this runs; onDestroy unregisters to stop delivery to a
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(MessageEvent messageEvent) {
        // Sticky MessageEvents of other types are ignored and left in place.
        if (messageEvent.type == R.id.sub_detail_data) {
            detailBean = (ProcessDetailNewItemBean) messageEvent.data;
            populateData();
            // Removing the event after use keeps a later launch of this screen from receiving the
            // same data again.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_process_sub_detail_land;
    }

    @Override
    public void initView() {
        titleView = ViewFinder.find(this, R.id.tv_title);
        tableView = ViewFinder.find(this, R.id.tableView);
        statisticsView = ViewFinder.find(this, R.id.rv_statistics);
        ViewFinder.find(this, R.id.tv_close).setOnClickListener(this);
        ViewFinder.find(this, R.id.ll_change_orientation).setOnClickListener(this);

        // This is the landscape view, so the orientation toggle offers portrait ("竖屏") with the
        // matching icon.
        TextView tvOrientation = ViewFinder.find(this, R.id.tv_orientation);
        tvOrientation.setText("竖屏");
        ImageView ivOrientation = ViewFinder.find(this, R.id.iv_orientation);
        ivOrientation.setImageResource(R.drawable.todo_ic_table_to_port);

    }

    /**
     * Nothing is loaded here; data comes only through onStickyEvent.
     */
    @Override
    public void initData() {
    }

    private void populateData() {
        // 统计数据
        if (CollectionUtils.isEmpty(detailBean.getStatisticsData())) {
            statisticsView.setVisibility(View.GONE);
        } else {
            statisticsView.setVisibility(View.VISIBLE);
            List<ProcessDetailItemBean> list = detailBean.getStatisticsData();
            // Prepends a synthetic first item, "数据行数(条)", whose value is the number of sub-rows: 5
            // entries in getSubTagValues show "5", and an empty list shows "0". The item is
            // inserted into the bean's own statistics list, which the adapter below then reads.
            ProcessDetailItemBean processDetailItemBean = new ProcessDetailItemBean();
            processDetailItemBean.setFieldName("数据行数(条)");
            processDetailItemBean.setValue(String.valueOf(CollectionUtils.isEmpty(detailBean.getSubTagValues()) ? 0 : detailBean.getSubTagValues().size()));
            list.add(0, processDetailItemBean);
            ProcessDetailAdapter adapter = new ProcessDetailAdapter(this, detailBean.getStatisticsData());
            statisticsView.setAdapter(adapter);
            // A horizontal LinearLayoutManager lays the statistics items out side by side.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            statisticsView.setLayoutManager(linearLayoutManager);
        }

        titleView.setText(detailBean.getLabel());
        // Column headers, row headers and cells are all built from the same detailBean, so row i
        // of the cell list lines up with row header i.
        DetailTableAdapter adapter = new DetailTableAdapter(this);

        tableView.setAdapter(adapter);
        adapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
        // Width adjustment waits for a global layout because the header widths are known only
        // after the header views have been measured.
        tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthAdjuster(10, adapter, tableView));

        // Only single taps on cells do anything; every other table gesture has an empty handler.
        tableView.setTableViewListener(new com.evrencoskun.tableview.listener.ITableViewListener() {
            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, final int column, final int row) {

            }

            @Override
            public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder columnHeaderView, final int column) {

            }

            @Override
            public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, final int column, final int row) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, final int column) {

            }

            @Override
            public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
            }

            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, final int column, final int row) {
                // The row and column from the table index straight into getSubTagValues; any
                // exception raised by that lookup or by the handlers ends the tap with no visible
                // effect.
                try {
                    // 附件单元格直接打开文件，其余单元格弹出整行明细
                    if ("1".equals(detailBean.getSubTagValues().get(row).get(column).getEnclosureState())) {
                        // For an attachment cell, the cell's default value is handed to
                        // WebFileOpener as the file to open.
                        WebFileOpener.openFileInWebView(SubDetailLandActivity.this, detailBean.getSubTagValues().get(row).get(column).getDefaultValue());
                    } else {
                        // Any other cell opens the sheet for the whole row, not just the tapped
                        // field.
                        showDetailDialog(row);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {

            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // ClickFilter drops rapid repeat taps on the same view.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.ll_change_orientation) {
            finish();
        }
    }

    /**
     * Builds one column header per sub-tag, with the 1-based position as its id and the sub-tag
     * label as its text; with no sub-tags the table gets an empty header list.
     */
    public List<TableColumnHeaderBean> getColumnHeaderList() {
        List<TableColumnHeaderBean> list = new ArrayList<>();
        List<ComponentBean> processDetailNewItemBeanList = detailBean.getSubTags();
        if (processDetailNewItemBeanList == null) {
            return list;
        }
        for (int i = 0; i < processDetailNewItemBeanList.size(); i++) {
            ComponentBean processDetailNewItemBean = processDetailNewItemBeanList.get(i);
            TableColumnHeaderBean tableColumnHeaderBean = new TableColumnHeaderBean(String.valueOf(i + 1), processDetailNewItemBean.getLabel());
            list.add(tableColumnHeaderBean);
        }
        return list;
    }

    /**
     * Row headers are numbered from 1 for both id and text, one per entry in getSubTagValues;
     * three rows give "1", "2" and "3".
     */
    public List<TableRowHeaderBean> getRowHeaderList() {
        List<TableRowHeaderBean> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getSubTagValues())) {
            int size = detailBean.getSubTagValues().size();
            for (int i = 0; i < size; i++) {
                TableRowHeaderBean tableRowHeaderBean = new TableRowHeaderBean(String.valueOf(i + 1), String.valueOf(i + 1));
                list.add(tableRowHeaderBean);
            }
        }
        return list;
    }

    /**
     * Builds one cell list per row, wrapping each ComponentBean as it is, and each row uses its
     * own length. Cell ids read column-row, both 1-based, so the second field of the first row
     * gets "2-1".
     */
    public List<List<TableCellBean>> getCellList() {
        List<List<TableCellBean>> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getSubTagValues())) {
            int size = detailBean.getSubTagValues().size();
            for (int i = 0; i < size; i++) {
                List<TableCellBean> tableCellBeanList = new ArrayList<>();
                List<ComponentBean> processNewExtraBeanList = detailBean.getSubTagValues().get(i);
                for (int j = 0; j < processNewExtraBeanList.size(); j++) {
                    String id = (j + 1) + "-" + (i + 1);
                    TableCellBean tableCellBean = new TableCellBean(id, processNewExtraBeanList.get(j));
                    tableCellBeanList.add(tableCellBean);
                }
                list.add(tableCellBeanList);
            }
        }
        return list;
    }

    /**
     * Builds a bottom sheet that renders each ComponentBean of the chosen row through
     * ProcessFormUtils, one view per field, in the row's order.
     */
    private void showDetailDialog(int row) {
        // Works on the list returned by ListUtils.copyOf, and each bean gets tag status "2" before
        // its view is created.
        List<ComponentBean> list = ListUtils.copyOf(detailBean.getSubTagValues().get(row));
        for (ComponentBean bean : list) {
            bean.setTagStatus("2");
        }
        // If a sheet is already open, this tap is ignored.
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        // The sheet height comes from getDialogHeight (two thirds of the display), and the screen
        // height is passed as the second size.
        BottomSheetDialog bottomSheetDialog = new BottomSheetSizeDialog(this, getDialogHeight(), ScreenUtil.getScreenHeight(this));
        View view = View.inflate(this, R.layout.todo_dialog_tableview_detail, null);
        final TextView tvDetailTitle = ViewFinder.find(view, R.id.tv_detail_title);
        LinearLayout llDetailContent = ViewFinder.find(view, R.id.ll_detail_content);
        // The bottom action area of the shared detail layout is hidden on this screen.
        ViewFinder.find(view, R.id.cl_detail_bottom).setVisibility(View.GONE);
        TextView tvDetailDesc = ViewFinder.find(view, R.id.tv_detail_desc);
        // Tells the user which row is shown, 1-based: row index 2 reads 第3行.
        tvDetailDesc.setText("当前查看的是第" + (row + 1) + "行");
        if (!TextUtils.isEmpty(detailBean.getLabel())) {
            tvDetailTitle.setText(detailBean.getLabel());
        }
        List<ComponentHolder> iComponentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View subView = ProcessFormUtils.createComponentView(list.get(i), iComponentList, this, true);
            // If any field yields no view, the whole sheet is abandoned and the flag is cleared so
            // a later tap can try again.
            if (subView == null) {
                dialogShowing = false;
                return;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each field gets 10dp above and 12dp on each side; only the last one also gets 10dp
            // below, so the gap between fields is the top margin alone.
            layoutParams.topMargin = DensityUtils.dp2px(this, 10);
            layoutParams.leftMargin = DensityUtils.dp2px(this, 12);
            layoutParams.rightMargin = DensityUtils.dp2px(this, 12);
            if (i == list.size() - 1) {
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 10);
            }
            subView.setLayoutParams(layoutParams);
            llDetailContent.addView(subView);
        }
        ViewFinder.find(view, R.id.rl_detail_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        // The content view's parent is the sheet container only after setContentView, so this
        // lookup must come after it; expanding shows the sheet at full height straight away.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the content and the flag on dismiss lets the next tap build a fresh
                // sheet.
                llDetailContent.removeAllViews();
                dialogShowing = false;
            }
        });
        bottomSheetDialog.show();
        // The design_bottom_sheet container is looked up after show(), and its background is made
        // transparent so the layout's own background shows instead.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Returns two thirds of the display height, with the removed third rounded down: 1920px gives
     * 1920 - 640 = 1280, and 1000px gives 1000 - 333 = 667.
     */
    protected int getDialogHeight() {
        // 弹窗高度为屏幕高度的2/3
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }

    /**
     * 调整下TableView列宽
     */
    class ColumnWidthAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

        TableView tableView;
        DetailTableAdapter adapter;
        /**
         * Given in dp and subtracted on both sides of the screen.
         */
        int margin;

        public ColumnWidthAdjuster(int margin, DetailTableAdapter adapter, TableView tableView) {
            this.margin = margin;
            this.adapter = adapter;
            this.tableView = tableView;
        }

        @Override
        public void onGlobalLayout() {
            // Removing itself first makes the adjustment run once only, so the width changes and
            // the refresh below cannot trigger it again.
            tableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            // Widths are read from the header RecyclerView's attached children, meaning the
            // columns laid out at this moment.
            int childCount = tableView.getColumnHeaderRecyclerView().getChildCount();
            int sumWidth = 0;
            List<Integer> columnWidthList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                columnWidthList.add(tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth());
                sumWidth += tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth();
            }

            // The available width is the screen width minus the margin on both sides and the row
            // header: a 1080px screen with 10dp at 3x density (30px per side) and a 100px row
            // header leaves 1080 - 60 - 100 = 920px.
            int actWidth = ScreenUtil.getScreenWidth(SubDetailLandActivity.this) - DensityUtils.dp2px(SubDetailLandActivity.this, (float) margin) * 2 - tableView.getRowHeaderWidth();
            // Columns are only ever widened; when they already fill or exceed the space, the
            // measured widths stay.
            if (sumWidth < actWidth) {
                // The gap is split evenly and truncated: headers of 200px and 300px leave 420px,
                // so each grows by 210px, to 410px and 510px.
                int addWidth = (int) ((actWidth - sumWidth) * 1.0 / tableView.getColumnHeaderRecyclerView().getChildCount());
                for (int i = 0; i < tableView.getColumnHeaderRecyclerView().getChildCount(); i++) {
                    tableView.setColumnWidth(i, columnWidthList.get(i) + addWidth);
                }
            }
            // The refresh redraws the cells at the column widths now set, and it runs whether or
            // not any width changed.
            adapter.notifyDataSetChanged();
        }
    }
}
