/*
 * Callbacks for loading toggles, a list of Item results, server time success as a long or its
 * failure, and a bare change notice.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.teamanalysis.Item;

import java.util.List;

public interface ServerTimeListView {
    void showLoading();

    void hideLoading();

    void onDataSucceed(List<Item> items);

    void onGetServerTimeFailed();

    void onGetServerTimeSucceed(long time);

    void notifyChanged();
}
