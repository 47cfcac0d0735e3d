// Stand-in for TableView (com.evrencoskun.tableview), not served by a registry: a table of column headers, row headers and cells built by its adapter.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;

import java.util.List;

public class TableView extends FrameLayout implements ITableView {
    private final FrameLayout cornerContainer;
    private final RecyclerView columnHeaderRecyclerView;
    private final RecyclerView rowHeaderRecyclerView;
    private final RecyclerView cellRecyclerView;
    private final SparseIntArray columnWidths = new SparseIntArray();
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private boolean showCornerView;
    private int rowHeaderWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerContainer = new FrameLayout(context);
        rowHeaderRecyclerView = newRecyclerView(RecyclerView.VERTICAL);
        columnHeaderRecyclerView = newRecyclerView(RecyclerView.HORIZONTAL);
        cellRecyclerView = newRecyclerView(RecyclerView.VERTICAL);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.addView(cornerContainer);
        left.addView(rowHeaderRecyclerView);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(columnHeaderRecyclerView);
        right.addView(cellRecyclerView);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(right);
        LinearLayout root = new LinearLayout(context);
        root.addView(left, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scroller, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(root);

        // Row headers and rows scroll together.
        RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView other = view == cellRecyclerView ? rowHeaderRecyclerView : cellRecyclerView;
                if (view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    other.scrollBy(0, dy);
                }
            }
        };
        cellRecyclerView.addOnScrollListener(follow);
        rowHeaderRecyclerView.addOnScrollListener(follow);
    }

    private RecyclerView newRecyclerView(int orientation) {
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        view.setItemAnimator(null);
        return view;
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        columnHeaderRecyclerView.setAdapter(new HeaderAdapter(true));
        rowHeaderRecyclerView.setAdapter(new HeaderAdapter(false));
        cellRecyclerView.setAdapter(new RowAdapter());
        refresh();
    }

    /** Shows the adapter's items again; the adapter calls this when they change. */
    public void refresh() {
        cornerContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        // the corner over the row headers; shown without row headers too when asked
        if (showCornerView || adapter.getRowHeaderItems() != null && !adapter.getRowHeaderItems().isEmpty()) {
            cornerContainer.addView(adapter.onCreateCornerView(cornerContainer));
        }
        cornerContainer.setLayoutParams(new LinearLayout.LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowHeaderRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        columnHeaderRecyclerView.getAdapter().notifyDataSetChanged();
        rowHeaderRecyclerView.getAdapter().notifyDataSetChanged();
        cellRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setShowCornerView(boolean showCornerView) {
        this.showCornerView = showCornerView;
        refresh();
    }

    public void setRowHeaderWidth(int rowHeaderWidth) {
        this.rowHeaderWidth = rowHeaderWidth;
        refresh();
    }

    public int getRowHeaderWidth() {
        return rowHeaderRecyclerView.getWidth() > 0 ? rowHeaderRecyclerView.getWidth() : Math.max(rowHeaderWidth, 0);
    }

    public void setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        refresh();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public RecyclerView getColumnHeaderRecyclerView() {
        return columnHeaderRecyclerView;
    }

    public RecyclerView getRowHeaderRecyclerView() {
        return rowHeaderRecyclerView;
    }

    public RecyclerView getCellRecyclerView() {
        return cellRecyclerView;
    }

    @Override
    public void sortColumn(int column, SortState sortState) {
        // Only the header holder's sort state changes here; TableView itself also reorders the
        // rows and row headers by that column.
        RecyclerView.ViewHolder holder = columnHeaderRecyclerView.findViewHolderForAdapterPosition(column);
        if (holder instanceof AbstractSorterViewHolder) {
            ((AbstractSorterViewHolder) holder).onSortingStatusChanged(sortState);
        }
    }

    private void sizeColumn(View view, int column) {
        int width = columnWidths.get(column, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    /** The column headers (a row) or the row headers (a column). */
    private class HeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private final boolean columns;

        HeaderAdapter(boolean columns) {
            this.columns = columns;
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return columns ? adapter.onCreateColumnHeaderViewHolder(parent, viewType)
                    : adapter.onCreateRowHeaderViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            if (columns) {
                adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItems().get(position), position);
                sizeColumn(holder.itemView, position);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onColumnHeaderClicked(holder, holder.getAdapterPosition());
                    }
                });
            } else {
                adapter.onBindRowHeaderViewHolder(holder, adapter.getRowHeaderItems().get(position), position);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRowHeaderClicked(holder, holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            return columns ? adapter.getColumnHeaderItemViewType(position) : adapter.getRowHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : columns ? adapter.getColumnHeaderItems().size() : adapter.getRowHeaderItems().size();
        }
    }

    /** One row of cells, laid out side by side. */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rowHolder, int rowPosition) {
            LinearLayout row = (LinearLayout) rowHolder.itemView;
            row.removeAllViews();
            List<Object> cells = (List<Object>) adapter.getCellItems().get(rowPosition);
            for (int column = 0; column < cells.size(); column++) {
                // Cell holders are made anew on every bind here, whereas TableView recycles them
                // in a RecyclerView of its own for each row.
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, cells.get(column), column, rowPosition);
                int width = columnWidths.get(column, ViewGroup.LayoutParams.WRAP_CONTENT);
                row.addView(holder.itemView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                int cellColumn = column;
                // Only plain clicks reach the listener here; TableView also reports long presses
                // to onCellLongPressed and to the header counterparts.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCellClicked(holder, cellColumn, rowHolder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCellItems().size();
        }
    }
}
