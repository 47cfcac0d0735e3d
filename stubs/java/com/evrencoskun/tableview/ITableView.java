// Stand-in for TableView (com.evrencoskun.tableview), not served by a registry: what a header holder may ask of its table.
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
    void sortColumn(int column, SortState sortState);
}
