/*
 * Callbacks EditOpinionPresenter uses for loading state and a successful opinion save.
 */
package com.prisalin.yunshome.todo.view

interface EditOpinionView2 {
    fun showLoading()
    fun hideLoading()

    fun setEditOpinionSuccess(serId: String?)
}
