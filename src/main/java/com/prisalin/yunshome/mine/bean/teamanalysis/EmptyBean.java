package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * Placeholder row shown when a department has no sub-departments.
 */
public class EmptyBean extends BaseItem {

    @Override
    public int getType() {
        return 0;
    }
}
