package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A list row that carries one payload and the click handler of its screen; subclasses give the
 * view type.
 */
public abstract class BaseItem implements Item {
    private Object data;
    private DynamicClick dynamicClick;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public DynamicClick getDynamicClick() {
        return dynamicClick;
    }

    @Override
    public void setDynamicClick(DynamicClick dynamicClick) {
        this.dynamicClick = dynamicClick;
    }
}
