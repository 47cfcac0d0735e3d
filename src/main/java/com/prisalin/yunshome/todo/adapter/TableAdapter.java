/*
 * Feeds the TableView library with a form table, giving cells, column headers, row headers and the
 * corner each their own inflated layout and holder. A cell holds either a plain string or a
 * ComponentBean, which is formatted through ProcessFormUtils. Image and file upload fields also
 * get a small icon and a colour that depend on whether the formatted value is empty. Cells and
 * column headers are set to wrap their content width, and cell and row header backgrounds are
 * forced to white. The context given at construction supplies drawables and colours to the inner
 * cell holders.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.TableCellBean;
import com.prisalin.yunshome.todo.bean.TableColumnHeaderBean;
import com.prisalin.yunshome.todo.bean.TableRowHeaderBean;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

/**
 * Binds table cells, column headers, row headers and the corner view. The three item view type
 * methods return 0 for every position.
 */
public class TableAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter<TableColumnHeaderBean,
        TableRowHeaderBean, TableCellBean> {

    private static final String TAG = TableAdapter.class.getSimpleName();

    /**
     * Used by CellViewHolder to load drawables and colours, so it must stay valid while cells are
     * bound.
     */
    private Context context;

    public TableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Logs at error level on every cell holder creation, not only on failures.
        Log.e(TAG, " onCreateCellViewHolder has been called");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.todo_item_apply_table_view_cell_layout, parent,
                false);
        return new CellViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, TableCellBean tableCellBeanItemModel, int columnPosition, int rowPosition) {
        // The cast holds because onCreateCellViewHolder creates only CellViewHolder. Adding another
        // holder type there needs a matching check here.
        CellViewHolder viewHolder = (CellViewHolder) holder;
        viewHolder.bind(tableCellBeanItemModel, rowPosition);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .todo_item_apply_table_view_column_header_layout, parent, false);
        // getTableView() supplies the ITableView that the header keeps for sorting.
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder,
                                                       TableColumnHeaderBean tableColumnHeaderBeanItemModel,
                                                       int columnPosition) {
        // The cast relies on onCreateColumnHeaderViewHolder returning only ColumnHeaderViewHolder.
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.bind(tableColumnHeaderBeanItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .todo_item_apply_table_view_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, TableRowHeaderBean tableRowHeaderBeanItemModel,
                                                   int rowPosition) {
        // Row headers are bound inline rather than through a bind method. String.valueOf turns
        // null data into the text "null", and the background is reset to white on every bind.
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        rowHeaderViewHolder.rowHeaderTextView.setText(String.valueOf(tableRowHeaderBeanItemModel.getData()));
        rowHeaderViewHolder.rowHeaderContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));

    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // The corner view is inflated on each call and receives no data.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout
                .todo_item_apply_table_view_corner_layout, parent, false);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int column) {
        return 0;
    }

    /**
     * Non-static so that bind can reach the adapter's context.
     */
    public class CellViewHolder extends AbstractViewHolder {
        private final TextView dataView;
        private final RelativeLayout container;
        private final ColorStateList defaultTextColors;

        public CellViewHolder(View itemView) {
            super(itemView);
            dataView = itemView.findViewById(R.id.cell_data);
            // The text colours are captured before any bind changes them, so each bind can restore
            // the layout's original colours.
            defaultTextColors = dataView.getTextColors();
            container = itemView.findViewById(R.id.cell_container);
        }

        public void bind(TableCellBean tableCellBean, int rowPosition) {
            // All four icons are loaded and sized on every bind, though at most one is shown.
            Drawable drawableImg = context.getResources().getDrawable(R.drawable.todo_ic_table_img);
            Drawable drawableImgNone = context.getResources().getDrawable(R.drawable.todo_ic_table_img_grey);
            Drawable drawableFile = context.getResources().getDrawable(R.drawable.todo_ic_table_file);
            Drawable drawableFileNone = context.getResources().getDrawable(R.drawable.todo_ic_table_file_grey);

            // setCompoundDrawables draws with each drawable's existing bounds, so every icon is
            // given a 14 dp square here first.
            drawableImg.setBounds(0, 0, DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F));
            drawableImgNone.setBounds(0, 0, DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F));
            drawableFile.setBounds(0, 0, DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F));
            drawableFileNone.setBounds(0, 0, DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F));
            // Icon and colour are reset first because holders are recycled. Otherwise an upload
            // cell's icon or colour would carry over into the next cell bound to this holder.
            dataView.setCompoundDrawables(null, null, null, null);
            dataView.setTextColor(defaultTextColors);
            // Data that is neither a String nor a ComponentBean leaves the text unchanged.
            if (tableCellBean.getData() instanceof String) {
                dataView.setText(String.valueOf(tableCellBean.getData()));
            } else if (tableCellBean.getData() instanceof ComponentBean) {
                ComponentBean componentBean = (ComponentBean) tableCellBean.getData();
                // The saved value is formatted by ProcessFormUtils. For upload fields, an empty
                // result switches the cell to the grey icon and the text "0".
                String value = ProcessFormUtils.formatValue(componentBean, componentBean.getSavedValue());
                // An imgupload field with a non-empty value shows the image icon with c_3CA0FF
                // text. With an empty value it shows the grey image icon, c_B9B9B9 text and "0".
                // fileupload follows the same rule with the file icons. Other model types show the
                // formatted value with no icon and the default colour.
                if ("imgupload".equals(componentBean.getModelType())) {
                    if (!TextUtils.isEmpty(value)) {
                        dataView.setCompoundDrawables(drawableImg, null, null, null);
                        dataView.setTextColor(context.getResources().getColor(R.color.c_3CA0FF));
                    }else{
                        dataView.setCompoundDrawables(drawableImgNone, null, null, null);
                        value = "0";
                        dataView.setTextColor(context.getResources().getColor(R.color.c_B9B9B9));
                    }
                } else if ("fileupload".equals(componentBean.getModelType())) {
                    if (!TextUtils.isEmpty(value)) {
                        dataView.setCompoundDrawables(drawableFile, null, null, null);
                        dataView.setTextColor(context.getResources().getColor(R.color.c_3CA0FF));
                    }else{
                        dataView.setCompoundDrawables(drawableFileNone, null, null, null);
                        value = "0";
                        dataView.setTextColor(context.getResources().getColor(R.color.c_B9B9B9));
                    }
                }
                dataView.setText(value);
            }
            // The text view's background is set to white on every bind, over whatever the layout
            // defines.
            dataView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The width is reset to wrap content so the cell measures to its text. requestLayout
            // makes the new width take effect.
            container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            dataView.requestLayout();
        }

    }

    public class ColumnHeaderViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder {
        private final TextView headerTextView;
        private final LinearLayout headerContainer;
        /**
         * Kept for the sort click handler below, which calls sortColumn on it.
         */
        private final ITableView tableView;

        public ColumnHeaderViewHolder(View itemView, ITableView tableview) {
            super(itemView);
            this.tableView = tableview;
            headerTextView = itemView.findViewById(R.id.column_header_textView);
            headerContainer = itemView.findViewById(R.id.column_header_container);
            // the sort listener is built but not attached to any view
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TableAdapter.class);
                    // Cycles the sort order: ascending goes to descending, descending goes to
                    // ascending, and an unsorted column starts descending. getAdapterPosition
                    // gives the column index.
                    if (getSortState() == SortState.ASCENDING) {
                        tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
                    } else if (getSortState() == SortState.DESCENDING) {
                        tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
                    } else {
                        tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
        }

        /**
         * Called from onBindColumnHeaderViewHolder to set the XML layout with the given column
         * object.
         */
        public void bind(TableColumnHeaderBean tableColumnHeaderBean) {
            // String.valueOf shows null header data as "null".
            headerTextView.setText(String.valueOf(tableColumnHeaderBean.getData()));
            // The width goes back to wrap content so a recycled header fits its new title.
            headerContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerTextView.requestLayout();
        }

        @Override
        public void onSortingStatusChanged(SortState sortState) {
            // The library's handling of the new state runs first. Then the width is reset, and the
            // text, container and whole item re-measure so the header resizes after its sort state
            // changes.
            super.onSortingStatusChanged(sortState);
            headerContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerTextView.requestLayout();
            headerContainer.requestLayout();
            itemView.requestLayout();
        }
    }

    public class RowHeaderViewHolder extends AbstractViewHolder {
        public final TextView rowHeaderTextView;
        /**
         * Package-private so the adapter can set its background during binding.
         */
        LinearLayout rowHeaderContainer;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            rowHeaderTextView = itemView.findViewById(R.id.row_header_textview);
            rowHeaderContainer = itemView.findViewById(R.id.row_header_container);
        }
    }

}
