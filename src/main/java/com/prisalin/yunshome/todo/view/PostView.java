package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.PostBean;

import java.util.List;

/**
 * 职位-视图接口
 *
 */
public interface PostView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 获取岗位
     *
     * @param postInfoList 岗位信息
     */
    void setPost(List<PostBean.PostItemBean> postInfoList);


    /**
     * 获取岗位
     *
     * @param postInfoList 岗位信息
     */
    void setPostMore(List<PostBean.PostItemBean> postInfoList);


    /**
     * 获取岗位和组织
     *
     * @param postInfoList 岗位和组织信息
     */
    void setPostAndOrg(PostBean postInfoList);
}
