// Stand-in for TableView (com.evrencoskun.tableview), not served by a registry: holds the headers and cells a TableView shows.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView(ViewGroup parent);

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int column);

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        this.columnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<>();
        this.rowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<>();
        this.cellItems = cellItems != null ? cellItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addRow(int rowPosition, RH rowHeaderItem, List<C> cellItems) {
        rowHeaderItems.add(rowPosition, rowHeaderItem);
        this.cellItems.add(rowPosition, cellItems);
        // Each change here redraws the whole table through refresh; the library inserts, changes
        // or removes just the affected rows or cells.
        notifyDataSetChanged();
    }

    public void changeCellItem(int columnPosition, int rowPosition, C cellModel) {
        cellItems.get(rowPosition).set(columnPosition, cellModel);
        notifyDataSetChanged();
    }

    public void removeRow(int rowPosition, boolean updateRowHeader) {
        removeRowRange(rowPosition, 1, updateRowHeader);
    }

    /** Removes count rows from start; the row headers' own numbering is the caller's (updateRowHeader is not acted on). */
    public void removeRowRange(int start, int count, boolean updateRowHeader) {
        for (int i = start + count - 1; i >= start; i--) {
            if (i < rowHeaderItems.size()) {
                rowHeaderItems.remove(i);
            }
            if (i < cellItems.size()) {
                cellItems.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (tableView != null) {
            tableView.refresh();
        }
    }

    public TableView getTableView() {
        return tableView;
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }
}
