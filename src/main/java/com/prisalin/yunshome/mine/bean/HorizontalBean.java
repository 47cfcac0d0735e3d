package com.prisalin.yunshome.mine.bean;

/**
 * One horizontal bar of the age distribution: its colour resource, count text, label, progress
 * out of max, and its share in percent.
 */
public class HorizontalBean {
    private final int color;
    private final String count;
    private final String text;
    private final int progress;
    private final int max;
    private final float percent;

    public HorizontalBean(int color, String count, String text, int progress, int max, float percent) {
        this.color = color;
        this.count = count;
        this.text = text;
        this.progress = progress;
        this.max = max;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public String getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public float getPercent() {
        return percent;
    }
}
