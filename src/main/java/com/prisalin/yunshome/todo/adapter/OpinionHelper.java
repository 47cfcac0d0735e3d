package com.prisalin.yunshome.todo.adapter;

import com.prisalin.yunshome.todo.bean.OpinionBean;

/**
 * Static-only holder for opinion add and remove calls that take an OnOpinionActionListener.
 */
public final class OpinionHelper {

    public static void removeOpinion(OpinionAdapter.OnOpinionActionListener context, OpinionBean opinion) {
    }

    public static void addOpinion(OpinionAdapter.OnOpinionActionListener context, OpinionBean opinion) {
    }
}
