/*
 * Holds one notice: title, text, H5 link, type code, id, and creation, start and end times as
 * strings.
 */
package com.prisalin.yunshome.main.bean

data class NoticeBean(
    val noticeCreateTime: String,
    val noticeEndTime: String,
    val noticeH5url: String,
    val noticeInfo: String,
    val noticeStartTime: String,
    val noticeTitle: String,
    val noticeType: Int,
    val serId: String
)
