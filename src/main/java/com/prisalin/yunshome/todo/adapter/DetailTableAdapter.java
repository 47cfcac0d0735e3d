/*
 * Feeds a table view with three kinds of items: column headers, row headers and data cells, each
 * with a single view type. Data cells show either a plain string or a form component. Image and
 * file upload components get a blue icon when they hold a value and a grey icon with "0" when
 * empty; other components show their formatted value in dark text. On each bind or sort change,
 * cells and column headers are set back to wrap-content width and laid out again, so their width
 * follows the current text. The constructor's context supplies resources, colors and dp conversion
 * for cell binding.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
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

public class DetailTableAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter<TableColumnHeaderBean, TableRowHeaderBean, TableCellBean> {

    private static final String TAG = DetailTableAdapter.class.getSimpleName();
    private Context context;

    public DetailTableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup viewGroup, int i) {
        Log.e(TAG, " onCreateCellViewHolder has been called");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflates from the parent's context, while cell binding reads resources through the
        // adapter's own context.
        View layout1 = inflater.inflate(R.layout.todo_item_detail_table_view_cell_layout, viewGroup, false);
        return new CellViewHolder(layout1);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder abstractViewHolder, TableCellBean tableCellBeanItemModel, int columnPosition, int rowPosition) {
        // The cast holds because onCreateCellViewHolder only creates CellViewHolder; the same
        // pairing holds for the header holders below.
        CellViewHolder viewHolder = (CellViewHolder) abstractViewHolder;
        viewHolder.bindCell(tableCellBeanItemModel);
    }

    /**
     * The column header holder receives the ITableView from getTableView() along with its layout.
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup viewGroup, int i) {
        View layout1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todo_item_detail_table_view_column_header_layout, viewGroup, false);
        return new ColumnHeaderViewHolder(layout1, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder abstractViewHolder, TableColumnHeaderBean tableColumnHeaderBeanItemModel, int columnPosition) {
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) abstractViewHolder;
        columnHeaderViewHolder.bindHeader(tableColumnHeaderBeanItemModel);

    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup viewGroup, int i) {
        View layout1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todo_item_detail_table_view_row_header_layout, viewGroup, false);
        return new RowHeaderViewHolder(layout1);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder abstractViewHolder, TableRowHeaderBean tableRowHeaderBeanItemModel, int rowPosition) {
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) abstractViewHolder;
        // String.valueOf accepts any data type, so a numeric row header shows as its digits.
        rowHeaderViewHolder.rowHeaderText.setText(String.valueOf(tableRowHeaderBeanItemModel.getData()));
    }

    @Override
    public View onCreateCornerView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todo_item_detail_table_view_corner_layout, viewGroup, false);
    }

    /**
     * All three kinds return 0 for every position, so each kind has one holder class and the casts
     * in the bind methods stay valid.
     */
    @Override
    public int getColumnHeaderItemViewType(int i) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int i) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int i) {
        return 0;
    }


    public class RowHeaderViewHolder extends AbstractViewHolder {
        public final TextView rowHeaderText;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            this.rowHeaderText = itemView.findViewById(R.id.row_header_textview);
        }
    }

    public class CellViewHolder extends AbstractViewHolder {
        private final TextView cellText;
        private final RelativeLayout cellContainer;

        public CellViewHolder(View itemView) {
            super(itemView);
            this.cellText = itemView.findViewById(R.id.cell_data);
            this.cellContainer = itemView.findViewById(R.id.cell_container);
        }


        /**
         * Loads four icons at 14dp square, then sets the text, the leading icon and the color from
         * the cell's data. For example, an "imgupload" component whose formatted value is empty
         * shows the grey image icon and a grey "0", while a String made only of spaces shows "-".
         */
        public void bindCell(TableCellBean tableCellBean) {

            Drawable drawableImg = context.getResources().getDrawable(R.drawable.todo_ic_table_img);
            Drawable drawableImgNone = context.getResources().getDrawable(R.drawable.todo_ic_table_img_grey);
            Drawable drawableFile = context.getResources().getDrawable(R.drawable.todo_ic_table_file);
            Drawable drawableFileNone = context.getResources().getDrawable(R.drawable.todo_ic_table_file_grey);

            // setCompoundDrawables draws with the bounds already on the drawable, so without these
            // bounds the icons would have zero size.
            drawableImg.setBounds(0, 0, DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));
            drawableImgNone.setBounds(0, 0, DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));
            drawableFile.setBounds(0, 0, DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));
            drawableFileNone.setBounds(0, 0, DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));

            if (tableCellBean.getData() instanceof String) {
                String data = String.valueOf(tableCellBean.getData()).trim();
                String text = TextUtils.isEmpty(data) ? "-" : data;
                cellText.setText(text);
                // Clears any icon left from an earlier binding of this recycled holder.
                cellText.setCompoundDrawables(null, null, null, null);
                cellText.setTextColor(context.getResources().getColor(R.color.c_222222));
            } else if (tableCellBean.getData() instanceof ComponentBean) {
                ComponentBean componentBean = (ComponentBean) tableCellBean.getData();
                // The cell shows the component's default value, formatted by ProcessFormUtils for
                // the component.
                String value = ProcessFormUtils.formatValue(componentBean, componentBean.getDefaultValue());

                if ("imgupload".equals(componentBean.getModelType())) {
                    if (!TextUtils.isEmpty(value)) {
                        cellText.setCompoundDrawables(drawableImg, null, null, null);
                        cellText.setTextColor(context.getResources().getColor(R.color.c_3CA0FF));
                    } else {
                        cellText.setCompoundDrawables(drawableImgNone, null, null, null);
                        // An empty upload shows "0" rather than "-", and the later empty check
                        // does not replace it.
                        value = "0";
                        cellText.setTextColor(context.getResources().getColor(R.color.c_B9B9B9));
                    }
                } else if ("fileupload".equals(componentBean.getModelType())) {
                    if (!TextUtils.isEmpty(value)) {
                        cellText.setCompoundDrawables(drawableFile, null, null, null);
                        cellText.setTextColor(context.getResources().getColor(R.color.c_3CA0FF));
                    } else {
                        cellText.setCompoundDrawables(drawableFileNone, null, null, null);
                        value = "0";
                        cellText.setTextColor(context.getResources().getColor(R.color.c_B9B9B9));
                    }
                } else {
                    cellText.setCompoundDrawables(null, null, null, null);
                    cellText.setTextColor(context.getResources().getColor(R.color.c_222222));
                }

                // Trimming comes after the icon choice, so an upload value of only spaces gets the
                // blue icon but shows "-".
                String trim = value.trim();
                String text = TextUtils.isEmpty(trim) ? "-" : trim;
                cellText.setText(text);
            }
            cellText.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Sets the width back to wrap-content on every bind, so a recycled cell sizes to its
            // new text instead of keeping its earlier width; requestLayout applies the change.
            cellContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            cellText.requestLayout();
        }

    }

    /**
     * A column header that receives sort-state changes from the table, keeping the ITableView it
     * was created with.
     */
    public class ColumnHeaderViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder {
        private final TextView headerText;
        private final LinearLayout headerContainer;
        private final ITableView tableView;

        public ColumnHeaderViewHolder(View itemView, ITableView tableView) {
            super(itemView);
            // sort toggle listener; it is created but never attached to a view
            new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, DetailTableAdapter.class);
                    // Cycles the sort for this header's adapter position: ascending goes to
                    // descending, descending goes to ascending, and an unsorted column starts at
                    // descending.
                    if (getSortState() == SortState.ASCENDING) {
                        ColumnHeaderViewHolder.this.tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
                    } else if (getSortState() == SortState.DESCENDING) {
                        ColumnHeaderViewHolder.this.tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
                    } else {
                        ColumnHeaderViewHolder.this.tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            this.tableView = tableView;
            this.headerText = itemView.findViewById(R.id.column_header_textView);
            this.headerContainer = itemView.findViewById(R.id.column_header_container);
        }

        public void bindHeader(TableColumnHeaderBean tableColumnHeaderBean) {
            this.headerText.setText(String.valueOf(tableColumnHeaderBean.getData()));
            // Uses the same wrap-content reset as data cells, so the header's width follows its
            // new title.
            headerContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;

            headerText.requestLayout();
        }

        @Override
        public void onSortingStatusChanged(SortState sortState) {
            super.onSortingStatusChanged(sortState);
            headerContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerText.requestLayout();
            headerContainer.requestLayout();
            itemView.requestLayout();
        }

    }
}
