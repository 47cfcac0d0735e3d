/*
 * Holds one popup: id, title, text, H5 link, status code, and creation, start and end times as
 * strings.
 */
package com.prisalin.yunshome.main.bean

data class NoticePupBean(
    val popupCreateTime: String,
    val popupEndTime: String,
    val popupH5url: String,
    val popupId: String,
    val popupStartTime: String,
    val popupStatus: Int,
    val popupText: String,
    val popupTitle: String
)
