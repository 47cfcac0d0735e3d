package com.prisalin.yunshome.todo.view;

/**
 * 预留视图接口
 *
 */
public interface ReservedView {

}
