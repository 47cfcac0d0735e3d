/*
 * Renders a detail item's sub-records as a scrollable grid. The item's subTags give the column
 * headers, each subTagValues entry gives one row, and maxNum caps how many rows the inline table
 * shows. setData stores the item, edit flag, row cap and activity, then refreshView fills the
 * title, the add or 'more' bar and the table. Cell clicks open an attached file, show a read-only
 * bottom sheet via showRowDetail, or pass the row to the RowClickListener. showSubDetailDialog
 * lists every row in a bottom dialog by lifting maxNum until dismiss, and ColumnWidthAdjuster
 * widens columns after layout so the grid fills the screen width.
 */
package com.prisalin.yunshome.todo.ui.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.evrencoskun.tableview.TableView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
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
import com.prisalin.yunshome.todo.ui.activity.SubDetailActivity;
import com.prisalin.yunshome.todo.ui.activity.SubDetailLandActivity;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.adapter.DetailTableAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准的明细表，允许横向和纵向滑动
 */
public class ProcessTableView extends LinearLayout {

    //行详情dialog是否在展示
    private boolean detailShowing;
    //表单详情
    FragmentActivity activity;

    TextView titleView;

    //添加子表按钮布局
    LinearLayout editLayout;
    //'查看更多'布局
    LinearLayout moreLayout;
    //底部分割线
    View bottomDivider;

    /**
     * refreshView combines this with the item's tag status to choose between the add bar and the
     * 'more' bar.
     */
    boolean editable;

    /**
     * The header and cell builders dereference this without a null check, so they must only run
     * after setData.
     */
    ProcessDetailNewItemBean detailItem;
    /**
     * Row cap for getRowHeaderList and getCellList; MAX_VALUE means no cap. showSubDetailDialog
     * swaps it for the life of its dialog.
     */
    int maxNum = Integer.MAX_VALUE;

    TableView tableView;

    /**
     * Created on the first refreshView and reused afterwards, so later refreshes only replace its
     * items.
     */
    DetailTableAdapter adapter;

    /**
     * Gets -1 from the add bar, a row index from cell clicks while the add bar is visible, and
     * onMoreClick from the 'more' bar.
     */
    RowClickListener listener;

    Context context;

    public void setListener(RowClickListener listener) {
        this.listener = listener;
    }

    public ProcessTableView(Context context){
        this(context, null);
    }

    public ProcessTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_process_table, this);
        titleView = ViewFinder.findView(rootView, R.id.tv_detail_title);
        editLayout = ViewFinder.findView(rootView, R.id.ll_table_edit);
        moreLayout = ViewFinder.findView(rootView, R.id.ll_table_more);
        tableView = ViewFinder.findView(rootView, R.id.tbv);
        bottomDivider = ViewFinder.findView(rootView, R.id.v_bottom_divider);

        // Shows the corner cell above the row-header column.
        tableView.setShowCornerView(true);
        this.context = context;
    }

    /**
     * Call this before any other data method; it ends in refreshView, so the view shows the new
     * values at once.
     */
    public void setData(ProcessDetailNewItemBean item, boolean editable,  int maxNum, FragmentActivity activity) {
        this.editable = editable;
        this.maxNum = maxNum;
        detailItem = item;
        this.activity = activity;
        refreshView();
    }

    /**
     * 根据数据渲染
     * 展示title，刷新表格数据
     */
    public void refreshView() {
        if(detailItem != null){
            titleView.setText(detailItem.getLabel());

            //有添加和可编辑情况下，才添加编辑按钮
            if (editable && "1".equals(detailItem.getTagStatus())) {
                // The add bar appears only when the view is editable and the tag status is "1".
                // Its click sends -1, which is not a real row index, to onRowClick.
                editLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(VISIBLE);
                editLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRowClick(-1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // Otherwise the 'more' bar appears only if there is at least one row. With no
                // rows, neither bar nor the divider is made visible here.
                if (CollectionUtils.isNotEmpty(detailItem.getSubTagValues())) {
                    moreLayout.setVisibility(VISIBLE);
                    bottomDivider.setVisibility(VISIBLE);
                    moreLayout.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }

            // The first call creates and attaches the adapter and sets a 30dp row-header width.
            // Later calls refill the same adapter and notify it.
            if (adapter == null) {
                adapter = new DetailTableAdapter(context);
                tableView.setAdapter(adapter);
                tableView.setRowHeaderWidth(DensityUtils.dp2px(context, 30));
                adapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());

            } else {
                adapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());
                adapter.notifyDataSetChanged();
            }

            tableView.setTableViewListener(new com.evrencoskun.tableview.listener.ITableViewListener() {
                @Override
                public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
                    //包含链接
                    try {
                        // A click is resolved in order. A cell whose enclosure state is "1" opens
                        // its default value as a file in a web view. Otherwise, when the add bar
                        // is gone, the row opens read-only. Otherwise the row goes to the
                        // listener. An index with no matching cell throws inside the try, and the
                        // click does nothing.
                        if ("1".equals(detailItem.getSubTagValues().get(row).get(column).getEnclosureState())) {
                            WebFileOpener.openFileInWebView(context, detailItem.getSubTagValues().get(row).get(column).getDefaultValue());
                        } else if (editLayout.getVisibility() == GONE) {
                            showRowDetail(row);
                        } else if (listener != null) {
                            listener.onRowClick(row);
                        }
                    } catch (Exception exception) {

                    }
                }

                @Override
                public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int column, int row) {

                }

                @Override
                public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {

                }

                @Override
                public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder columnHeaderView, int column) {

                }

                @Override
                public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

                }

                @Override
                public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

                }

                @Override
                public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

                }

                @Override
                public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {

                }

                @Override
                public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {

                }
            });

            // A new one-shot adjuster is added on each refresh and removes itself after its first
            // global layout. The 28 is the side margin in dp, subtracted once per side.
            tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthAdjuster(28, adapter, tableView));

        }

    }

    /**
     * One header per subTag, in order, with a 1-based id. Null subTags give no columns. For
     * example, subTags labelled Name and Qty give headers ("1","Name") and ("2","Qty").
     */
    public List<TableColumnHeaderBean> getColumnHeaderList() {
        List<TableColumnHeaderBean> list = new ArrayList<>();
        List<ComponentBean> processDetailNewItemBeanList = detailItem.getSubTags();
        if (processDetailNewItemBeanList == null) {
            return list;
        }
        for (int i = 0; i < processDetailNewItemBeanList.size(); i++) {
            ComponentBean processDetailNewItemBean = processDetailNewItemBeanList.get(i);
            TableColumnHeaderBean header = new TableColumnHeaderBean(String.valueOf(i + 1), processDetailNewItemBean.getLabel());
            list.add(header);
        }
        return list;
    }

    public List<TableRowHeaderBean> getRowHeaderList() {
        List<TableRowHeaderBean> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailItem.getSubTagValues())) {
            // With 12 sub-records and maxNum 5, only headers 1 to 5 are built. getCellList applies
            // the same cap, so row headers and cell rows stay in step.
            int size = Math.min(detailItem.getSubTagValues().size(), maxNum);
            for (int i = 0; i < size; i++) {
                TableRowHeaderBean header = new TableRowHeaderBean(String.valueOf(i + 1), String.valueOf(i + 1));
                list.add(header);
            }
        }
        return list;
    }

    public List<List<TableCellBean>> getCellList() {
        List<List<TableCellBean>> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailItem.getSubTagValues())) {
            int size = Math.min(detailItem.getSubTagValues().size(), maxNum);
            for (int i = 0; i < size; i++) {
                List<TableCellBean> tableCellBeanList = new ArrayList<>();
                List<ComponentBean> processNewExtraBeanList = detailItem.getSubTagValues().get(i);
                // Each row's cell count comes from its own record list, not from the number of
                // column headers.
                for (int j = 0; j < processNewExtraBeanList.size(); j++) {

                    // Ids read column-row, both 1-based, so the third cell of the second row gets
                    // "3-2".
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
     * 底部弹出明细表dialog
     */
    public void showSubDetailDialog() {
        View view = View.inflate(getContext(), R.layout.todo_dialog_process_sub_detail, null);
        TextView tvClose = ViewFinder.findView(view, R.id.tv_close);
        TableView tableView = ViewFinder.findView(view, R.id.tableView);
        TextView tvTitle = ViewFinder.findView(view, R.id.tv_title);
        RecyclerView rvStatistics = ViewFinder.findView(view, R.id.rv_statistics);
        // When statistics exist, a row-count entry is inserted at index 0 of the item's own
        // statistics list, so the adapter shows it first. The dismiss listener removes it again,
        // so reopening the dialog does not stack entries.
        if (CollectionUtils.isEmpty(detailItem.getStatisticsData())) {
            //数据为空隐藏
            rvStatistics.setVisibility(GONE);
        } else {
            rvStatistics.setVisibility(VISIBLE);
            List<ProcessDetailItemBean> list = detailItem.getStatisticsData();
            ProcessDetailItemBean processDetailItemBean = new ProcessDetailItemBean();
            processDetailItemBean.setFieldName("数据行数(条)");
            // This counts all sub-records, not the capped number shown inline.
            processDetailItemBean.setValue(String.valueOf(CollectionUtils.isEmpty(detailItem.getSubTagValues()) ? 0 : detailItem.getSubTagValues().size()));
            list.add(0, processDetailItemBean);
            ProcessDetailAdapter statisticsAdapter = new ProcessDetailAdapter(context, detailItem.getStatisticsData());
            rvStatistics.setAdapter(statisticsAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            rvStatistics.setLayoutManager(linearLayoutManager1);
        }
        tvTitle.setText(detailItem.getLabel());
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialog)
                .setView(view).create();
        tvClose.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewFinder.findView(view, R.id.ll_change_orientation).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessTableView.class);
                //横屏查看明细表数据
                EventPoster.postSticky(R.id.sub_detail_data, detailItem);
                SubDetailLandActivity.start(context);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        DetailTableAdapter detailAdapter = new DetailTableAdapter(context);


        tableView.setAdapter(detailAdapter);
        // The dialog must list every row, so the inline cap is saved and lifted before the
        // builders run, and the dismiss listener restores it. The inline adapter is not refilled
        // here, so the inline table keeps its capped rows.
        int showTableNum = maxNum;
        maxNum = Integer.MAX_VALUE;
        detailAdapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());

        // This uses a 10dp side margin instead of the 28dp used inline.
        tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthAdjuster(10, detailAdapter, tableView));

        tableView.setTableViewListener(new com.evrencoskun.tableview.listener.ITableViewListener() {
            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
                //含有链接
                try {
                    // Clicks work as in the inline table, without the listener branch: a non-file
                    // cell always opens the read-only row sheet.
                    if ("1".equals(detailItem.getSubTagValues().get(row).get(column).getEnclosureState())) {
                        WebFileOpener.openFileInWebView(context, detailItem.getSubTagValues().get(row).get(column).getDefaultValue());
                    } else {
                        showRowDetail(row);
                    }
                } catch (Exception exception) {

                }
            }

            @Override
            public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

            }

            @Override
            public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {

            }
        });

        dialog.setOnDismissListener(dialog12 -> {
            //关闭时数据改为原来的，因为查看更多表格是精简化的，所以需按照原数量恢复
            maxNum = showTableNum;
            //关闭后移除统计数据，再次打开dialog时需要重新添加统计数据
            if (rvStatistics.getVisibility() == VISIBLE) {
                detailItem.getStatisticsData().remove(0);

            }
        });
        dialog.show();
        //控制高度，因为明细表表格有高度需求
        view.addOnLayoutChangeListener((v1, left, top, right, bottom1, oldLeft, oldTop, oldRight, oldBottom) -> {
            int heightNow = v1.getHeight();
            int needHeight = ScreenUtil.getScreenHeight(context);
            if(rvStatistics.getVisibility() == VISIBLE){
                needHeight = needHeight + DensityUtils.dp2px(context, 50F);
            }
            if (heightNow > needHeight) {
                if (heightNow < needHeight) {
                    needHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, needHeight));
            }
        });

        tableView.getRowHeaderRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //判断是否已经在底部
                //利用RecyclerView的getChild方法获得子view，
                //再利用getBottom()方法获得当前view的底部到父控件顶部的距离
                View viewss = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                //获取子view的底部到父控件顶部的距离
                int d = viewss.getBottom();
                //获得父控件的底部到顶部的距离，其中getPaddingBottom是父View的预留的位置
                int h = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                //获取当前view的显示位置
                int p = recyclerView.getLayoutManager().getPosition(viewss);
                //getItemCount()得到的是所有item的总个数
                if (d == h && p == recyclerView.getLayoutManager().getItemCount() - 1) {
                    ToastUtils.show("滑动到底了");
                }
            }
        });
        // Window setup runs after show(): the dialog is anchored to the bottom, decor padding is
        // cleared and the width spans the screen.
        Window window = dialog.getWindow();
        //在底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DensityUtils.dp2px(context, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * 底部弹出某行数据详情
     */
    public void showRowDetail(int row) {
        //复制该行数据，并设置每个控件的状态为2
        List<ComponentBean> list = ListUtils.copy(detailItem.getSubTagValues().get(row));
        // Status "2" is set on every component before createComponentView builds a view from it.
        for (ComponentBean bean : list) {
            bean.setTagStatus("2");
        }
        // Blocks a second row sheet while one is open. The flag is cleared on dismiss, or when a
        // component view can't be built.
        if (detailShowing) {
            return;
        }
        detailShowing = true;
        // Peek height is two thirds of the display height, and the maximum height is the screen
        // height.
        BottomSheetSizeDialog bottomSheetDialog = new BottomSheetSizeDialog(context, getPeekHeight(),
                ScreenUtil.getScreenHeight(context));
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.todo_dialog_tableview_detail, null);
        TextView tvDetailTitle = ViewFinder.findView(view, R.id.tv_detail_title);
        LinearLayout llDetailContent = ViewFinder.findView(view, R.id.ll_detail_content);
        ViewFinder.findView(view, R.id.cl_detail_bottom).setVisibility(GONE);
        TextView tvDetailDesc = ViewFinder.findView(view, R.id.tv_detail_desc);
        // Row numbers shown to the user are 1-based, so row index 0 reads as row 1.
        tvDetailDesc.setText("当前查看的是第" + (row+1) + "行");

        if (!TextUtils.isEmpty(detailItem.getLabel())) {
            tvDetailTitle.setText(detailItem.getLabel());
        }

        List<ComponentHolder> iComponentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View subView = ProcessFormUtils.createComponentView(list.get(i),
                    iComponentList, activity, true);
            // If any component gives no view, the whole sheet is dropped and the flag is reset, so
            // a later tap can try again.
            if (subView == null) {
                detailShowing = false;
                return;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp2px(context,10);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 12);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 12);
            // Only the last field gets a bottom margin, so fields are spaced by the 10dp top
            // margin alone.
            if (i == list.size() - 1) {
                layoutParams.bottomMargin = DensityUtils.dp2px(context,10);
            }
            subView.setLayoutParams(layoutParams);
            llDetailContent.addView(subView);
        }

        ViewFinder.findView(view, R.id.rl_detail_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessTableView.class);
                //取消
                bottomSheetDialog.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 关键在下面的两个函数，设置自定义的布局
        bottomSheetDialog.setContentView(view);
        // The content's parent is the bottom-sheet container, which exists only after
        // setContentView. The sheet is forced fully open rather than left at peek height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        //dialog关闭时，清空动态创建的控件
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the built views and the flag together lets the next tap build a fresh
                // sheet.
                llDetailContent.removeAllViews();
                detailShowing = false;
            }
        });
        bottomSheetDialog.show();
        // The design_bottom_sheet frame is looked up after show(), and its background is made
        // transparent.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 获取屏幕2/3高度，对应dialog高度
     */
    protected int getPeekHeight() {
        // For example, a 2400px-high display gives 2400 - 800 = 1600px. Integer division drops any
        // remainder.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }

    public void startSubDetail(int row) {
        // Opens the full sub-detail page with the whole item and the chosen row index.
        SubDetailActivity.start(context, detailItem, row);
    }

    public ProcessDetailNewItemBean getProcessDetailNewItemBean() {
        return detailItem;
    }

    /**
     * Callbacks for the bars and cells. onRowClick gets -1 from the add bar or a real row index
     * from a cell; onMoreClick comes from the 'more' bar.
     */
    public interface RowClickListener {
        void onRowClick(int row);

        void onMoreClick();
    }


    /**
     * 动态调整列宽，使其平分，平分后宽度不得小于标准宽度
     */
    class ColumnWidthAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

        DetailTableAdapter adapter;

        TableView tableView;

        //因为点击item最外层layout有宽度边距，所以调整宽度时要减去边距
        int margin;

        /**
         * margin is in dp and is subtracted once per side when the usable width is computed.
         */
        public ColumnWidthAdjuster(int margin, DetailTableAdapter adapter, TableView tableView) {
            this.margin = margin;
            this.adapter = adapter;
            this.tableView = tableView;
        }

        @Override
        public void onGlobalLayout() {
            // Removed first, so the widening runs once. Otherwise each relayout caused by
            // notifyDataSetChanged would fire it again and keep adding width.
            tableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Only column headers currently laid out as children are measured, so columns off
            // screen are not counted.
            int childCount = tableView.getColumnHeaderRecyclerView().getChildCount();
            int sumWidth = 0;
            List<Integer> columnWidthList = new ArrayList<>();
            //记录每一列当前宽度
            for (int i = 0; i < childCount; i++) {
                columnWidthList.add(tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth());
                sumWidth += tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth();
            }
            //容许显示的总宽度
            int actWidth = ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(context, margin) * 2 - tableView.getRowHeaderWidth();
            //展示总宽度小于允许展示的总宽度，扩大列宽，大于则不处理
            if (sumWidth < actWidth) {
                //平分剩余宽度
                int addWidth = (int) ((actWidth - sumWidth) * 1.0 / tableView.getColumnHeaderRecyclerView().getChildCount());
                // Leftover width is split evenly. For example, a 1080px screen with 84px per side
                // and a 90px row header allows 822px, so three columns totalling 600px get 74px
                // each (222 / 3). When the sum already reaches the limit, widths stay as they are.
                for (int i = 0; i < tableView.getColumnHeaderRecyclerView().getChildCount(); i++) {
                    tableView.setColumnWidth(i, (columnWidthList.get(i) + addWidth));
                }
            }
            // The adapter is notified in both cases, so the table rebinds with any new widths.
            adapter.notifyDataSetChanged();
        }
    }

}
