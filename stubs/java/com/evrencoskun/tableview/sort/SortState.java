// Stand-in for TableView (com.evrencoskun.tableview), not served by a registry: the sort state of a column.
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING, DESCENDING, UNSORTED
}
