/*
 * Holds one chart slice in public fields. The constructor sets only value and name, so percentage,
 * angle and color stay 0 until assigned.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 饼状图数据类
 */
public class ViewDataBean {
    public float percentage;
    //值
    public int value;
    /**
     * 名字
     */
    public String name;
    public float angle;
    /**
     * 颜色
     */
    public int color;

    //初始化值
    public ViewDataBean(int value, String name) {
        this.value = value;//数值，就是各个部分所占的比例数值
        this.name = name;//各个部分的名称，应该是用于标注用的
    }
}
