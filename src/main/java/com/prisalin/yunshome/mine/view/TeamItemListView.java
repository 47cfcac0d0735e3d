/*
 * Callbacks that toggle loading, then deliver a list of Item results or a bare failure notice.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.teamanalysis.Item;

import java.util.List;

public interface TeamItemListView {
    void showLoading();
    void hideLoading();
    void onDataSucceed(List<Item> items);
    void onDataFailed();
}
