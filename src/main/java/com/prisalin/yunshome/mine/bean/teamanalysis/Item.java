/*
 * Contract for team-analysis list entries: each one gives a fixed view-type number, an untyped
 * payload and an optional DynamicClick callback.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.prisalin.yunshome.mine.bean.DepartmentBean;

/**
 * 团队分析列表中的一项，getType 返回其视图类型
 */

public interface Item {

    int getType();

    Object getData();

    void setData(Object data);

    DynamicClick getDynamicClick();

    void setDynamicClick(DynamicClick dynamicClick);

    interface DynamicClick {
        /**
         * The default passes this callback object and the level string to ItemDynamicClickHelper,
         * so an implementer has to supply only onDepartmentClick.
         */
        default void onTimeChange(String orgLevel) {
            ItemDynamicClickHelper.onTimeChange(this, orgLevel);
        }

        void onDepartmentClick(int position, DepartmentBean itemBean);
    }
}
