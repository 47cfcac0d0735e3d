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

    /**
     * Like every method in this class, the body is empty. The SignView2 and all arguments are
     * ignored, so no view callback fires.
     */
    public static void getSignDetailFail(SignView2 view, String msg) {
    }

    /**
     * Raw List, so the element type is unchecked. It is never read.
     */
    public static void getSignDetailSuccess(SignView2 view, List baseResponse) {
    }

    public static void getSignFaceInfoFailed(SignView2 view) {
    }

    public static void getSignIntervalFail(SignView2 view) {
    }

    public static void getSignIntervalSuccess(SignView2 view, SignIntervalBean data) {
    }

    public static void getSignUserInfoFailed(SignView2 view) {
    }

    public static void setDate(SignView2 view, long date) {
    }

    public static void setSignFaceInfo(SignView2 view, SignFaceInfoBean signFaceInfoBean, boolean fromClick) {
    }

    public static void setSignUserInfo(SignView2 view, SignUserInfoBean signUserInfo) {
    }

    public static void showResponse(SignView2 view, String baseResponse) {
    }

    public static void signoutSuccess(SignView2 view) {
    }
}
