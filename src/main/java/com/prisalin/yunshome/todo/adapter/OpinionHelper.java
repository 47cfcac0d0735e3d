/*
 * Final holder of two static helpers that take an OpinionAdapter action listener and an
 * OpinionBean; it keeps no state.
 */
package com.prisalin.yunshome.todo.adapter;

import com.prisalin.yunshome.todo.bean.OpinionBean;

public final class OpinionHelper {

    public static void removeOpinion(OpinionAdapter.OnOpinionActionListener listener, OpinionBean opinion) {
    }

    public static void addOpinion(OpinionAdapter.OnOpinionActionListener listener, OpinionBean opinion) {
    }
}
