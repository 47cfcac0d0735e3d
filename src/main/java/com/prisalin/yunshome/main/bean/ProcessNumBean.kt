/*
 * Holds three counts as strings, should, have and not, left unparsed.
 */
package com.prisalin.yunshome.main.bean

data class ProcessNumBean(
    val shouldNumber: String,
    val haveNumber: String,
    val notNumber: String
)
