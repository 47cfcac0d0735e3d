package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;

import java.util.List;

/**
 * 签到视图接口
 *
 */
public interface SignView2 {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置时间信息
     *
     * @param date 当前时间
     */
    void setDate(long date);

    /**
     * 设置人脸信息
     *
     * @param signFaceInfoBean 人脸信息
     * @param isFirstFace      是否上传签到人脸
     */
    void setSignFaceInfo(SignFaceInfoBean signFaceInfoBean, boolean isFirstFace);

    /**
     * 设置签到人信息
     *
     * @param signUserInfoBean 签到人信息
     */
    void setSignUserInfo(SignUserInfoBean signUserInfoBean);


    /**
     * 获取签到人员信息失败
     */
    void getSignUserInfoFailed();


    /**
     * 获取人脸接口失败
     */
    void getSignFaceInfoFailed();

    /**
     * 获取签到间隔时间
     *
     * @param signIntervalBean 签到间隔时间对象
     */
    void getSignIntervalSuccess(SignIntervalBean signIntervalBean);


    /**
     * 获取签到间隔时间失败
     */
    void getSignIntervalFail();


    /**
     * 获取签到详情
     *
     * @param signDetailList 签到详情列表
     */
    void getSignDetailSuccess(List<SignDetailBean> signDetailList);


    /**
     * 获取签到详情失败
     */
    void getSignDetailFail(String err);

    /**
     * 人脸签退成功
     */
    void signoutSuccess();
}
