/*
 * Immutable record of an employee id plus five nullable string fields, with generated equality and
 * copy.
 */
package com.prisalin.yunshome.common.probe

data class RecentlyUsedAction(
    val empId: String,
    val processType: String?,
    val processdefname: String?,
    val iconName: String?,
    val processinstname: String?,
    val token: String?
)
