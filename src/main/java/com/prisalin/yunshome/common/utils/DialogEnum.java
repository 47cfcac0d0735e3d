/*
 * Dialog layout kinds passed to setDialogType; LIST and LIST_MORE drive the organization picker.
 */
package com.prisalin.yunshome.common.utils;

public enum DialogEnum {
    BASIC,
    EDIT,
    EDIT_RIGHT,
    /**
     * 列表选项
     */
    LIST,
    /**
     * 多个列表选项(显示个数)
     */
    LIST_MORE,
    RIGHT
}
