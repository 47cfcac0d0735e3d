/*
 * Provides static entry points keyed to SignView2, each taking the view first plus data such as
 * the interval, face info or user info. All bodies are empty, so neither the view nor the other
 * arguments are read.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;

import java.util.List;

/**
 * 签到视图接口的空默认实现
 *
 */
public final class SignHelper {

    public static void showSignError(SignView2 view, String msg) {
    }

    /**
     * Takes a raw List rather than List<SignDetailBean>, and ignores it.
     */
    public static void showSignDetailList(SignView2 view, List baseResponse) {
    }

    public static void loadUserInfo(SignView2 view) {
    }

    public static void loadInterval(SignView2 view) {
    }

    public static void showInterval(SignView2 view, SignIntervalBean data) {
    }

    public static void loadFaceInfo(SignView2 view) {
    }

    public static void showDate(SignView2 view, long date) {
    }

    public static void showFaceInfo(SignView2 view, SignFaceInfoBean signFaceInfoBean, boolean fromClick) {
    }

    public static void showUserInfo(SignView2 view, SignUserInfoBean signUserInfo) {
    }

    public static void showSignDetail(SignView2 view, String baseResponse) {
    }

    public static void signOut(SignView2 view) {
    }
}
