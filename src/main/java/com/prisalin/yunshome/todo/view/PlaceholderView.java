package com.prisalin.yunshome.todo.view;

/**
 * 内容填充视图接口
 *
 */
public interface PlaceholderView {
}
